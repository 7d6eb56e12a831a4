/*
 * Lists the user's coupons in three tabs: unused, used and expired. initParams sets up the header,
 * whose right-hand button opens the coupon rules page, and then starts three coupon-list requests
 * in a chain. The requests share one query map, and each one asks for page one of ten items with a
 * different status. Each response fills one of three lists held by the activity. When the last
 * request answers, initFragment builds a pager of three CouponFragment tabs, and each tab reads
 * its list through the getters below. The fragments and the activity therefore work on the same
 * list objects.
 */
package com.zenralin.app.ui.mine.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit.LoggerUtil;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.ui.home.bean.PreferentialChooseBean;
import com.zenralin.app.ui.shop.activity.ScH5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券列表
 */
public class CouponActivity extends BaseActivity {
    private static final String TAG = "hgr===";
    FragmentPagerItemAdapter adapter;
    private FragmentPagerItems pages;

    /**
     * Holds one result list per status. Each list is filled before the pager is built and is then
     * handed by reference to a fragment, which appends later pages to it and clears it on refresh.
     */
    List<PreferentialChooseBean> mListNouse = new ArrayList<>();
    List<PreferentialChooseBean> mListUse = new ArrayList<>();
    List<PreferentialChooseBean> mListOverdue = new ArrayList<>();
    /**
     * Returns the field itself, not a copy, so anything the fragment adds or clears shows up here
     * too.
     */
    List<PreferentialChooseBean> getListNouse() {
        return mListNouse;
    }
    List<PreferentialChooseBean> getListUse() {
        return mListUse;
    }
    List<PreferentialChooseBean> getListOverdue() {
        return mListOverdue;
    }
    /**
     * Sets the query keys and the first-request values: pages are numbered from 1, and each page
     * asks for 10 coupons.
     */
    private static final String PRECOUNTKEY = "pre_count";
    private static final String STARTKEY = "start";
    private static final String STATUSKEY="status";
    private static final int STARTPAGE = 1;
    private static final int COUNT = 10;

    /**
     * Holds the paging state copied from each response, which is passed to the matching fragment
     * in its arguments; a value stays 0 if its request fails.
     */
    private int current_page_nouse,current_page_overdue,current_page_use;
    private int total_page_nouse,total_page_overdue,total_page_use;
    /**
     * One map is reused by all three requests, and only the status entry changes between them, so
     * start and pre_count set in the first request carry into the next two.
     */
    private Map<String, Integer> queryParam = new HashMap<>();

    @BindView(R.id.model_viewpager)
    ViewPager model_viewpager;
    @BindView(R.id.viewpagerTab)
    SmartTabLayout viewPagerTab;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("我的优惠券");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponActivity.this.finish();
            }
        });
        // Sets the header's right-hand image button to open the coupon rules page in ScH5, passing
        // the page address and title as extras.
        setHeaderRightOnClick(false, "", true, R.drawable.coupon_rules_bg, false, 0, null, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(CouponActivity.this, ScH5.class);
                        intent.putExtra("url","https://m.shop.example/rules/coupon");
                        intent.putExtra("title", "优惠券规则");
                        startActivity(intent);
                    }
                });
        // Sets the header button again, this time with the guize image; its first listener opens
        // the same rules page and its second listener does nothing.
        setHeaderRightOnClick(false, "", true, R.drawable.guize, false, 0, new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(CouponActivity.this, ScH5.class);
                        intent.putExtra("title", "优惠券规则");
                        intent.putExtra("url","https://m.shop.example/rules/coupon");
                        startActivity(intent);
                    }
                }, new View.OnClickListener() {
                    @Override public void onClick(View view) {
                    }
                });
        // Starts the request chain; the pager does not exist until the chain reaches its last
        // step.
        initCouponListNouse();
    }
    /**
     * First of three chained requests: unused (status 0), then used (status 2), then expired
     * (status 1). Each step starts from the previous step's onSuccess or onFail.
     */
    private void initCouponListNouse() {
        // The loading dialog is shown at every step but dismissed only in the last request's
        // callbacks.
        mLoading.show();
        if (queryParam==null){
            queryParam=new HashMap<>();
        }
        // Asks for page 1 with 10 items; the used and expired requests keep these values because
        // they reuse this map.
        queryParam.put(STARTKEY, STARTPAGE);
        queryParam.put(PRECOUNTKEY, COUNT);

        // Status 0 results are stored in the unused list.
        queryParam.put(STATUSKEY, 0);
        // The request is sent only from judgeGuestToken's success callback, using the guest_token
        // value read from sDataKeeper, or an empty string if none is stored.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getMineApi()
                        .getCouponList(MyApplication.sDataKeeper.get("guest_token", ""), queryParam)
                        .compose(RxSchedulers.<ResponseEntity<List<PreferentialChooseBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<PreferentialChooseBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<PreferentialChooseBean>> response) {
                                // Keeps the page numbers so the unused tab can later ask for the
                                // next page.
                                total_page_nouse = response.getTotal_page();
                                current_page_nouse = response.getCurrent_page();
                                for (PreferentialChooseBean preferentialChooseBean : response.getData()) {
                                    // Unused coupons get is_valid 1, while the used and expired
                                    // lists set 0.
                                    preferentialChooseBean.setIs_valid(1);
                                    mListNouse.add(preferentialChooseBean);
                                }
                                // Moves on to the used list whether this step succeeds or fails,
                                // so one failed request does not stop the chain.
                                initCouponListUse();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                LoggerUtil.e(TAG, "获取我的未使用优惠券错误");
                                ExceptionHandle.handleException(e);
                                initCouponListUse();
                            }
                        });

            }
        });
    }
    private void initCouponListUse() {
        mLoading.show();
        // Only the status changes here; start and pre_count remain from the first request. Status
        // 2 results go into the used list.
        queryParam.put(STATUSKEY, 2);
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getMineApi()
                        .getCouponList(MyApplication.sDataKeeper.get("guest_token", ""), queryParam)
                        .compose(RxSchedulers.<ResponseEntity<List<PreferentialChooseBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<PreferentialChooseBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<PreferentialChooseBean>> response) {
                                total_page_use = response.getTotal_page();
                                current_page_use = response.getCurrent_page();

                                for (PreferentialChooseBean preferentialChooseBean : response.getData()) {
                                    preferentialChooseBean.setIs_valid(0);
                                    mListUse.add(preferentialChooseBean);
                                }
                                // Continues to the expired list; onFail below does the same.
                                initCouponListOverdue();
                            }
                            @Override
                            public void onFail(Throwable e) {
                                LoggerUtil.e(TAG, "获取我的使用优惠券错误");
                                ExceptionHandle.handleException(e);
                                initCouponListOverdue();
                            }
                        });

            }
        });
    }

    private void initCouponListOverdue() {
        mLoading.show();
        // Status 1 results go into the expired list.
        queryParam.put(STATUSKEY, 1);
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getMineApi()
                        .getCouponList(MyApplication.sDataKeeper.get("guest_token", ""), queryParam)
                        .compose(RxSchedulers.<ResponseEntity<List<PreferentialChooseBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<PreferentialChooseBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<PreferentialChooseBean>> response) {
                                // Closes the dialog opened by all three steps, here and in onFail.
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                total_page_overdue = response.getTotal_page();
                                current_page_overdue = response.getCurrent_page();

                                for (PreferentialChooseBean preferentialChooseBean : response.getData()) {
                                    preferentialChooseBean.setIs_valid(0);
                                    mListOverdue.add(preferentialChooseBean);
                                }
                                // The pager is built only here and in onFail, so it appears only after
                                // all three requests have been answered.
                                initFragment();
                            }
                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                LoggerUtil.e(TAG, "获取我的已过期优惠券错误");
                                ExceptionHandle.handleException(e);
                                initFragment();
                            }
                        });
            }
        });
    }

    /**
     * Builds the three tabs. Each tab's Bundle carries a type, which the fragment uses both to
     * pick its list and as the status for later requests, plus the paging state for that status.
     * The tab order is unused, used, expired, so bundle_three (type 2, status 2) goes second and
     * bundle_two (type 1, status 1) goes third.
     */
    private void initFragment() {
        pages = new FragmentPagerItems(this);
        // With three tabs, keeping three pages on each side means no tab's fragment is destroyed
        // when the user switches tabs, so its list view and paging state persist.
        model_viewpager.setOffscreenPageLimit(3);
        Bundle bundle_one = new Bundle();
        Bundle bundle_two = new Bundle();
        Bundle bundle_three = new Bundle();
        bundle_one.putInt("type", 0);
        bundle_one.putInt("current_page", current_page_nouse);
        bundle_one.putInt("total_page", total_page_nouse);
        bundle_two.putInt("type", 1);
        bundle_two.putInt("current_page", current_page_overdue);
        bundle_two.putInt("total_page", total_page_overdue);
        bundle_three.putInt("type", 2);
        bundle_three.putInt("current_page", current_page_use);
        bundle_three.putInt("total_page", total_page_use);
        pages.add(FragmentPagerItem.of("未使用", CouponFragment.class, bundle_one));
        pages.add(FragmentPagerItem.of("已使用", CouponFragment.class, bundle_three));
        pages.add(FragmentPagerItem.of("已过期", CouponFragment.class, bundle_two));
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        model_viewpager.setAdapter(adapter);
        model_viewpager.setCurrentItem(0);
        // The tab strip is attached after the adapter is set, because it builds its tabs from the
        // pager's adapter.
        viewPagerTab.setViewPager(model_viewpager);
    }
}
