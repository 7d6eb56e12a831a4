/*
 * Shows a vertical list of cars taken from the fragment's arguments. The "type" index picks one
 * entry from a serialized list of car series. Each row shows a car's name and price, and tapping
 * the row opens the order screen for that car. initParams reads the arguments and attaches an
 * adapter that holds mList by reference. onResume refills that same list from cars and redraws, so
 * the fragment and the adapter always share one list instance.
 */
package com.zenralin.app.ui.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.entities.live.LiveSellerCarBean;
import com.zenralin.app.ui.live.activity.LiveRoomOrderActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveCarInfoFragment extends BaseFragment {
    @BindView(R.id.no_car)
    public RelativeLayout mNoCar;
    @BindView(R.id.car_list)
    public RecyclerView mCarList;
    @BindView(R.id.fragment_rotate_header_with_view_group_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Index into the serialized "series_datas" list that chooses which series' cars this page
     * shows.
     */
    private int type;
    private LiveCarAdapter adapter;
    private boolean hasMore = false;
    private int count = 10;
    private int start = 1;
    /**
     * Handed to the adapter by reference, so it must be changed in place and never reassigned, or
     * the adapter would keep drawing the old list.
     */
    private List<LiveSellerCarBean.CarsBean> mList = new ArrayList<>();
    private String from = "";
    private int series_id;
    private String frag_tab = "2017";
    /**
     * The cars to display; it stays an empty list when the arguments carry no series list.
     */
    private List<LiveSellerCarBean.CarsBean> cars = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_info;
    }

    @Override
    protected void initParams() {

        // The fragment must be created with an arguments bundle; getInt returns 0 when "type" is
        // missing, which selects the first series.
        Bundle arguments = getArguments();
        type = arguments.getInt("type");
        List<LiveSellerCarBean> carsList = (List<LiveSellerCarBean>) getArguments().getSerializable("series_datas");
        // type must be a valid index into the list: with two series it must be 0 or 1, or get
        // throws.
        if (carsList != null && carsList.size() > 0) {
            cars = carsList.get(type).getCars();
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCarList.setLayoutManager(mLayoutManager);
        adapter = new LiveCarAdapter(getActivity(), mList);
        mCarList.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first means repeated resumes, such as coming back from the order screen,
        // replace the rows instead of appending the same cars again.
        mList.clear();
        mList.addAll(cars);
        adapter.notifyDataSetChanged();
    }

    public class LiveCarAdapter extends RecyclerView.Adapter<LiveCarAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<LiveSellerCarBean.CarsBean> mDatas;
        private Context mContext;
        private DecimalFormat df = new DecimalFormat("0.00");

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout item_car;
            ImageView item_car_pic;
            TextView item_car_name;
            TextView item_car_price;
            RelativeLayout item_rl_pic;

            /**
             * The child views are looked up and stored in onCreateViewHolder, not in this
             * constructor.
             */
            public ViewHolder(View view) {
                super(view);
            }
        }

        public LiveCarAdapter(Context context, List<LiveSellerCarBean.CarsBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.live_item_select_car, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.item_car = (LinearLayout) view.findViewById(R.id.item_car);
            viewHolder.item_car_pic = (ImageView) view.findViewById(R.id.item_car_pic);
            viewHolder.item_car_name = (TextView) view.findViewById(R.id.item_car_name);
            viewHolder.item_car_price = (TextView) view.findViewById(R.id.item_car_price);
            viewHolder.item_rl_pic = (RelativeLayout) view.findViewById(R.id.rl_pic);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            // The picture container is hidden on every row, so each row shows only the name and
            // the price.
            viewHolder.item_rl_pic.setVisibility(View.GONE);
            viewHolder.item_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), LiveRoomOrderActivity.class);
                    // Sends the tapped car's id to the order screen as the "car_id" extra.
                    intent.putExtra("car_id", mDatas.get(i).getId());
                    startActivity(intent);
                }


            });
            viewHolder.item_car_name.setText(mDatas.get(i).getName());
            // The price value is printed as it is, between a yuan sign and the 万 (ten-thousand)
            // unit, so a price of 12.5 renders as "¥ 12.5万".
            viewHolder.item_car_price.setText("¥ " + mDatas.get(i).getPrice() + "万");

        }
    }
}
