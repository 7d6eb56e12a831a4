/*
 * Lists the car models of one series. initParams reads series_id and brand_name from the extras
 * and attaches a vertical list backed by rDatas. It then calls getData once the guest token check
 * succeeds. getData fetches the series with the stored guest token, shows the brand logo and name,
 * appends the cars to rDatas and refreshes the adapter. CarAdapter renders each car's thumbnail,
 * name and two-decimal price, and a tap opens CarDetailActivity with that car's id.
 */
package com.zenralin.app.ui.car;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenralin.app.entities.CarListNotYearBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择车款的列表
 */

public class CarModelActivity extends BaseActivity {
    @BindView(R.id.car_model_logo)
    ImageView car_model_logo;
    @BindView(R.id.car_brand_name)
    TextView car_brand_name;
    @BindView(R.id.car_list)
    RecyclerView recyclerView;
    /**
     * Created in initParams before the token check can call getData, so it exists by the time
     * getData shows it.
     */
    LoadingDialog mLoading;
    /**
     * initParams overwrites this with the extra, which is null when the extra is absent.
     */
    private String from = "";
    /**
     * The default 1 is replaced in initParams, and getInt returns 0 if series_id is missing from
     * the extras.
     */
    private int series_id = 1;
    /**
     * mAdapter holds this same list instance, so getData appends here and then notifies the
     * adapter.
     */
    private List<CarListNotYearBean.CarsBean> rDatas = new ArrayList<>();
    private CarAdapter mAdapter;
    private String brand_name;

    /**
     * 获取布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_model;
    }

    /**
     * 初始化界面及其他功能
     */
    @Override
    protected void initParams() {
        setHeaderCenterText("选择车款");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarModelActivity.this.finish();
            }
        });

        from=getIntent().getStringExtra("from");
        // getExtras() is null when the intent carries no extras, so callers must pass series_id
        // and brand_name.
        series_id = getIntent().getExtras().getInt("series_id");
        brand_name = getIntent().getExtras().getString("brand_name");
        mLoading = new LoadingDialog(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over the still-empty list, so the screen starts with no rows until
        // getData fills it.
        mAdapter = new CarAdapter(this, rDatas);
        recyclerView.setAdapter(mAdapter);
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    public void getData() {

        mLoading.show();
        // The guest token is read from sDataKeeper, with an empty string when none is stored.
        RetrofitClient.getShoppingApi().getCarListNoYears(MyApplication.sDataKeeper.get("guest_token", ""),series_id)
                .compose(RxSchedulers.<CarListNotYearBean>applySchedulers())
                .subscribe(new ResponseObserve<CarListNotYearBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<CarListNotYearBean> response) {
                        mLoading.dismiss();
                        Glide.with(CarModelActivity.this).load(response.getData().getBrand().getThumbnail()).into(car_model_logo);
                        car_brand_name.setText(response.getData().getBrand().getName());
                        // addAll appends and rDatas is never cleared, so a second successful
                        // getData would list every car twice.
                        rDatas.addAll(response.getData().getCars());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

        private List<CarListNotYearBean.CarsBean> mDatas;
        private LayoutInflater mInflater;
        private Context mContext;
        /**
         * This formatter is shared by all rows and always prints exactly two decimals.
         */
        private DecimalFormat df = new DecimalFormat("0.00");

        public CarAdapter(Context context, List<CarListNotYearBean.CarsBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_select_car, parent, false);
            CarAdapter.ViewHolder viewHolder = new ViewHolder(view);
            // Child views are looked up once per holder and cached, so onBindViewHolder only sets
            // their content.
            viewHolder.item_car = (LinearLayout) view.findViewById(R.id.item_car);
            viewHolder.item_car_pic = (ImageView) view.findViewById(R.id.item_car_pic);
            viewHolder.item_car_name = (TextView) view.findViewById(R.id.item_car_name);
            viewHolder.item_car_price = (TextView) view.findViewById(R.id.item_car_price);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // A new listener is set on every bind, so a recycled holder always opens the car it
            // currently shows.
            holder.item_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent carInfo = new Intent(CarModelActivity.this, CarDetailActivity.class);
                    carInfo.putExtra("car_id", mDatas.get(position).getId());
                    startActivity(carInfo);
                }
            });
            Glide.with(mContext).load(mDatas.get(position).getThumbnail()).into(holder.item_car_pic);
            holder.item_car_name.setText(mDatas.get(position).getName());
            // For example, a price of 12.5 is shown as "¥ 12.50万".
            holder.item_car_price.setText("¥ " + df.format(Float.valueOf(mDatas.get(position).getPrice())) + "万");
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout item_car;
            ImageView item_car_pic;
            TextView item_car_name, item_car_price;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
