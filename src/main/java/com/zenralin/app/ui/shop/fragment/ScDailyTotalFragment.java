/*
 * Shows one shop tab made of a banner image, a horizontal strip of recommended goods and a paged
 * list of commodities, all requested with the stored guest token. initParams wires the views and
 * the refresh listeners, then, once HttpUtil.judgeGuestToken reports success, starts the banner,
 * recommendation and first-page requests. The page number start and the hasMore flag are shared
 * between the list request and the two listeners: refresh resets start to 1, load-more advances
 * it, and a failed load-more steps it back. The list rows live in datas, which the adapter reads
 * after each notifyDataSetChanged.
 */
package com.zenralin.app.ui.shop.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScDailyTotalTabAdapter;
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
import com.zenralin.app.entities.shop.CommodityListBean;
import com.zenralin.app.entities.shop.RecommendCommodityBean;
import com.zenralin.app.entities.shop.ScBannerBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.requestUtils.BannerUtil;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ScDailyTotalFragment extends BaseFragment  {
    @BindView(R.id.richang_quanbu_refresh_list) RecyclerView recycleView;
    @BindView(R.id.sc_daily_quanbu_img_1) ImageView sc_daily_quanbu_img_1;
    @BindView(R.id.sc_daily_horscroll_gallery) LinearLayout sc_daily_horscroll_gallery;
    @BindView(R.id.smart_refresh) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.daily_total_scrollview) NestedScrollView daily_total_scrollview;

    private int commodity_id = 0;
    /**
     * Sent as the industry parameter of the recommendation and list requests; the banner request
     * uses its own fixed key instead.
     */
    private int industry_id = 3;

    /**
     * Product ids of the recommendation strip, appended in the order the item views are added, so
     * a click handler can look up its id by the item's index.
     */
    private List<Integer> commodityIds = new ArrayList<>();

    private LayoutInflater mInflater;

    /**
     * Page number for the next list request, starting at 1; a request made with start 1 also
     * empties the list first.
     */
    private int start = 1;
    /**
     * Set only from a non-empty page: true while its current_page is below total_page. Load-more
     * requests nothing while it is false.
     */
    private boolean hasMore;

    private List<ScBannerBean> bannerImg = new ArrayList<>(); //广告图片集合
    private List<RecommendCommodityBean> recommendDatas = new ArrayList<>();  //本报推荐数据源
    private List<CommodityListBean> datas = new ArrayList<>();
    private ScDailyTotalTabAdapter mAdapter;
    /**
     * Context given to the constructor, or the fragment's own context filled in by initParams when
     * the no-argument constructor was used.
     */
    private Context mContext;
    @SuppressLint("ValidFragment")
    public ScDailyTotalFragment(Context context){
        mContext = context;
    }
    public ScDailyTotalFragment(){
    }
    private ClassicsHeader refreshHeader;
    /**
     * Shown at the start of the banner and recommendation requests and dismissed in each of their
     * success and error callbacks.
     */
    public  LoadingDialog mLoading;
    @Override
    protected int getLayoutId() {

        return R.layout.sc_richang_quanbu;
    }

    @Override
    protected void initParams() {

        // A Context passed to the constructor takes priority; the inflater used for the
        // recommendation strip is built from whichever context applies.
        if (mContext == null)mContext = getContext();
        mInflater = LayoutInflater.from(mContext);
        mLoading = new LoadingDialog(getActivity());
        // Installs the refresh and load-more listeners before any data arrives.
        initPtr();
        daily_total_scrollview.smoothScrollTo(0,20);
        //滚动视图
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // 禁止RecyclerView自身纵向滚动
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter is built once over datas; the list methods below only mutate that same list
        // and call notifyDataSetChanged, never handing the adapter a new one.
        mAdapter = new ScDailyTotalTabAdapter(mContext,datas);
        recycleView.setAdapter(mAdapter);

        //首页焦点
        sc_daily_quanbu_img_1.setFocusable(true);
        sc_daily_quanbu_img_1.setFocusableInTouchMode(true);
        sc_daily_quanbu_img_1.requestFocus();// 请求获得焦点

        // All three first requests wait for the guest token check, since each sends the stored
        // guest_token; the list request passes false twice, so it closes no refresh indicator.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getBannerData();
                getRecommendData();
                getCommodityLitData(false,false);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取banner广告区域数据
     */
    private void getBannerData() {
        mLoading.show();
        new BannerUtil(MyApplication.sDataKeeper.get("guest_token", ""), "industry_3_banner", new BannerUtil.BannerCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ScBannerBean>> response) {
                mLoading.dismiss();
                // Only the first banner entry is shown; a null or empty list leaves the image as
                // it was.
                bannerImg = response.getData();
                if (bannerImg != null && !bannerImg.isEmpty()) {
                    Glide.with(getActivity()).load(bannerImg.get(0).getUrl()).into(sc_daily_quanbu_img_1);
                }
            }

            @Override
            public void onError(Throwable throwable) {
               mLoading.dismiss();
               ExceptionHandle.handleException(throwable);
            }
        });

    }

    /***获取本报推荐数据源***/
    private void getRecommendData() {
        mLoading.show();
        RetrofitClient.getShoppingApi().getRecommendCommodity(MyApplication.sDataKeeper.get("guest_token", ""), industry_id)
                .compose(RxSchedulers.<ResponseEntity<List<RecommendCommodityBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<RecommendCommodityBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<RecommendCommodityBean>> response) {
                        mLoading.dismiss();
                        // Replaces the list that initHorizontalScrollView iterates, so the strip
                        // is built only after this response arrives.
                        recommendDatas = response.getData();
                        initHorizontalScrollView();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Requests page start of the commodity list and appends it to datas. isRefresh and isLoadmore
     * say which indicator of the refresh layout to close when the call ends. Example: with start 1
     * the rows are cleared before the request is sent, so the list stays empty while page 1 loads.
     */
    private void getCommodityLitData(final boolean isRefresh, final boolean isLoadmore) {

        if (start == 1) {
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
        RetrofitClient.getShoppingApi().getChoiceActivity(MyApplication.sDataKeeper.get("guest_token", ""), industry_id, start)
                .compose(RxSchedulers.<ResponseEntity<List<CommodityListBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<CommodityListBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CommodityListBean>> responseEntity) {
                        // An empty page adds no rows and leaves hasMore as it was.
                        completeRefresh(isLoadmore, isRefresh);
                        if (responseEntity.getData().size() > 0) {

                            //如果当前页数量比总页数小就可以加载更多
                            hasMore = responseEntity.getCurrent_page() < responseEntity.getTotal_page();
                            SmartRefreshTool.finishLoadmoreOrStartRefresh(hasMore, smartRefreshLayout);
                            datas.addAll(responseEntity.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        completeRefresh(isLoadmore, isRefresh);
                        // A failed load-more undoes the increment made in onLoadmore, so the next
                        // attempt asks for the same page; e.g. start 3 fails and goes back to 2. A
                        // failed refresh leaves start at 1.
                        if (isLoadmore) {
                            start = start - 1;
                        }
                        ExceptionHandle.handleException(e);
                    }
                });
    }
    /**
     * Closes only the indicator that started this request; when both flags are false it closes
     * none.
     */
    private void completeRefresh(boolean isLoadmore, boolean isRefresh) {
        if (isLoadmore) smartRefreshLayout.finishLoadmore();
        if (isRefresh) smartRefreshLayout.finishRefresh();
    }
    /**
     * Turns off the header's last-update time, then installs the listeners that drive
     * getCommodityLitData.
     */
    private void initPtr( ) {
        SmartRefreshTool.hideRefreshTime(smartRefreshLayout);
        refreshHeader = (ClassicsHeader) smartRefreshLayout.getRefreshHeader();
        refreshHeader.setEnableLastTime(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                boolean networkConnected = SystemUtils.isNetworkConnected();
                // Without a network the refresh indicator is closed at once and start is left as
                // it was.
                if (networkConnected) {
                    // Resetting to 1 before the token check makes getCommodityLitData clear the
                    // rows and ask for the first page.
                    start = 1;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getCommodityLitData(true,false);
                        }
                    });
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Nothing is requested once the last page has loaded; start is advanced only when
                // a request follows.
                if (hasMore){
                    start++;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getCommodityLitData(false,true);
                        }
                    });
                }
            }
        });
    }

    /*************水平滑动布局******************/
    private void initHorizontalScrollView()
    {

        // Adds one item view per recommended product to the gallery and records its id in
        // commodityIds at the matching position.
        for (int i=0;i<recommendDatas.size();i++) {
            // A final copy of the index, so each click listener reads the id stored for its own
            // item.
            final int j = i;

            View view = mInflater.inflate(R.layout.sc_daily_horscroll_item, sc_daily_horscroll_gallery, false);
            ImageView img = (ImageView) view.findViewById(R.id.sc_daily_horscroll_item_img);
            TextView name = (TextView) view.findViewById(R.id.sc_daily_horscroll_item_name);
            TextView price = (TextView) view.findViewById(R.id.sc_daily_horscroll_item_price);

            Glide.with(mContext).load(recommendDatas.get(i).getThumbnail()).into(img);
            name.setText(recommendDatas.get(i).getTitle());
            price.setText("￥"+recommendDatas.get(i).getPrice());

            sc_daily_horscroll_gallery.addView(view);
            // Stored as an Integer so the click handler can pass it as a Serializable extra.
            commodityIds.add(Integer.valueOf(recommendDatas.get(i).getId()));
            sc_daily_horscroll_gallery.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent recommendIntent = new Intent(mContext, CommodityDetailActivity.class);
                    // The id is looked up by j at click time and sent under the extra key
                    // commodity_id.
                    recommendIntent.putExtra("commodity_id", (Serializable) commodityIds.get(j));
                    startActivity(recommendIntent);
                }
            });
        }
    }

}
