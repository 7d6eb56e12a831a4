/*
 * Shows the coupons available for one order, lets the user tick some of them, and returns the
 * ticked set to the caller. initParams reads the order id and any earlier chosen coupons from the
 * extras and sets up the header. It then calls initView before initData, so the adapter exists
 * when the response reaches setData and notifyDataSetChanged is called. Fetched coupons are copied
 * into mList, the list the adapter was built over, and any whose code matches an earlier chosen
 * coupon is marked selected. The adapter callbacks keep selectVouchers in step with the user's
 * ticks, and the confirm button sends that list back with RESULT_OK.
 */
package com.zenralin.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.ui.home.adapter.PreferentialChooseAdapter;
import com.zenralin.app.ui.home.bean.PreferentialChooseBean;
import com.zenralin.app.user.CurrentUserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreferentialChooseActivity extends BaseActivity {
    @BindView(R.id.id_rv_preferential_choose)
    RecyclerView preferentialChooseRv;
    @BindView(R.id.rl_have_data)
    RelativeLayout rlHaveData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Created once in initView over mList; setData refreshes it by changing mList's contents
     * rather than handing it a new list.
     */
    private PreferentialChooseAdapter adapter;
    private Context contextActivity;
    private Context contextApp;
    /**
     * Order whose coupons are requested; stays 0 when the extra is absent.
     */
    private int order_id;
    private List<PreferentialChooseBean> intentList;
    /**
     * Backing list shared with the adapter; it must be cleared and refilled in place, because
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<PreferentialChooseBean> mList = new ArrayList<>();
    /**
     * Coupons the user has chosen; starts as the caller's earlier choice when one is passed in,
     * and is what the confirm button returns.
     */
    private List<PreferentialChooseBean> selectVouchers = new ArrayList<>();
    /**
     * Result extra key under which the chosen coupons go back to the caller.
     */
    public static String SELECT_VOUCHER_LIST = "select_voucher_list";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preferential_choose;
    }

    @Override
    protected void initParams() {
        // The list area stays hidden until setData finds at least one coupon.
        rlHaveData.setVisibility(View.GONE);
        contextActivity = this;
        contextApp = contextActivity.getApplicationContext();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("order_id")) {
                order_id = bundle.getInt("order_id");
            }
            if (bundle.containsKey("select_list")) {
                selectVouchers.clear();
                // Takes the caller's earlier selection, so those coupons show as ticked once data
                // arrives.
                selectVouchers = (List<PreferentialChooseBean>) bundle.getSerializable("select_list");
            }
        }

        setHeaderCenterText("使用优惠券");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferentialChooseActivity.this.finish();
            }
        });
        setHeaderRightOnClick(true, "确定", true, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Cast to Serializable so the list can travel in the intent; the caller reads it
                // back under SELECT_VOUCHER_LIST.
                intent.putExtra(SELECT_VOUCHER_LIST, (Serializable) selectVouchers);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, null);
        initView();
        initData();
    }

    /**
     * 加载该订单的优惠券列表
     */
    private void initData() {
        mLoading.show();
        // Requests the coupons for order_id with the current user's access token; the loading
        // dialog is dismissed on both success and failure.
        RetrofitClient.getHomeApi().getCouponList(CurrentUserManager.getCurrentUser().getAccess_token(), order_id)
                .compose(RxSchedulers.<ResponseEntity<List<PreferentialChooseBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<PreferentialChooseBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<PreferentialChooseBean>> listResponseEntity) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        setData(listResponseEntity);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        // A failed request shows the same empty state as an empty list.
                        rlHaveData.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);

                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Fills the list from the response, or shows the empty view when the data is null or has no
     * items.
     */
    private void setData(ResponseEntity<List<PreferentialChooseBean>> listResponseEntity) {
        final List<PreferentialChooseBean> chooseBeanList = listResponseEntity.getData();
        if (chooseBeanList != null && chooseBeanList.size() > 0) {
            rlHaveData.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);

            mList.clear();
            mList.addAll(chooseBeanList);
            if (selectVouchers != null && selectVouchers.size() > 0) {
                // Marks each fetched coupon whose code equals the code of any earlier chosen
                // coupon; e.g. fetched codes A, B, C with an earlier choice of B tick only B.
                // Matching goes by code because the fetched beans and the passed-in ones are
                // separate objects.
                for (int i = 0; i < mList.size(); i++) {
                    for (int m = 0; m < selectVouchers.size(); m++) {
                        if (mList.get(i).getCode().equals(selectVouchers.get(m).getCode())) {
                            mList.get(i).setSelect(true);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            rlHaveData.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets up a vertical list with 20 px spacing and attaches the adapter, whose tick and untick
     * callbacks add to or remove from selectVouchers.
     */
    private void initView() {
        preferentialChooseRv.setLayoutManager(new LinearLayoutManager(this));
        preferentialChooseRv.addItemDecoration(new SpacesItemDecoration(20));
        // Keeps an existing adapter and its callbacks if initView runs again.
        if (adapter == null) {
            adapter = new PreferentialChooseAdapter(contextApp, mList, new PreferentialChooseAdapter.VoucherItemCallBack() {
                @Override
                public void selectItemFouse(final int positon, final PreferentialChooseBean bean) {
                    selectVouchers.add(bean);
                }

                @Override
                public void selectItemUnFouse(final int positon, final PreferentialChooseBean bean) {
                    // Removes the chosen entry whose code matches the unticked coupon.
                    for (int i = 0; i < selectVouchers.size(); i++) {
                        if (selectVouchers.get(i).getCode().equals(bean.getCode())) {
                            selectVouchers.remove(i);
                        }
                    }
                }
            });
        }
        preferentialChooseRv.setAdapter(adapter);
    }


    //设置decoration
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels placed below every item, and above the first one.
         */
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // With space 20, item 0 gets 20 px above and below, and later items get 20 px below
            // only, so every gap between two items is 20 px.
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
