/*
 * Shows a list of merchants fetched page by page, with one banner image above it, and opens a
 * merchant's detail screen when a row is tapped. initParams wires up the adapter and the refresh
 * and load-more listeners. Once HttpUtil.judgeGuestToken reports success, it loads the banner and
 * page 1. The shared counter start holds the page to request: refresh resets it to 1, load-more
 * increments it, and a failed load-more rolls it back. Each non-empty reply appends to datas, the
 * same list the adapter shows, but a page-1 reply first empties it.
 */
package com.zenralin.app.ui.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScSynthesizeMerchantAdapter;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.smartRefreshUtil.SmartRefreshTool;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.shop.ScBannerBean;
import com.zenralin.app.entities.shop.SynthesizeMerchantBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.NoScrollListView;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.requestUtils.BannerUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ScSynthesizeMerchant extends BaseActivity {


    @BindView(R.id.sc_synthesize_merchant_back)//返回
    ImageView mBack;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.sc_synthesize_merchant_banner)//轮播
    ImageView sc_synthesize_merchant_banner;

    @BindView(R.id.sc_synthesize_merchant_list)//listview
    NoScrollListView listView;
    private LoadingDialog mLoading;
    private ScSynthesizeMerchantAdapter adapter;
    /**
     * Next page to request, counted from 1. Page 1 means the reply replaces the list instead of
     * adding to it.
     */
    private int start = 1;


    // 整体商家
    private List<SynthesizeMerchantBean> datas = new ArrayList<>();
    /**
     * Set from the last non-empty reply by comparing current_page with total_page, and load-more
     * requests a page only while it is true. For example, current_page 2 of total_page 3 gives
     * true, and 3 of 3 gives false.
     */
    private boolean hasMore;
    /**
     * Used only to carry the tapped row's id into the detail Intent.
     */
    private int merchant_id;
    //轮播图
    private List<ScBannerBean> bannerImg = new ArrayList<>();

    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.sc_synthesize_merchant;
    }

    @Override
    protected void initParams() {
        // The dialog must exist before getBanner runs, because getBanner shows it.
        mLoading = new LoadingDialog(this);
        // initList runs before any request is sent, so the adapter is non-null by the time
        // onSuccess calls adapter.initList.
        initList();
        initPtr();
        // Both first requests run only from the success callback, since each one sends the stored
        // guest_token.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getBanner();
                getSynthesizeMerchantData(false, false);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = CurrentUserManager.getCurrentUser();
    }

    /**
     * 获取轮播接口
     */
    private void getBanner() {
        // Only the banner request shows mLoading, and both of its callbacks dismiss it.
        mLoading.show();
        new BannerUtil(MyApplication.sDataKeeper.get("guest_token", ""),
                "seller_main_banner", new BannerUtil.BannerCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ScBannerBean>> response) {
                mLoading.dismiss();
                // Only the first banner is displayed. A null or empty list leaves the ImageView as
                // it was.
                bannerImg = response.getData();
                if (bannerImg != null && !bannerImg.isEmpty()) {
                    Glide.with(ScSynthesizeMerchant.this).load(bannerImg.get(0).getUrl()).into(sc_synthesize_merchant_banner);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });

    }


    /**
     * 获取整体商家接口
     */
    private void getSynthesizeMerchantData(final boolean isRefresh, final boolean isLoadmore) {
        // A page-1 request replaces the list. The old items are dropped when its successful reply
        // arrives, not when the request starts.
        final int page = start;

        // page captures start at call time because start can change before the reply arrives. For
        // example, load-more sets start to 3 and the request asks for 3. If a refresh resets start
        // to 1 before that request fails, the rollback in onFail is skipped.
        RetrofitClient.getShoppingApi()
                .getSynthesizeMerchantData(MyApplication.sDataKeeper.get("guest_token", ""), start)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<SynthesizeMerchantBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<SynthesizeMerchantBean>> responseEntity) {
                        // Stops whichever indicator, refresh or load-more, the two flags say was
                        // started.
                        SmartRefreshTool.finishRefresh(isRefresh, isLoadmore, mRefreshLayout);
                        if (page == 1) {
                            datas.clear();
                            adapter.initList(datas);
                        }
                        // An empty page adds nothing and changes neither hasMore nor the load-more
                        // state.
                        if (responseEntity.getData().size() > 0) {
                            hasMore = responseEntity.getCurrent_page() < responseEntity.getTotal_page();
                            SmartRefreshTool.finishLoadmoreOrStartRefresh(hasMore, mRefreshLayout);
                            // Appending to datas and passing the same list again makes the adapter
                            // show every page received so far.
                            datas.addAll(responseEntity.getData());
                            adapter.initList(datas);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        SmartRefreshTool.finishRefresh(isRefresh, isLoadmore, mRefreshLayout);
                        // Rolls back only a failed load-more, and only if no later call has moved
                        // start, so the next load-more asks for the same page. For example, a
                        // request for page 3 fails, start becomes 2, and the next load-more
                        // requests 3 again.
                        if (isLoadmore && start == page) {
                            start = page - 1;
                        }
                        ExceptionHandle.handleException(t);
                    }
                });

    }


    /**
     * 刷新加载
     */
    private void initPtr() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When offline, the refresh ends at once with a toast and start stays unchanged.
                boolean b = SystemUtils.isNetworkConnected();
                if (b) {
                    // Reset before the token check so that the request asks for page 1 and
                    // onSuccess clears the list.
                    start = 1;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getSynthesizeMerchantData(true, false);
                        }
                    });
                } else {
                    ToastUtil.show(ScSynthesizeMerchant.this, "网络未连接");
                    SmartRefreshTool.finishRefresh(true, false, mRefreshLayout);
                }
            }
        });
        //加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                SystemUtils.isNetworkConnected();
                if (hasMore) {
                    // Incremented before the request is sent. getSynthesizeMerchantData captures
                    // this value as page, and onFail undoes the increment.
                    start = start + 1;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getSynthesizeMerchantData(false, true);
                        }
                    });
                }
            }
        });

    }


    /**
     * 初始化list
     */
    private void initList() {
        // The adapter is created only once and shares datas with this activity. Later changes to
        // datas are passed to it through adapter.initList.
        if (adapter == null) {
            adapter = new ScSynthesizeMerchantAdapter(this, datas);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到商家详情
                merchant_id = datas.get(position).getId();
                // The tapped row's id is passed as the int extra merchant_id to ScMerchantDetails.
                Intent intentMerchantDetails = new Intent();
                intentMerchantDetails.setClass(ScSynthesizeMerchant.this, ScMerchantDetails.class);
                intentMerchantDetails.putExtra("merchant_id", merchant_id);
                startActivity(intentMerchantDetails);
            }
        });
    }

    /**
     * Dispatches by view id. The cart entry opens ScShoppingTrolley for a logged-in user and
     * LoginActivity for anyone else.
     */
    @OnClick({R.id.sc_synthesize_merchant_back, R.id.zongheshangjia_gouquche, R.id.sc_synthesize_merchant_banner})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sc_synthesize_merchant_back://返回
                finish();
                break;
            case R.id.zongheshangjia_gouquche://购物车

                // The login state is checked at the moment of each tap, not cached from onResume.
                if (UserInfo.isLogined()) {
                    //购物车
                    Intent intentShopTrolley = new Intent();
                    intentShopTrolley.setClass(this, ScShoppingTrolley.class);
                    startActivity(intentShopTrolley);
                } else {
                    //登录
                    Intent intentShopTrolley = new Intent();
                    intentShopTrolley.setClass(this, LoginActivity.class);
                    startActivity(intentShopTrolley);
                }

                break;
        }
    }
}
