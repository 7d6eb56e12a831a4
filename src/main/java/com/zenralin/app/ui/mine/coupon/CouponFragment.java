/*
 * Shows one tab of coupons, chosen by the type argument that CouponActivity sets, in a
 * RecyclerView whose own vertical scrolling is turned off, with pull-to-refresh and load-more from
 * a SmartRefreshLayout. initParams takes the first page and its page numbers from the activity,
 * then wires both gestures to getCouponList. That method fetches a page for the status equal to
 * the type and appends it to the same list. Because that list belongs to the activity, refreshes
 * and loaded pages change the activity's data as well.
 */
package com.zenralin.app.ui.mine.coupon;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit.LoggerUtil;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.ui.home.adapter.PreferentialChooseNewAdapter;
import com.zenralin.app.ui.home.bean.PreferentialChooseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponFragment extends BaseFragment {
    private static final String TAG = "hgr===";
    /**
     * Track the last page received and the page count, starting from the activity's values;
     * load-more compares them to decide whether another page exists.
     */
    private int current_page;
    private int total_page;
    @BindView(R.id.coupon_list)
    public RecyclerView mCouponList;
    @BindView(R.id.no_coupon)
    public RelativeLayout mNoCoupon;
    private static final int ONUSEKEY = 0;
    private PreferentialChooseNewAdapter adapter;
    /**
     * Holds the tab type from the arguments, which is also sent as the status query value.
     */
    private int key;
    /**
     * Replaced in initParams by one of the activity's lists for types 0 to 2; any other type keeps
     * this empty list.
     */
    private List<PreferentialChooseBean> mList = new ArrayList<>();
    private static final String PRECOUNTKEY = "pre_count";
    private static final String STARTKEY = "start";
    private static final String STATUSKEY="status";
    private static final int STARTPAGE = 1;
    private static final int COUNT = 10;
    private int start = STARTPAGE;
    private int count = COUNT;
    @BindView(R.id.id_refreshLayout_coupon)
    SmartRefreshLayout refreshLayoutCoupon;
    private CouponActivity parentActivity;
    private Map<String, Integer> queryParam = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initParams() {
        parentActivity = (CouponActivity) getActivity();
        key = getArguments().getInt("type");
        // Status is set equal to key, so type 1 queries status 1, matching the activity's expired
        // request.
        queryParam.clear();
        count = COUNT;
        start = STARTPAGE;
        queryParam.put(STARTKEY, start);
        queryParam.put(PRECOUNTKEY, count);
        queryParam.put(STATUSKEY, key);
        refreshLayoutCoupon.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the list, which is also the activity's list, before fetching page 1
                // again. The refresh indicator closes after 10 ms without waiting for the
                // response.
                mList.clear();
                adapter.notifyDataSetChanged();
                start = STARTPAGE;
                queryParam.put(STARTKEY, start);
                getCouponList();
                refreshLayoutCoupon.finishRefresh(10);
            }
        });
        refreshLayoutCoupon.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, current_page 1 and total_page 3 request start=2. On the last page
                // nothing is sent, but the indicator still closes after one second.
                if (current_page < total_page) {
                    queryParam.put(STARTKEY, current_page + 1);
                    getCouponList();
                }
                refreshLayoutCoupon.finishLoadmore(1000);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Scrolling the list itself is disabled through this layout manager.
        mCouponList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Adds 20 px below every item and 20 px above the first, as getItemOffsets shows.
        mCouponList.addItemDecoration(new SpacesItemDecoration(20));
        // Type 0 reads the unused list, 1 the expired list and 2 the used list, matching the
        // bundles built in CouponActivity.initFragment.
        switch (key) {
            case 0:
                mList = parentActivity.getListNouse();
                break;
            case 1:
                mList = parentActivity.getListOverdue();
                break;
            case 2:
                mList = parentActivity.getListUse();
                break;
        }
        if (mList.size() == 0) {
            //列表为空时显示"没有优惠券"样式
            mNoCoupon.setVisibility(View.VISIBLE);
        } else {
            mNoCoupon.setVisibility(View.GONE);
        }
        // Both values are 0 when the activity's request failed, so load-more sends nothing until a
        // refresh succeeds.
        current_page = getArguments().getInt("current_page");
        total_page = getArguments().getInt("total_page");
        // The adapter holds mList itself, so notifyDataSetChanged after appending is enough to
        // show new items.
        adapter = new PreferentialChooseNewAdapter(getActivity(), mList);
        mCouponList.setAdapter(adapter);
    }

    /**
     * Sends queryParam as the caller left it (page, size and status). On success it stores the new
     * page numbers, appends the coupons to mList (is_valid 1 for type 0, 0 otherwise), updates the
     * empty view and refreshes the adapter.
     */
    private void getCouponList() {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getMineApi()
                        .getCouponList(MyApplication.sDataKeeper.get("guest_token", ""), queryParam)
                        .compose(RxSchedulers.<ResponseEntity<List<PreferentialChooseBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<PreferentialChooseBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<PreferentialChooseBean>> response) {
                                // These values drive the next load-more check.
                                total_page = response.getTotal_page();
                                current_page = response.getCurrent_page();
                                for (PreferentialChooseBean preferentialChooseBean : response.getData()) {
                                    if (key==0){
                                        preferentialChooseBean.setIs_valid(1);
                                    }else{
                                        preferentialChooseBean.setIs_valid(0);
                                    }
                                    mList.add(preferentialChooseBean);
                                }
                                if (mList.size() == 0) {
                                    //列表为空时显示"没有优惠券"样式
                                    mNoCoupon.setVisibility(View.VISIBLE);
                                } else {
                                    mNoCoupon.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                // A failure shows the empty-state view only when no coupons are listed.
                                mNoCoupon.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                                LoggerUtil.e(TAG, "获取我的优惠券错误");
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Gives every item a bottom gap and adds a top gap only to the item at position 0, so
            // items are evenly spaced with a margin at the top.
            outRect.bottom = space;
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }
}
