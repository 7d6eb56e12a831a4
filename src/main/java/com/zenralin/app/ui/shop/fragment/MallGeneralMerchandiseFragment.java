/*
 * Shows a two-column staggered grid of commodities for one category and loads it page by page from
 * the shopping API. onFirstParam restores the category, attaches the refresh and load-more
 * listeners, builds the adapter on the shared datas list and requests page 1. The listeners change
 * the shared start page before calling getData, and the request reads start when it is sent.
 * getData runs only after the guest-token check succeeds. A successful page is appended to datas
 * and sets hasMore; a failure closes the open indicator and, for load-more, moves start back a
 * page.
 */
package com.zenralin.app.ui.shop.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.MyCountryRecyclerAdapter;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.Base2Fragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.smartRefreshUtil.SmartRefreshTool;
import com.zenralin.app.entities.shop.CommodityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城通用页
 */
public class MallGeneralMerchandiseFragment extends Base2Fragment {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout; //加载
    private ClassicsHeader refreshHeader;
    private MyCountryRecyclerAdapter myCountryRecyclerAdapter;


    private int commodity_id = 0; // 商品ID
    private boolean isFirst = true; //加载对话框
    /**
     * Page sent with each request: refresh sets it to 1, load-more raises it before requesting,
     * and a failed load-more lowers it again so the next attempt asks for the same page.
     */
    private int start = 1; //请求数据页数
    /**
     * Set only from a non-empty response; it starts false, so load-more does nothing until a first
     * page has reported more pages.
     */
    private boolean hasMore; //判断是否还有更多数据

    private String category_id = "";

    private int industry_id;

    /**
     * The one list the adapter is built with and handed again on each update; it is cleared only
     * when a non-empty page 1 arrives.
     */
    private List<CommodityListBean> datas = new ArrayList<>();


    /**
     * No-argument constructor used when the platform recreates the fragment; the category then
     * comes from the arguments in onFirstParam.
     */
    public MallGeneralMerchandiseFragment() {
    }

    /**
     * category_id is also kept in the arguments, which the platform hands to the instance it
     * recreates through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public MallGeneralMerchandiseFragment(String category_id) {
        this.category_id = category_id;
        Bundle arguments = new Bundle();
        arguments.putString("category_id", category_id);
        setArguments(arguments);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.country_faragment_recyceler_layout;
    }

    @Override
    protected void onFirstParam() {
        // A fragment the platform recreated gets the category back from its arguments.
        if (getArguments() != null) {
            category_id = getArguments().getString("category_id");
        }
        // Listeners are attached before the first request so a pull during the first load is
        // already handled.
        setRefreshDataView();
        myCountryRecyclerAdapter = new MyCountryRecyclerAdapter(getContext(), datas);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(myCountryRecyclerAdapter);
        // First load: only this call shows the loading dialog, and refresh and load-more
        // indicators are left alone.
        getData(true, false, false);
    }

    private void setRefreshDataView() {
        SmartRefreshTool.hideRefreshTime(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success handler replace the list instead of
                // appending to it.
                start = 1;
                getData(false, true, false);

            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (hasMore) {
                    start = start + 1;
                    getData(false, false, true);
                }
            }
        });
    }


    /**
     * Each caller here sets exactly one of the three flags, and the flags choose which indicator
     * is shown and closed.
     */
    private void getData(final boolean isFirst, final boolean isRefresh, final boolean isLoadmore) {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                if (isFirst) {
                    showLoading();
                }
                // Sends the stored guest token (empty if none), industry_id, category_id and the
                // current start page.
                RetrofitClient.getShoppingApi().getCommodityListByIC(MyApplication.sDataKeeper.get("guest_token", ""), industry_id, category_id, start)
                        .compose(RxSchedulers.<ResponseEntity<List<CommodityListBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<CommodityListBean>>() {

                            @Override
                            public void onSuccess(ResponseEntity<List<CommodityListBean>> response) {
                                // Indicators are closed before the response is checked, so an
                                // empty page also ends the spinner.
                                SmartRefreshTool.dissmissRefreshAndLoding(mLoading, isFirst, isRefresh, isLoadmore, mRefreshLayout);
                                // An empty page changes nothing: datas and hasMore keep their old
                                // values, so a refresh returning no items leaves the previous
                                // items on screen.
                                if (response.getData().size() > 0) {
                                    if (start == 1) {
                                        datas.clear();
                                    }
                                    // For example current_page 2 of total_page 3 gives true; page
                                    // 3 of 3 gives false and load-more stops.
                                    hasMore = response.getCurrent_page() < response.getTotal_page();
                                    SmartRefreshTool.finishLoadmoreOrStartRefresh(hasMore, mRefreshLayout);
                                    datas.addAll(response.getData());
                                    myCountryRecyclerAdapter.initList(datas);
                                }

                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                dissmiss(isFirst, isRefresh, isLoadmore);
                                // For example load-more raised start from 2 to 3 and failed, so
                                // start returns to 2.
                                if (isLoadmore) {
                                    start = start - 1;
                                }
                                ExceptionHandle.handleException(throwable);

                            }
                        });
            }
        });
    }

    /**
     * Closes only the indicators whose flag is set, matching what getData opened for the same
     * call.
     */
    private void dissmiss(boolean isFirst, boolean isRefresh, boolean isLoadmore) {
        if (isFirst) {
            dismissLoading();
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        }
        if (isLoadmore) {
            mRefreshLayout.finishLoadmore();
        }
    }

}
