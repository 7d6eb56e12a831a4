/*
 * Shows the cars of one tab of a car series as a vertical list and hands a tapped car to the
 * screen that asked for it. initParams reads the caller tag, a tab index and the serialized series
 * list from the fragment arguments. It takes that tab's cars and gives the list to CarAdapter. A
 * tap either posts the car on EventBus and unwinds activities toward the caller's class, or opens
 * the car detail screen. In comparison mode, cars already chosen appear greyed out and cannot be
 * tapped.
 */
package com.zenralin.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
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

import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.entities.CarListBean;
import com.zenralin.app.event.SelectCarEvent;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.car.CarCompareActivity;
import com.zenralin.app.ui.home.calculation.BuyCarCalculationActivity;
import com.zenralin.app.ui.home.calculation.CalculationActivity;
import com.zenralin.app.ui.home.calculation.SubsidyDetailActivity;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.ui.home.tailor.PersonalTailorActivity;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CarInfoFragment extends BaseFragment {

    @BindView(R.id.car_list)
    public RecyclerView mCarList;

    @BindView(R.id.no_car)
    public RelativeLayout mNoCar;

    private CarAdapter adapter;

    private boolean hasMore = false;
    private int count = 10;
    private int start = 1;
    private int type;
    private int series_id;

    private List<CarListBean.CarsBean> cars = new ArrayList<>();
    private String from = "";
    private String frag_tab = "2017";

    @BindView(R.id.fragment_rotate_header_with_view_group_frame)
    PtrClassicFrameLayout ptrFrame;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_info;
    }

    @Override
    protected void initParams() {
        from = getArguments().getString("from");
        type = getArguments().getInt("type");
        // type is used as the index into the series list, so it must lie within its size. A null
        // or empty list leaves cars empty, and no rows are shown.
        List<CarListBean> carsList = (List<CarListBean>) getArguments().getSerializable("series_datas");
        if (carsList != null && carsList.size() > 0) {
            cars = carsList.get(type).getCars();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCarList.setLayoutManager(linearLayoutManager);
        // The adapter holds this same list object and reads rows from it by position.
        adapter = new CarAdapter(getActivity(), cars);
        mCarList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (!hasMore) {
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

    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {
        /**
         * Two fixed decimals: a price of 12.5 is shown as "¥ 12.50万".
         */
        private DecimalFormat df = new DecimalFormat("0.00");
        private LayoutInflater mInflater;
        private List<CarListBean.CarsBean> mDatas;
        private Context mContext;

        public CarAdapter(Context context, List<CarListBean.CarsBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.item_select_car, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.item_car = (LinearLayout) view.findViewById(R.id.item_car);
            viewHolder.item_car_pic = (ImageView) view.findViewById(R.id.item_car_pic);
            viewHolder.item_car_name = (TextView) view.findViewById(R.id.item_car_name);
            viewHolder.item_car_price = (TextView) view.findViewById(R.id.item_car_price);
            viewHolder.item_rl_pic = (RelativeLayout) view.findViewById(R.id.rl_pic);
            // The inflated default text colours are kept so binding can restore them after a
            // recycled holder was greyed out.
            viewHolder.nameColors = viewHolder.item_car_name.getTextColors();
            viewHolder.priceColors = viewHolder.item_car_price.getTextColors();
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // The picture area is hidden for every row.
            viewHolder.item_rl_pic.setVisibility(View.GONE);
            viewHolder.item_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For each of the five recognised caller tags, the chosen car is posted as a
                    // SelectCarEvent and popActivityUntilOne is called with that caller's class.
                    // Any other tag, including null, opens the detail screen with the car id.
                    if (from != null && from.equals("PersonalTailorActivity")) {
                        EventBus.getDefault().post(new SelectCarEvent(mDatas.get(position)));
                        ActivityManager.getInstance().popActivityUntilOne(PersonalTailorActivity.class);
                    } else if (from != null && from.equals("CalculationActivity")) {
                        EventBus.getDefault().post(new SelectCarEvent(mDatas.get(position)));
                        ActivityManager.getInstance().popActivityUntilOne(CalculationActivity.class);
                    } else if (from != null && from.equals("SubsidyDetailActivity")) {
                        EventBus.getDefault().post(new SelectCarEvent(mDatas.get(position)));
                        ActivityManager.getInstance().popActivityUntilOne(SubsidyDetailActivity.class);
                    } else if (from != null && from.equals("BuyCarCalculationActivity")) {
                        EventBus.getDefault().post(new SelectCarEvent(mDatas.get(position)));
                        ActivityManager.getInstance().popActivityUntilOne(BuyCarCalculationActivity.class);
                    } else if (from != null && from.equals("CarCompareActivity")) {
                        EventBus.getDefault().post(new SelectCarEvent(mDatas.get(position)));
                        ActivityManager.getInstance().popActivityUntilOne(CarCompareActivity.class);
                    } else {
                        Intent carInfo = new Intent(getActivity(), CarDetailActivity.class);
                        carInfo.putExtra("car_id", mDatas.get(position).getId());
                        startActivity(carInfo);
                    }
                }
            });
            viewHolder.item_car_name.setText(mDatas.get(position).getName());
            viewHolder.item_car_price.setText("¥ " + df.format(Float.valueOf(mDatas.get(position).getPrice())) + "万");
            // In comparison mode only, a car whose id is already in SelectContent.selectCarsID is
            // greyed and its row disabled, so it cannot be picked twice. The else branch restores
            // the colours and re-enables the row, which a recycled holder needs after it showed a
            // disabled car.
            if (from != null && from.equals("CarCompareActivity") && SelectContent.selectCarsID.contains(mDatas.get(position).getId())) {
                viewHolder.item_car_name.setTextColor(Color.rgb(160, 160, 160));
                viewHolder.item_car_price.setTextColor(Color.rgb(160, 160, 160));
                viewHolder.item_car.setEnabled(false);
            } else {
                viewHolder.item_car_name.setTextColor(viewHolder.nameColors);
                viewHolder.item_car_price.setTextColor(viewHolder.priceColors);
                viewHolder.item_car.setEnabled(true);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout item_car;
            ImageView item_car_pic;
            TextView item_car_name;
            TextView item_car_price;
            RelativeLayout item_rl_pic;
            ColorStateList nameColors;
            ColorStateList priceColors;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }

    }
}
