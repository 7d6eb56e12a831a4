/*
 * Shows car series from a condition search in a two-column grid, with three sort tabs and pull-up
 * paging. initParams seeds the shared SelectContent.SearchUrl map from the launching intent, adds
 * the paging keys, wires the pull handler and adapter, then loads page 1. Each sort tab resets to
 * page 1, rewrites the "sort" key and reloads. getResultList passes the whole map to
 * getContionCarList once HttpUtil.judgeGuestToken succeeds, appends the rows to mList (which the
 * adapter reads directly) and switches between the data and no-data layouts. The tab handlers, the
 * load-more handler and the response callbacks all share the fields start, hasMore and
 * needShowLoadingDlg.
 */
package com.zenralin.app.ui.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.CarSeriesBean;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class SelectCarResultActivity extends BaseActivity {

    @BindView(R.id.fragment_rotate_header_with_view_group_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_have_data)
    LinearLayout ly_have_data;
    @BindView(R.id.car_result_list)
    public RecyclerView mCarResultList;
    /**
     * Built over mList itself, so changes to mList only need a notifyDataSetChanged call.
     */
    private RecyclerViewAdapter adapter;
    @BindView(R.id.ly_nodata)
    LinearLayout ly_nodata;
    @BindView(R.id.view_hot)
    public View view_hot;
    @BindView(R.id.view_price)
    public View view_price;
    @BindView(R.id.view_multiple)
    public View view_multiple;
    @BindView(R.id.search_shang_hei_2)
    ImageView search_shang_hei_2;
    @BindView(R.id.search_xia_hei_2)
    ImageView search_xia_hei_2;

    /**
     * Name of the launching screen, taken from the "from" extra; it decides how SearchUrl is
     * seeded.
     */
    private String from;
    /**
     * Stays 0 or 1; its parity picks the next price direction, and the other tabs reset it to 0 so
     * the next price tap starts with sort 1.
     */
    private int mPriceChoiceCount = 0;
    /**
     * True for the first load and tab reloads; load-more sets it false so paging shows only the
     * pull footer.
     */
    private boolean needShowLoadingDlg = true;
    /**
     * Page size, sent as "per_count".
     */
    private int count = 10;
    /**
     * 1-based page sent as "start"; a value of 1 makes getResultList clear the list before
     * requesting.
     */
    private int start = 1;
    /**
     * Taken from the last successful response; gates both pull-up checks in initPtr.
     */
    private boolean hasMore;

    private UserInfo mCurrentUser;

    private List<CarSeriesBean> mList = new ArrayList<>();
    /**
     * Sort code sent as "sort": 0 from selectHot, 1 or 2 from selectPrice, 3 from selectMultiple.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car_result;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("选车结果");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Needs extras containing "from"; with neither extras nor that key this line cannot
        // proceed.
        from = getIntent().getExtras().getString("from");
        // A keyword search replaces every earlier condition with the keyword alone.
        if (from.equals("SearchCar")) {
            SelectContent.SearchUrl.clear();
            SelectContent.SearchUrl.put("keyword", getIntent().getExtras().getString("keyword"));
        } else if (from.equals("CarFragment")) {
            SelectContent.SearchUrl.clear();
            // The int quick_id is stored as text, since the map holds strings.
            SelectContent.SearchUrl.put("quick_id", "" + getIntent().getExtras().getInt("quick_id"));
        } else if (from.equals("ConditionSeleCarActivity")) {

        }
        // Other callers, ConditionSeleCarActivity included, leave the map uncleared so its
        // existing conditions are kept; every caller then gets the paging keys on top.
        SelectContent.SearchUrl.put("page", "true");
        SelectContent.SearchUrl.put("per_count", "" + count);
        SelectContent.SearchUrl.put("start", "" + start);
        initPtr();
        // Two columns per row.
        GridLayoutManager conditionManager = new GridLayoutManager(SelectCarResultActivity.this, 2);
        mCarResultList.setLayoutManager(conditionManager);
        adapter = new RecyclerViewAdapter(SelectCarResultActivity.this, mList);
        mCarResultList.setAdapter(adapter);
        getResultList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Resets paging, the price toggle and both arrow icons, shows only the hot indicator, then
     * reloads with sort 0.
     */
    @OnClick(R.id.result_hot)
    public void selectHot() {
        start = 1;
        SelectContent.SearchUrl.put("start", "" + start);
        needShowLoadingDlg = true;
        view_hot.setVisibility(View.VISIBLE);
        view_price.setVisibility(View.GONE);
        view_multiple.setVisibility(View.GONE);
        mPriceChoiceCount = 0;
        search_xia_hei_2.setImageResource(R.drawable.search_xia_hei_2);
        search_shang_hei_2.setImageResource(R.drawable.search_shang_hei_2);
        type = 0;
        SelectContent.SearchUrl.put("sort", "" + type);
        getResultList();
    }

    @OnClick(R.id.result_price)
    public void selectPrice() {
        start = 1;
        SelectContent.SearchUrl.put("start", "" + start);
        needShowLoadingDlg = true;
        view_hot.setVisibility(View.GONE);
        view_price.setVisibility(View.VISIBLE);
        view_multiple.setVisibility(View.GONE);
        // Alternates per tap: first tap gives sort 1 and count 1, second gives sort 2 and count 0,
        // third gives sort 1 again.
        if (mPriceChoiceCount % 2 == 0) {
            type = 1;
            SelectContent.SearchUrl.put("sort", "" + type);
            mPriceChoiceCount = 1;
            search_xia_hei_2.setImageResource(R.drawable.search_xia_hei_2);
            search_shang_hei_2.setImageResource(R.drawable.search_shang_hong_2);
        } else {
            type = 2;
            SelectContent.SearchUrl.put("sort", "" + type);
            mPriceChoiceCount = 0;
            search_xia_hei_2.setImageResource(R.drawable.search_xia_hong_2);
            search_shang_hei_2.setImageResource(R.drawable.search_shang_hei_2);
        }
        getResultList();
    }

    @OnClick(R.id.result_multiple)
    public void selectMultiple() {
        // Same reset as selectHot, but with the multiple indicator and sort 3.
        start = 1;
        SelectContent.SearchUrl.put("start", "" + start);
        needShowLoadingDlg = true;
        view_hot.setVisibility(View.GONE);
        view_price.setVisibility(View.GONE);
        view_multiple.setVisibility(View.VISIBLE);
        mPriceChoiceCount = 0;
        search_xia_hei_2.setImageResource(R.drawable.search_xia_hei_2);
        search_shang_hei_2.setImageResource(R.drawable.search_shang_hei_2);
        type = 3;
        SelectContent.SearchUrl.put("sort", "" + type);
        getResultList();
    }

    /**
     * Shows the dialog if asked, clears the rows on page 1, then requests the page currently in
     * SearchUrl and appends the result; the ptr footer is released on both success and failure.
     */
    private void getResultList() {
        if (needShowLoadingDlg) {
            mLoading.show();
        }
        // Clearing here, not on response, keeps a new sort from briefly showing rows of the old
        // order.
        if (start == 1) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        // The request is made only in the success callback, and it reads the guest token from
        // sDataKeeper with "" as fallback.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi()
                        .getContionCarList(MyApplication.sDataKeeper.get("guest_token", ""), SelectContent.SearchUrl)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<List<CarSeriesBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<CarSeriesBean>> responseEntity) {
                                // For example current_page 2 of total_page 3 gives true, so
                                // pull-up stays enabled; 3 of 3 gives false.
                                hasMore = responseEntity.getCurrent_page() < responseEntity.getTotal_page();
                                // The empty view is shown only when no rows are loaded at all.
                                if (responseEntity.getData().size() <= 0 && mList.isEmpty()) {
                                    ly_have_data.setVisibility(View.GONE);
                                    ly_nodata.setVisibility(View.VISIBLE);
                                } else {
                                    ly_have_data.setVisibility(View.VISIBLE);
                                    ly_nodata.setVisibility(View.GONE);
                                }
                                // Rows are appended after the visibility check so that check still
                                // sees earlier pages.
                                mList.addAll(responseEntity.getData());
                                adapter.notifyDataSetChanged();
                                // Dismissed on every response, including load-more pages where it
                                // was not shown.
                                mLoading.dismiss();
                                completeRefresh();
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                // A first-page failure switches to the empty view, after the dialog
                                // and footer are released; a load-more failure keeps the rows.
                                mLoading.dismiss();
                                completeRefresh();
                                ExceptionHandle.handleException(throwable);
                                // Rolling back keeps start on the last loaded page: a failed page
                                // 3 sets start to 2, so the next pull-up asks for page 3 again.
                                if (start > 1) {
                                    start--;
                                    SelectContent.SearchUrl.put("start", "" + start);
                                } else {
                                    ly_have_data.setVisibility(View.GONE);
                                    ly_nodata.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Binds each CarSeriesBean to an item_select_car_result cell; mDatas is the activity's mList.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<CarSeriesBean> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public SelectCarResultActivity.RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                                                         int viewType) {
            // Views are looked up once here and cached in the holder, so binding does no
            // findViewById.
            View view = mInflater.inflate(R.layout.item_select_car_result, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);

            holder.select_car_result_wrap = (LinearLayout) view.findViewById(R.id.select_car_result_wrap);
            holder.banner_img = (ImageView) view.findViewById(R.id.banner_img);
            holder.series_name = (TextView) view.findViewById(R.id.series_name);
            holder.series_price = (TextView) view.findViewById(R.id.series_price);

            return holder;
        }


        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
                // Tapping a cell opens CarModelActivity with this row's name and numeric series
                // id.
                viewHolder.select_car_result_wrap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent car = new Intent(SelectCarResultActivity.this, CarModelActivity.class);
                        car.putExtra("from", "SelectCarResultActivity");
                        car.putExtra("brand_name", mDatas.get(position).getName());
                        car.putExtra("series_id", Integer.valueOf(mDatas.get(position).getId()));
                        startActivity(car);
                    }
                });
                // Glide loads the thumbnail into the cell's image asynchronously.
                Glide.with(mContext).load(mDatas.get(position).getThumbnail()).into(viewHolder.banner_img);
                viewHolder.series_name.setText(mDatas.get(position).getName());
                // Begin and end prices are joined as a range, e.g. 10 and 25 give "10万~25万".
                viewHolder.series_price.setText(mDatas.get(position).getBegin_price() + "万~" + mDatas.get(position)
                        .getEnd_price() + "万");
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout select_car_result_wrap;
            ImageView banner_img;
            TextView series_name;
            TextView series_price;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }

        private LayoutInflater mInflater;
        private List<CarSeriesBean> mDatas;
    }

    /**
     * Allows only pull-up load-more; pull-down refresh never starts because checkCanDoRefresh
     * returns false.
     */
    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // With hasMore false the footer cannot be pulled even at the bottom of the list.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    needShowLoadingDlg = false;
                    start++;
                    SelectContent.SearchUrl.put("start", "" + start);
                    getResultList();
                } else {
                    // Releases the footer if a load-more began after the last page.
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
    }

    /**
     * Only ends a pull that is in progress, so calls after loads started by tabs or initParams do
     * nothing.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

}
