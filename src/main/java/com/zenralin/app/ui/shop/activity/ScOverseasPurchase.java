/*
 * Builds the overseas shopping home page: a banner image, a two-column grid of country entries and
 * a vertical list of selected commodities. initParams sets up both RecyclerViews and their click
 * handlers, then fires the banner, country and commodity requests once HttpUtil.judgeGuestToken
 * reports success. All three requests use the guest token stored in MyApplication.sDataKeeper, not
 * the user token. Only the commodity list is paged: start and hasMore are shared between
 * getChoiceCommodity and the pull handler in initPtr. The two inner adapters store each row's
 * position in the item view's tag and hand it to an OnItemClickListener, whose callbacks index the
 * activity's lists.
 */
package com.zenralin.app.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.banner.DensityUtils;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ImageLoader;
import com.zenralin.app.entities.shop.CommodityListBean;
import com.zenralin.app.entities.shop.ScBannerBean;
import com.zenralin.app.entities.shop.ScOverseaPurchaseBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.requestUtils.BannerUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 海淘首页
 */

public class ScOverseasPurchase extends BaseActivity {
    @BindView(R.id.fragment_rotate_header_with_view_group_frame_haitao)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.sc_oversea_purchase_listview)
    RecyclerView listview;
    @BindView(R.id.sc_overpurchase_gridview)
    RecyclerView gridView;
    @BindView(R.id.sc_overpurchase_banner)
    ImageView sc_overpurchase_banner;


    /**
     * Holds the id of the last commodity tapped, which is passed to CommodityDetailActivity.
     */
    private int commodity_id = 0;

    private OverseaRecyclerViewAdapter pAdapter;
    private OverseaRecyclerViewAdapterLV qAdapter;

    UserInfo userInfo = CurrentUserManager.getCurrentUser();
    private int totalPage = 1;
    /**
     * One-based page of the commodity list: raised by pull-up, set to 1 by onRefreshBegin, and
     * lowered after a failed load-more.
     */
    private int start = 1;
    private LoadingDialog mLoading;
    private boolean hasMore;                //是否有下一页   true有   false 没有
    private List<ScOverseaPurchaseBean> datas = new ArrayList<>();
    /**
     * Filled page by page by getChoiceCommodity; the list adapter and its click handler read this
     * same instance.
     */
    private List<CommodityListBean> SelectedCommodityDatas = new ArrayList<>();
    private List<ScBannerBean> bannerImg = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.sc_haitao;
    }

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);

        initPtr();
        // Two columns, so index 0 lands on the left, index 1 on the right and so on;
        // onBindViewHolder relies on that to pick its padding.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        gridView.setLayoutManager(gridLayoutManager);
        pAdapter = new OverseaRecyclerViewAdapter(this, datas);
        gridView.setAdapter(pAdapter);
        pAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mCountry = new Intent();
                mCountry.setClass(ScOverseasPurchase.this, ScCountryStores.class);
                // The country id and name are passed as extras to ScCountryStores.
                mCountry.putExtra("country_id", datas.get(position).getId());
                mCountry.putExtra("country_name", datas.get(position).getName());
                startActivity(mCountry);
            }
        });

        // Vertical scrolling is turned off, so the list lays out every row and the outer
        // pull-to-refresh frame does the scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(linearLayoutManager);
        qAdapter = new OverseaRecyclerViewAdapterLV(this, SelectedCommodityDatas);
        listview.setAdapter(qAdapter);
        qAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                commodity_id = SelectedCommodityDatas.get(position).getId();
                Intent mCommodity = new Intent();
                mCommodity.setClass(ScOverseasPurchase.this, CommodityDetailActivity.class);
                mCommodity.putExtra("commodity_id", commodity_id);
                startActivity(mCommodity);
            }
        });
        // The three requests start only after the guest token check succeeds; they run
        // independently and each updates its own view.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getBannerData();
                getCountryStore();
                getChoiceCommodity();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getBannerData() {
        // Shows the shared loading dialog; both the success and the error callback dismiss it.
        mLoading.show();
        new BannerUtil(MyApplication.sDataKeeper.get("guest_token", ""), "industry_4_banner", new BannerUtil.BannerCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ScBannerBean>> response) {
                mLoading.dismiss();
                // The banner list replaces the field as a whole; only its first entry is drawn,
                // and a null or empty list leaves the ImageView untouched.
                bannerImg = response.getData();
                if (bannerImg != null && !bannerImg.isEmpty()) {
                    Glide.with(ScOverseasPurchase.this).load(bannerImg.get(0).getUrl()).into(sc_overpurchase_banner);
                }

            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });

    }


    private void getCountryStore() {
        mLoading.show();
        RetrofitClient.getShoppingApi().getCountryData(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<ResponseEntity<List<ScOverseaPurchaseBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<ScOverseaPurchaseBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ScOverseaPurchaseBean>> response) {
                        mLoading.dismiss();
                        // The country list is cleared and refilled on success, so a repeated call
                        // replaces the grid instead of appending to it.
                        datas.clear();
                        datas.addAll(response.getData());
                        pAdapter.initListView(datas);

                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void getChoiceCommodity() {
        // On page 1 the old rows are dropped before the request, so a reload does not append
        // duplicates.
        if (start == 1) {
            SelectedCommodityDatas.clear();
        }

        // Sends a fixed 4 and the current page number with the guest token.
        RetrofitClient.getShoppingApi().getChoiceActivity(MyApplication.sDataKeeper.get("guest_token", ""), 4, start)
                .compose(RxSchedulers.<ResponseEntity<List<CommodityListBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<CommodityListBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CommodityListBean>> responseEntity) {
                        // An empty page leaves both the list and hasMore unchanged; only the
                        // spinner is stopped.
                        if (responseEntity.getData().size() > 0) {
                            SelectedCommodityDatas.addAll(responseEntity.getData());
                            // Example: current page 2 of total 2 sets hasMore false, which blocks
                            // any further pull-up.
                            hasMore = responseEntity.getCurrent_page() < responseEntity.getTotal_page();
                            qAdapter.initListView(SelectedCommodityDatas);

                        }
                        completeRefresh();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed load-more steps back one page so the next pull asks for the
                        // same page again; page 1 is never lowered to 0.
                        if (start > 1) {
                            start -= 1;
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
                // While hasMore is false the footer cannot be pulled, so no request goes past the
                // last page.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    // The page is raised before the token check; onFail lowers it again if the
                    // request fails.
                    start += 1;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getChoiceCommodity();
                        }
                    });

                } else {
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false keeps the header from being pulled down, so this screen has
                // pull-up paging only.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                start = 1;
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getChoiceCommodity();
                    }
                });

            }
        });

    }

    public void completeRefresh() {
        // Guarded so that a request that did not come from a pull gesture does not call
        // refreshComplete on an idle frame.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    @OnClick({R.id.sc_haitao_back, R.id.sc_haitao_gouwuche, R.id.sc_overpurchase_banner})
    public void OnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.sc_haitao_back:
                finish();
                break;
            case R.id.sc_haitao_gouwuche:
                // The cart needs a logged-in user; otherwise the login screen opens instead.
                if (UserInfo.isLogined()) {
                    intent = new Intent(this, ScShoppingTrolley.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Grid adapter for country entries. It is an inner class because onBindViewHolder reads the
     * activity's window manager to size each cell.
     */
    public class OverseaRecyclerViewAdapter extends RecyclerView.Adapter<OverseaRecyclerViewAdapter.OverseaViewHolder> implements View.OnClickListener {

        private OnItemClickListener mOnItemClickListener = null;
        private LayoutInflater mInflater;
        private List<ScOverseaPurchaseBean> mDatas;
        private Context mContext;


        public OverseaRecyclerViewAdapter(Context context, List<ScOverseaPurchaseBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        /**
         * Replaces the backing list reference and redraws every row; getCountryStore passes the
         * same list the adapter already holds.
         */
        public void initListView(final List<ScOverseaPurchaseBean> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        @Override
        public void onClick(View view) {
            // The position comes from the tag set in onBindViewHolder, so it is the index of the
            // last bind for that view.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public OverseaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.sc_haitao_item_1, viewGroup, false);
            final OverseaViewHolder viewHolder = new OverseaViewHolder(view);
            // One listener, the adapter itself, serves every row; rows are told apart only by
            // their tags.
            view.setOnClickListener(this);

            viewHolder.sc_haitao_guojia_pic = view.findViewById(R.id.sc_haitao_guojia_pic);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(OverseaViewHolder viewHolder, int i) {
            // Each cell is half the screen wide with a height scaled from that width. Example: a
            // 1080-pixel-wide screen gives 540 wide and (int)(540 * 0.567567) = 306 high.
            int ScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int viewWidth = ScreenWidth / 2;
            int viewHeight = (int) (viewWidth * 0.567567f);
            // Even positions sit in the left column and get 2dp padding on the right; odd
            // positions get 2dp padding on the left. Both get 4dp padding at the bottom.
            if (i % 2 == 0) {
                viewHolder.sc_haitao_guojia_pic.setPadding(0, 0, DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 4));
            } else {
                viewHolder.sc_haitao_guojia_pic.setPadding(DensityUtils.dp2px(mContext, 2), 0, 0, DensityUtils.dp2px(mContext, 4));
            }
            // Fixed pixel size set on every bind, replacing whatever layout parameters the
            // inflated layout had.
            viewHolder.sc_haitao_guojia_pic.setLayoutParams(new LinearLayout.LayoutParams(
                    viewWidth, viewHeight));
            ImageLoader.load(mContext, mDatas.get(i).getBanner(), viewHolder.sc_haitao_guojia_pic);
            // The tag stores the adapter position that onClick reads back.
            viewHolder.itemView.setTag(i);
        }

        //自定义的ViewHolder，持有每个Item的的所有界面元素
        public class OverseaViewHolder extends RecyclerView.ViewHolder {
            ImageView sc_haitao_guojia_pic;

            public OverseaViewHolder(View view) {
                super(view);

            }
        }
    }

    /**
     * List adapter for selected commodities: it draws one thumbnail per row and reports taps by
     * position, the same way as the grid adapter.
     */
    public class OverseaRecyclerViewAdapterLV extends RecyclerView.Adapter<OverseaRecyclerViewAdapterLV.OverseaViewHolderLV> implements View.OnClickListener {

        private OnItemClickListener mOnItemClickListener = null;
        private LayoutInflater mInflater;
        private List<CommodityListBean> mDatas;
        private Context mContext;

        public OverseaRecyclerViewAdapterLV(Context context, List<CommodityListBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        /**
         * Replaces the list reference and redraws every row; getChoiceCommodity passes the list
         * the adapter already holds.
         */
        public void initListView(final List<CommodityListBean> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public OverseaViewHolderLV onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.sc_daily_total_item, viewGroup, false);
            final OverseaViewHolderLV viewHolder = new OverseaViewHolderLV(view);
            view.setOnClickListener(this);
            viewHolder.sc_daily_total_item_img = view.findViewById(R.id.sc_daily_total_item_img);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(OverseaViewHolderLV viewHolder, int i) {

            ImageLoader.load(mContext, mDatas.get(i).getThumbnail(), viewHolder.sc_daily_total_item_img);
            // The tag stores the adapter position that onClick reads back.
            viewHolder.itemView.setTag(i);
        }


        //自定义的ViewHolder，持有每个Item的的所有界面元素
        public class OverseaViewHolderLV extends RecyclerView.ViewHolder {
            ImageView sc_daily_total_item_img;

            public OverseaViewHolderLV(View view) {
                super(view);

            }
        }
    }


    /**
     * Callback shared by both adapters; the position is an index into the list each adapter was
     * given.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Adds space to the left, right and bottom of every item, and to the top of the first child
     * only, so items in a column are separated by one space.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Only the child at position 0 gets top space; the others are spaced by the bottom
            // space of the item above.
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }


}
