/*
 * Shows the car series of one brand, taken from the launching intent. initParams reads the brand
 * extras, fills the header with its name and logo, and hands the shared mList to the adapter. It
 * then requests the series once a guest token is confirmed. The response is appended to mList and
 * the adapter is notified. Tapping a row opens CarActivity with that series id and the incoming
 * from value forwarded unchanged.
 */
package com.zenralin.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zenralin.app.entities.CarSeriesBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CarSeriesActivity extends BaseActivity {

    @BindView(R.id.rv_car_series) public  RecyclerView rvCarSeries;
    @BindView(R.id.rv_car_top)public RelativeLayout rv_car_top;
    @BindView(R.id.iv_logo)ImageView iv_logo;
    @BindView(R.id.tv_name)TextView tv_name;
    private RecyclerViewAdapter adapter;
    /**
     * The adapter holds this same list instance, so getSeriesList changes it in place instead of
     * assigning a new list; a reassigned list would never reach the adapter.
     */
    private ArrayList<CarSeriesBean> mList = new ArrayList<>();
    /**
     * Never read here; it is only passed on to CarActivity.
     */
    private String from;
    private int brand_id;
    private String brand_name;
    private String brand_logo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_series;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("选择车系");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        from = getIntent().getStringExtra("from");
        // Requires the intent to carry extras; getInt yields 0 when brand_id is absent.
        brand_id = getIntent().getExtras().getInt("brand_id");
        brand_name = getIntent().getExtras().getString("brand_name");
        brand_logo = getIntent().getExtras().getString("brand_logo");
        tv_name.setText(brand_name);
        Glide.with(this).load(brand_logo).into(iv_logo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarSeries.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(this, mList);
        rvCarSeries.setAdapter(adapter);
        // The series request sends the guest token, so it is started only from the success
        // callback of judgeGuestToken.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getSeriesList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void getSeriesList(){
        // Cleared before each request so a repeated call replaces rows instead of appending
        // duplicates.
        mList.clear();
        // The loading dialog is dismissed in both onSuccess and onFail.
        mLoading.show();
        RetrofitClient.getShoppingApi().getSeriesList(MyApplication.sDataKeeper.get("guest_token",""),brand_id )
                .compose(RxSchedulers.<ResponseEntity<List<CarSeriesBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<CarSeriesBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CarSeriesBean>> response) {
                        mLoading.dismiss();
                        mList.addAll(response.getData());
                        // The brand header is made visible only once at least one series has
                        // arrived; an empty result leaves its visibility as it was.
                        if(mList.size()>0){
                            rv_car_top.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * Renders the activity's mList by reference, so getItemCount always follows what getSeriesList
     * put there.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<CarSeriesBean> mDatas;
        private Context mContext;
        /**
         * Always prints two decimals, for example 12.5 becomes "12.50".
         */
        private DecimalFormat df = new DecimalFormat("0.00");

        public RecyclerViewAdapter(Context context, List<CarSeriesBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView;
            // attachToRoot is false because the RecyclerView attaches item views itself.
            itemView = mInflater.inflate(R.layout.item_car_series, viewGroup, false);

            RecyclerViewAdapter.ViewHolder viewHolder = new RecyclerViewAdapter.ViewHolder(itemView);
            // Child views are looked up once per holder and cached, so binding avoids repeated
            // findViewById calls.
            viewHolder.item_car_series = (LinearLayout) itemView.findViewById(R.id.item_car_series);
            viewHolder.item_series_pic = (ImageView)itemView.findViewById(R.id.item_series_pic);
            viewHolder.item_series_name = (TextView) itemView.findViewById(R.id.item_series_name);
            viewHolder.item_series_price = (TextView) itemView.findViewById(R.id.item_series_price);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            viewHolder.item_car_series.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent car = new Intent(CarSeriesActivity.this,CarActivity.class);
                    car.putExtra("from",from);
                    // The row's id goes on as series_id, together with the original from value.
                    car.putExtra("series_id",Integer.valueOf(mDatas.get(position).getId()));
                    startActivity(car);
                }
            });

            Glide.with(mContext).load(mDatas.get(position).getThumbnail()).into(viewHolder.item_series_pic);
            viewHolder.item_series_name.setText(mDatas.get(position).getName());
            // Both ends of the range come out with two decimals: a begin price of 10.5 and an end
            // price of 20 give "¥ 10.50万 ~ ¥ 20.00万".
            viewHolder.item_series_price.setText("¥ "+df.format(Float.valueOf(mDatas.get(position).getBegin_price()))+"万 ~ ¥ "+df.format(Float.valueOf(mDatas.get(position).getEnd_price()))+"万");
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout item_car_series;
            ImageView item_series_pic;
            TextView item_series_name;
            TextView item_series_price;
            public ViewHolder(View view) {
                super(view);
            }
        }

    }

}
