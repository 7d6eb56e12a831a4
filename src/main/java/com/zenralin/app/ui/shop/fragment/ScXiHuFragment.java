/*
 * Shows a paged, two-column grid of commodities for one category, requested with the stored guest
 * token after HttpUtil.judgeGuestToken succeeds. initParams restores the category from the
 * arguments, installs the refresh and load-more listeners and loads the first page. The page
 * number start and the hasMore flag are shared between the listeners and the request callbacks:
 * refresh sets start to 1, load-more raises it while hasMore holds, and a failed later page lowers
 * it again. Rows collect in datas and are handed to the adapter after each successful response.
 */
package com.zenralin.app.ui.shop.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.MyCountryRecyclerAdapter;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.shop.CommodityListBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ScXiHuFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private MyCountryRecyclerAdapter myCountryRecyclerAdapter;

    private int commodity_id = 0;
    /**
     * Nothing in this class assigns it, so every request sends 0.
     */
    private int industry_id;

    /**
     * Cleared by the first refresh, so the autoRefresh call there happens only once.
     */
    private boolean isFirst = true;

    /**
     * Page number of the next request; a response that arrives while it is 1 replaces the rows
     * instead of adding to them.
     */
    private int start = 1;
    /**
     * True while the last non-empty page's current_page is below total_page; stays false until
     * such a page arrives.
     */
    private boolean hasMore;

    private List<CommodityListBean> datas = new ArrayList<>();
    private String category_id = "";

    public ScXiHuFragment() {
    }

    /**
     * category_id is sent with every list request. It is also kept in the arguments, which the
     * platform hands to the instance it recreates through the no-argument constructor.
     */
    public ScXiHuFragment(String category_id) {
       this.category_id = category_id;
        Bundle arguments = new Bundle();
        arguments.putString("category_id", category_id);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.country_faragment_recyceler_layout;
    }

    @Override
    protected void initParams() {
        // A fragment the platform recreated gets the category back from its arguments.
        if (getArguments() != null) {
            category_id = getArguments().getString("category_id");
        }
        setRefreshDataView();

        myCountryRecyclerAdapter = new MyCountryRecyclerAdapter(getContext(), datas);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(myCountryRecyclerAdapter);

        // The first page is loaded directly, not through the refresh listener, so isFirst is still
        // true afterwards.
        getData();
    }

    /**
     * 设置刷新数据
     */
    private void setRefreshDataView() {
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                //第一次进入页面的时候，及时刷新
                if (isFirst) {
                    isFirst = false;
                    mRefreshLayout.autoRefresh();
                }
                start = 1;//重置start
                getData();
                // The indicator is closed after 10 ms without waiting for the request, so it does
                // not reflect whether the load succeeded.
                mRefreshLayout.finishRefresh(10);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (hasMore) {
                    start = start + 1;//下一页
                    getData();
                }
                // Runs even when hasMore is false, so the footer closes after one second whether
                // or not a page was requested.
                mRefreshLayout.finishLoadmore(1000);
            }
        });
        setThemeColor(mRefreshLayout, R.color.colorPrimary, R.color.colorPrimaryDark);
    }

    /**
     * Requests page start for category_id and merges the result into datas; start is read again
     * when the response arrives, not only when the request is sent.
     */
    private void getData() {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {

                RetrofitClient.getShoppingApi()
                        .getCommodityListByIC(MyApplication.sDataKeeper.get("guest_token", ""), industry_id, category_id,start)
                        .compose(RxSchedulers.<ResponseEntity<List<CommodityListBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<CommodityListBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<CommodityListBean>> response) {
                                // A page 1 replaces the rows, even when it is empty. A failed
                                // refresh keeps the current rows.
                                if (start == 1)datas.clear();
                                if (response.getData().size() > 0) {
                                    // Example: current_page 3 of total_page 3 sets hasMore to
                                    // false, so the next load-more requests nothing.
                                    hasMore = response.getCurrent_page() < response.getTotal_page();
                                    datas.addAll(response.getData());
                                }
                                // The adapter receives the same datas list after every success,
                                // including an empty first page.
                                myCountryRecyclerAdapter.initList(datas);
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                // Undoes a load-more step so the same page is requested next time;
                                // e.g. a failed page 4 sets start back to 3, while page 1 stays at
                                // 1.
                                if (start > 1) {
                                    start = start - 1;
                                }
                                ExceptionHandle.handleException(throwable);
                            }
                        });

            }
        });
    }

}
