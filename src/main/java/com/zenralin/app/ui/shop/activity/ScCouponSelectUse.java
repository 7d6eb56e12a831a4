/*
 * Lists the coupons usable for a pending purchase, with pull-down refresh and pull-up paging. The
 * goods come either from the launching intent as a single product (sorceId 0) or from the shared
 * MyAddressId.orderDatas list (sorceId 1). getData posts them as a JSON array with the page number
 * and the user's access token, then appends each returned page to datas, which the adapter shows.
 * The static coupon id and price lists in MyAddressId are cleared on entry and by the back and
 * no-coupon buttons, while the confirm button leaves them as they are.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScMyCouponAdapter;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.shop.OrderBean;
import com.zenralin.app.entities.shop.SettlementCenterCouponBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScCouponSelectUse extends BaseActivity {

    @BindView(R.id.fragment_rotate_header_with_view_group_frame_coupon) PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.product_mycoupon_list)RecyclerView recycleView;

    private ScMyCouponAdapter mAdapter;
    /**
     * Read once when the activity object is created; getData takes the access token from it for
     * every page request.
     */
    UserInfo userInfo = CurrentUserManager.getCurrentUser();
    private int count = 10;
    /**
     * 1-based page number sent to the server; refresh resets it to 1, load-more raises it by one,
     * and a failed later page winds it back.
     */
    private int start = 1;
    /**
     * Set from the last response: true while current_page is below total_page, false once an empty
     * page arrives; it gates pull-up loading.
     */
    private boolean hasMore;
    /**
     * 0 for a single product taken from the intent extras, 1 for the order list copied from
     * MyAddressId.orderDatas.
     */
    private int sorceId = 0;//来源
    private int commodity_id = 0;
    private int commodity_num0 = 0;
    private float commodityPrice = 0;
    private List<OrderBean> orderDatas22 = new ArrayList<>();
    private LoadingDialog mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.sc_coupon_select_use_account_center;
    }

    @Override
    protected void initParams() {
        mLoading= new LoadingDialog(this);
        // The shared selections are reset before anything loads, so coupons chosen on an earlier
        // visit do not carry over.
        MyAddressId.couponIds.clear();
        MyAddressId.couponPrices.clear();
        // Any sorceId other than 0 or 1 leaves the product fields at zero, so getData then sends
        // one item with goods_id "0", num "0" and price "0.0".
        if (this.getIntent().getExtras().getInt("sorceId") == 0) {
            sorceId = 0;
            commodity_id = this.getIntent().getExtras().getInt("commodity_id");
            commodityPrice = this.getIntent().getExtras().getFloat("commodity_price");
            commodity_num0 = this.getIntent().getExtras().getInt("commodity_num");
            // The price extra is treated as a total and divided by the quantity to get a unit
            // price; 30.0 for 3 items gives 10.0.
            commodityPrice = commodityPrice / commodity_num0;
        } else if (this.getIntent().getExtras().getInt("sorceId") == 1) {
            sorceId = 1;
            orderDatas22.clear();
            // Copied into this screen's own list, so a later clear or add on the shared list does
            // not change what this screen sends.
            orderDatas22.addAll(MyAddressId.orderDatas);
        }


        // initList must run before getData, because getData calls mAdapter.notifyDataSetChanged().
        initPtr();
        initList();

        // 请求数据
       HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });




    }

    private List<SettlementCenterCouponBean> datas = new ArrayList<>();
    private void getData() {
        mLoading.show();
        // For the first page the old coupons are dropped before the request, so a refresh never
        // appends to stale entries.
        if (start == 1) {
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }

        JSONArray jsonArr2 = new JSONArray();
        // Single-product values are sent as strings, while order-list values are put in as their
        // getters return them.
        if (sorceId == 0) {
            JSONObject json1 = new JSONObject();
            try {
                json1.put("goods_id", commodity_id + "");//商品id
                json1.put("num", commodity_num0 + "");//数量
                json1.put("price", commodityPrice + "");//单价
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json1 != null) {
                jsonArr2.put(json1);
            }

        } else if (sorceId == 1) {
            for (int i = 0; i < orderDatas22.size(); i++) {
                JSONObject json1 = new JSONObject();
                try {
                    json1.put("goods_id", orderDatas22.get(i).getGoods_id());//商品id
                    json1.put("num", orderDatas22.get(i).getNum());//数量
                    json1.put("price", orderDatas22.get(i).getPrice());//价格
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (json1 != null) {
                    jsonArr2.put(json1);
                }
            }

        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonArr2.toString());
        RetrofitClient.getShoppingApi().getCoupon(userInfo.getAccess_token(), start, body)
                .compose(RxSchedulers.<ResponseEntity<List<SettlementCenterCouponBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<SettlementCenterCouponBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<SettlementCenterCouponBean>> response) {
                        mLoading.dismiss();
                        // The adapter is updated only when the page has items. An empty page
                        // ends paging.
                        if (response.getData().size()>0) {
                            datas.addAll(response.getData());
                            // For example, current_page 2 of total_page 3 keeps pull-up enabled,
                            // while 3 of 3 turns it off.
                            hasMore = response.getCurrent_page() < response.getTotal_page();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            hasMore = false;
                        }
                        // Closes the pull header or footer if a pull started this load.
                        completeRefresh();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        // The failed page is undone so the next pull asks for the same page again;
                        // page 1 is never decremented.
                        if (start > 1) {
                            start--;
                        }
                        completeRefresh();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void initPtr() {


        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up is allowed only when more pages exist and the content cannot scroll
                // further down.
                boolean flag = false;
                if (hasMore) {
                    flag = PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
                }
                return flag;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // hasMore is checked again because it may have changed since the pull began;
                // without more pages the footer is simply closed.
                if (hasMore) {
                    start = start + 1;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getData();
                        }
                    });
                }else{
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts from page 1, which makes getData clear the current list before
                // asking again.
                start = 1;
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getData();
                    }
                });

            }
        });
    }
    public void completeRefresh(){
        // refreshComplete is called only while a pull is in progress, so this does nothing after
        // the first load, which no pull started.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }
    private void initList() {
        // Vertical scrolling is turned off in the list's own layout manager, so the RecyclerView
        // never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        mAdapter = new ScMyCouponAdapter(this, datas);
        recycleView.setAdapter(mAdapter);
    }

    @OnClick({R.id.product_mycoupon_back_img, R.id.product_mycoupon_over,R.id.product_mycoupon_no_use})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.product_mycoupon_back_img:
                MyAddressId.couponIds.clear();
                MyAddressId.couponPrices.clear();
                finish();
                break;
            case R.id.product_mycoupon_over:
                finish();
                break;
            case R.id.product_mycoupon_no_use:
                MyAddressId.couponIds.clear();
                MyAddressId.couponPrices.clear();
                finish();
                break;
        }

    }
}
