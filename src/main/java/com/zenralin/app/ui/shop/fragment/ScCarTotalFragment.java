/*
 * Shows one banner image above a grid of commodities inside a scroll view, with pull-to-refresh
 * and page-by-page load-more. initParams creates the loading dialog, the adapter and the
 * listeners, then after the guest-token check loads the banner and the first commodity page.
 * getCommodityData always asks for the same fixed industry and category and pages through them
 * with the shared start field. The listeners change start and the flags they pass decide which
 * indicator SmartRefreshTool closes. A tap on a grid cell opens the commodity detail screen for
 * that item's id.
 */
package com.zenralin.app.ui.shop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScXiHuAdapter;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.smartRefreshUtil.SmartRefreshTool;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.shop.CommodityListBean;
import com.zenralin.app.entities.shop.ScBannerBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.MyScrollView;
import com.zenralin.app.ui.common.widget.NoScrollGridView;
import com.zenralin.app.ui.requestUtils.BannerUtil;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ScCarTotalFragment extends BaseFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.scrollview_car_total)
    MyScrollView scrollview_car_total;

    @BindView(R.id.sc_car_total_img_1)
    ImageView sc_car_total_img_1;

    @BindView(R.id.qiche_total_gridview)
    NoScrollGridView listView;

    private ScXiHuAdapter mAdapter;
    /**
     * Page to request; refresh sets 1, load-more adds one before requesting, and a failed
     * load-more takes it back.
     */
    private int start = 1;
    private int commodity_id = 0;
    /**
     * Starts false and changes only when a non-empty page arrives, so load-more is ignored until
     * then.
     */
    private boolean hasMore;

    /**
     * Loading dialog shown and dismissed only around the banner request.
     */
    public LoadingDialog mLoading;

    private List<ScBannerBean> bannerImg = new ArrayList<ScBannerBean>();
    private List<CommodityListBean> datas = new ArrayList<CommodityListBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.sc_qiche_quanbu;
    }

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(getActivity());
        // The adapter must exist before any getCommodityData call, because page 1 hands the
        // cleared list to mAdapter before requesting.
        initList();
        initPtr();
        scrollview_car_total.smoothScrollTo(0, 20);
        listView.setFocusable(false);
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getBannerData();  //轮播
                // First load passes false for both flags, so finishRefresh is told neither refresh
                // nor load-more is running.
                getCommodityData(false, false);      //商品列表
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void getBannerData() {
        mLoading.show();
        // Requests the banners for the key "industry_5_banner" with the saved guest token; the
        // dialog is dismissed on both outcomes.
        new BannerUtil(MyApplication.sDataKeeper.get("guest_token", ""), "industry_5_banner", new BannerUtil.BannerCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ScBannerBean>> response) {
                mLoading.dismiss();
                bannerImg = response.getData();
                // A null or empty banner list leaves the image unchanged; otherwise only the first
                // banner's URL is loaded.
                if (bannerImg != null && !bannerImg.isEmpty()) {
                    Glide.with(getActivity()).load(bannerImg.get(0).getUrl()).into(sc_car_total_img_1);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    private void getCommodityData(final boolean isRefresh, final boolean isLoadmore) {
        // Page 1 empties the grid before the request is sent, so a failed refresh leaves an empty
        // grid rather than the old items.
        if (start == 1) {
            datas.clear();
            mAdapter.initList(datas);
        }
        // Always sends industry 2 and category "0" with the current start page.
        RetrofitClient.getShoppingApi().getCommodityListByIC(MyApplication.sDataKeeper.get("guest_token", ""), 2, "0", start)
                .compose(RxSchedulers.<ResponseEntity<List<CommodityListBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<CommodityListBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CommodityListBean>> responseEntity) {
                        // An empty page adds nothing and keeps the previous hasMore value.
                        if (responseEntity.getData().size() > 0) {
                            hasMore = responseEntity.getCurrent_page() < responseEntity.getTotal_page();
                            datas.addAll(responseEntity.getData());
                            mAdapter.initList(datas);
                            SmartRefreshTool.finishLoadmoreOrStartRefresh(hasMore, mRefreshLayout);
                        }
                        // Runs whether or not items came back, so the indicator opened for this
                        // call always ends.
                        SmartRefreshTool.finishRefresh(isRefresh, isLoadmore, mRefreshLayout);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // The start > 1 guard keeps the page from dropping below 1; for example a
                        // failed load of page 2 returns start to 1.
                        if (isLoadmore && start > 1) {
                            start = start - 1;
                        }
                        SmartRefreshTool.finishRefresh(isRefresh, isLoadmore, mRefreshLayout);
                    }
                });
    }

    private void initPtr() {
        SmartRefreshTool.hideRefreshTime(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                boolean networkConnected = SystemUtils.isNetworkConnected();
                // When offline the refresh ends at once with a toast and start is left unchanged.
                if (networkConnected) {
                    start = 1;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getCommodityData(true, false);
                        }
                    });
                } else {
                    ToastUtil.show(getContext(), "网络未连接");
                    SmartRefreshTool.finishRefresh(true, false, mRefreshLayout);
                }
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (hasMore) {
                    // start rises before the token check, so the new page is used once the check
                    // succeeds.
                    start = start + 1;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getCommodityData(false, true);
                        }
                    });
                }
            }
        });
    }

    private void initList() {
        // The adapter is created only once and reused if initList runs again, keeping it bound to
        // the same datas list.
        if (mAdapter == null) {
            mAdapter = new ScXiHuAdapter(getActivity(), datas);
        }
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // The clicked position indexes datas, the same list the adapter displays, and that
                // item's id is passed as commodity_id.
                commodity_id = datas.get(arg2).getId();
                Intent mIntent = new Intent(getActivity(), CommodityDetailActivity.class);
                mIntent.putExtra("commodity_id", commodity_id);
                startActivity(mIntent);
            }
        });
    }
}
