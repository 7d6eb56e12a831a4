/*
 * Shows a list of merchants whose source, row layout and tap action depend on the "from" intent
 * extra. initParams reads that extra into fromActivity: 0 for the home route, 1 for the three
 * selection routes. It also sets up pull-to-refresh and attaches an adapter that shares mList.
 * Every onResume checks the guest token, clears mList, and reloads either the location-based list
 * or the list for car_id. When binding each row, the adapter reads from again to choose which
 * fields show and whether a tap opens the merchant's detail, returns the choice to the caller, or
 * goes on to an inquiry order.
 */
package com.zenralin.app.ui.home.merchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.zenralin.app.entities.MerchantBean;
import com.zenralin.app.ui.car.InquiryOrderActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MerchantActivity extends BaseActivity {

    @BindView(R.id.merchant_list)
    public RecyclerView mMerchantList;
    @BindView(R.id.no_merchant)
    public RelativeLayout mNoMerchant;

    /**
     * Entry route. initParams, onBindViewHolder and the row click handler all branch on it. A
     * value other than the four checked strings leaves fromActivity at 0.
     */
    private String from = "";
    private RecyclerViewAdapter adapter;
    /**
     * Set to 0 for home (location list, with distance, summary and icon shown) and to 1 for the
     * selection routes (list by car_id, logo image).
     */
    private int fromActivity;
    /**
     * Latitude and longitude sent with the getMerchantList request.
     */
    private float lat = 0;
    private float lng = 0;
    /**
     * Extras from the CarDetailActivity route that are passed on to InquiryOrderActivity when a
     * row is tapped. car_id also filters the list in getAllMerchantList.
     */
    private String car_name;
    private int type;
    private int car_id;

    PtrClassicFrameLayout ptrFrame;

    /**
     * checkCanDoLoadMore allows a pull-up only while this is true.
     */
    private boolean hasMore = false;
    private int count = 10;
    private int start = 1;

    /**
     * The same list object is held by the adapter, so the loaders must mutate it in place rather
     * than assign a new list.
     */
    private List<MerchantBean> mList = new ArrayList<MerchantBean>();

    /**
     * Formats distances with exactly two decimals, for example 350 gives "350.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant;
    }

    @Override
    protected void initParams() {

        // The intent must carry "from", because equals is called on it directly.
        from = getIntent().getStringExtra("from");
        if (from.equals("home")) {
            fromActivity = 0;
            setHeaderCenterText("附近经销商");
        } else if (from.equals("inquiry") || from.equals("order")) {
            fromActivity = 1;
            setHeaderCenterText("选择经销商");
            car_id = getIntent().getExtras().getInt("car_id");
        } else if (from.equals("CarDetailActivity")) {
            fromActivity = 1;
            setHeaderCenterText("选择经销商");
            type = getIntent().getExtras().getInt("type");
            car_id = getIntent().getExtras().getInt("car_id");
            car_name = getIntent().getExtras().getString("car_name");
        }

        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPtr();

        // mMerchantList must already be bound from the layout when this runs, or these calls fail.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMerchantList.setLayoutManager(layoutManager);
        // The adapter receives mList itself, not a copy, which is why the loaders can refill it
        // and then just call notifyDataSetChanged.
        adapter = new RecyclerViewAdapter(this, mList);
        mMerchantList.setAdapter(adapter);
    }

    /**
     * Reloads on every resume, so returning from another screen refreshes the list. Each load
     * starts only from the success callback of HttpUtil's guest-token check, because both requests
     * send the stored guest_token.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (fromActivity == 0) {
            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getLocalMerchantList();
                }
            });
        } else {
            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getAllMerchantList();
                }
            });
        }
    }

    /**
     * The back key finishes the activity and returns false (not consumed). Every other key goes to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    /**
     * Home-route loader. On success, the response data is appended to the just-cleared mList and
     * the list is redrawn. On failure, the loading indicator is closed and the error goes to
     * ExceptionHandle, leaving the list empty.
     */
    public void getLocalMerchantList() {
        // Cleared before each request so repeated loads don't append duplicates. The adapter is
        // notified of the empty list at once, and again when a response arrives.
        mList.clear();
        adapter.notifyDataSetChanged();
        mLoading.show();
        RetrofitClient.getShoppingApi().getMerchantList(MyApplication.sDataKeeper.get("guest_token", ""), lat, lng)
                .compose(RxSchedulers.<ResponseEntity<List<MerchantBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<MerchantBean>>() {

                    @Override
                    public void onSuccess(ResponseEntity<List<MerchantBean>> response) {
                        mLoading.dismiss();
                        mList.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    //获取所有经销商api
    public void getAllMerchantList() {
        // Follows the same clear, show, request and append sequence as getLocalMerchantList, but
        // the server filters by car_id instead of position. onResume calls it when fromActivity is
        // not 0.
        mList.clear();
        adapter.notifyDataSetChanged();
        mLoading.show();
        RetrofitClient.getShoppingApi().getAllMerchantList(MyApplication.sDataKeeper.get("guest_token", ""), car_id)
                .compose(RxSchedulers.<ResponseEntity<List<MerchantBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<MerchantBean>>() {

                    @Override
                    public void onSuccess(ResponseEntity<List<MerchantBean>> response) {
                        mLoading.dismiss();
                        mList.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Looks the frame up by id itself instead of through a binding. Load-more is allowed only when
     * hasMore is true and the content can be pulled up. A pull-down refresh is allowed whenever
     * the content can be pulled down.
     */
    private void initPtr() {
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                if (hasMore) {
                    return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
                } else
                    return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (!hasMore) {
                    // With nothing more to load, the pull-up is closed at once.
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down only ends the refresh animation straight away and calls neither
                // loader, so new data appears only on the next onResume.
                completeRefresh();
            }
        });
    }

    /**
     * The isRefreshing guard makes this do nothing when no refresh or load-more is in progress.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * Renders mDatas rows. It reads the activity's from, fromActivity, df and car fields, so it
     * only works as an inner class of a live MerchantActivity.
     */
    public class RecyclerViewAdapter extends
            RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<MerchantBean> mDatas;

        private Context mContext;

        public RecyclerViewAdapter(Context context, List<MerchantBean> datas) {
            mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * 创建ViewHolder
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false because the RecyclerView attaches rows itself. Each
            // child view is found once here and cached in the holder, so binding needs no lookups.
            View itemView = mInflater.inflate(
                    R.layout.item_merchant, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(itemView);

            viewHolder.merchant_img = (ImageView) itemView.findViewById(R.id.merchant_img);
            viewHolder.merchant_name = (TextView) itemView.findViewById(R.id.merchant_name);
            viewHolder.merchant_type = (TextView) itemView.findViewById(R.id.merchant_type);
            viewHolder.merchant_distance = (TextView) itemView.findViewById(R.id.merchant_distance);
            viewHolder.merchant_business = (TextView) itemView.findViewById(R.id.merchant_business);
            viewHolder.merchant_address = (TextView) itemView.findViewById(R.id.merchant_address);
            viewHolder.item_merchant = (LinearLayout) itemView.findViewById(R.id.item_merchant);
            viewHolder.ll_business = (LinearLayout) itemView.findViewById(R.id.ll_business);

            return viewHolder;
        }

        /**
         * 设置值
         */
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {

            // Visibility is set on every bind because holders are recycled between rows.
            if (from.equals("home")) {
                viewHolder.ll_business.setVisibility(View.VISIBLE);
                viewHolder.merchant_distance.setVisibility(View.VISIBLE);
            } else if (from.equals("inquiry") || from.equals("order") || from.equals("CarDetailActivity")) {
                viewHolder.ll_business.setVisibility(View.GONE);
                viewHolder.merchant_distance.setVisibility(View.GONE);
            }

            if (mDatas.get(i).getName() != null) {
                viewHolder.merchant_name.setText(mDatas.get(i).getName());
            }
            if (mDatas.get(i).getAddress() != null) {
                viewHolder.merchant_address.setText(mDatas.get(i).getAddress());
            }
            // The label chooses the badge style: each of the two specific values gets its own
            // colour and border drawable, and any other label gets the third style.
            if (mDatas.get(i).getLabel() != null) {
                viewHolder.merchant_type.setText(mDatas.get(i).getLabel());
                viewHolder.merchant_type.setVisibility(View.VISIBLE);
                if (mDatas.get(i).getLabel().equals("综合")) {
                    viewHolder.merchant_type.setTextColor(Color.parseColor("#FC9C26"));
                    viewHolder.merchant_type.setBackgroundResource(R.drawable.common_orange_border);
                } else if (mDatas.get(i).getLabel().equals("自营")) {
                    viewHolder.merchant_type.setTextColor(Color.parseColor("#e93b39"));
                    viewHolder.merchant_type.setBackgroundResource(R.drawable.common_red_border_radius2);
                } else {
                    viewHolder.merchant_type.setTextColor(Color.parseColor("#23A4FF"));
                    viewHolder.merchant_type.setBackgroundResource(R.drawable.common_blue_border);
                }
            }

            // Only the home route shows distance and summary and loads the icon. The selection
            // routes load the logo instead.
            if (fromActivity == 0) {
                float distance = 0;
                // The distance arrives as a string and is treated as kilometres. It is read as 0
                // when absent, and a non-numeric string makes Float.valueOf throw.
                if (mDatas.get(i).getDistance() != null) {
                    distance = Float.valueOf(mDatas.get(i).getDistance());
                }

                // Below 1 km the distance is shown in metres: "0.35" gives 350.00m, "2.5" gives
                // 2.50km, and a missing value shows 0.00m.
                if (distance < 1) {
                    viewHolder.merchant_distance.setText(df.format(distance * 1000) + "m");
                } else {
                    viewHolder.merchant_distance.setText(df.format(distance) + "km");
                }
                if (mDatas.get(i).getSummary() != null) {
                    viewHolder.merchant_business.setText(mDatas.get(i).getSummary());
                }
                if (mDatas.get(i).getIcon() != null) {
                    Glide.with(mContext).load(mDatas.get(i).getIcon()).into(viewHolder.merchant_img);
                } else {
                    // A null model cancels the row's earlier load and clears its image.
                    Glide.with(mContext).load((String) null).into(viewHolder.merchant_img);
                }
            } else if (fromActivity == 1) {
                if (mDatas.get(i).getLogo() != null) {
                    Glide.with(mContext).load(mDatas.get(i).getLogo()).into(viewHolder.merchant_img);
                } else {
                    // A null model cancels the row's earlier load and clears its image.
                    Glide.with(mContext).load((String) null).into(viewHolder.merchant_img);
                }
            }

            // Each bind sets a new listener, replacing the recycled row's old one. The listener
            // captures position i as it was at bind time.
            viewHolder.item_merchant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (from.equals("home")) {
                        Intent intent = new Intent(MerchantActivity.this, MerchantDetailActivity.class);
                        intent.putExtra("merchant_id", mDatas.get(i).getId());
                        startActivity(intent);
                    } else if (from.equals("inquiry") || from.equals("order")) {        //创建订单的时候
                        Intent intent = new Intent();
                        intent.putExtra("merchant_id", mDatas.get(i).getId());
                        intent.putExtra("merchant_name", mDatas.get(i).getName());
                        // Result code 100, carrying merchant_id and merchant_name, hands the
                        // choice back to the screen that started this one, and the activity then
                        // closes.
                        setResult(100, intent);
                        MerchantActivity.this.finish();
                    } else if (from.equals("CarDetailActivity")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, InquiryOrderActivity.class);
                        intent.putExtra("car_id", car_id);
                        intent.putExtra("type", type);
                        intent.putExtra("car_name", car_name);
                        intent.putExtra("from", "MerchantActivity");
                        // merchant_id goes as a String here, while the home and order routes put
                        // getId() as it is returned.
                        intent.putExtra("merchant_id", mDatas.get(i).getId() + "");
                        intent.putExtra("merchant_name", mDatas.get(i).getName());
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * 自定义的ViewHolder，持有每个Item的的所有界面元素
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout item_merchant, ll_business;
            TextView merchant_name, merchant_type, merchant_distance, merchant_business, merchant_address;
            ImageView merchant_img;

            /**
             * The fields are filled by onCreateViewHolder after construction, not here.
             */
            public ViewHolder(View view) {

                super(view);
            }
        }
    }
}
