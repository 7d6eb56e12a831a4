/*
 * Shows live-room car series rows. Each bind builds a fresh year grid and model list for the row
 * and hands the chosen model to a CollectionCallBack for the config, dealer-quote and favourite
 * actions. Picking a year makes a model selectable only if its year ends with that year, then
 * refreshes the row's model list. Picking a model highlights it and stores its id, index and
 * favourite flag in adapter-wide fields. All rows share those fields, so each row's buttons check
 * the last model picked anywhere against that row's own models.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.live.CarYearBean;
import com.zenralin.app.entities.live.LiveRoomCarBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.MyViewHolder> {
    /**
     * Holds one series per row; kept by reference and replaced by refreshView.
     */
    private List<LiveRoomCarBean> mList;
    private Context mContext;
    /**
     * This field and carYearsAdapter hold whatever the most recent bind created, whichever row
     * that was.
     */
    private CarTypeAdapter carTypeAdapter;
    private CarYearsAdapter carYearsAdapter;
    /**
     * Each bind appends its new model adapter here, so the list grows by one entry per bind, not
     * per row.
     */
    private List<CarTypeAdapter> carTypeAdapterList;
    private CollectionCallBack collectionCallBack;
    private Set<String> carYear;
    /**
     * Index, within its row's list, of the last model clicked; the collect button uses it to read
     * the favourite flag.
     */
    private int count;
    /**
     * Id of the last model clicked in any row. It is -1 until the first click, and the checks
     * treat carId > 0 as "a model is chosen".
     */
    private int carId = -1;
    /**
     * Favourite flag of the last clicked model; 0 means not collected.
     */
    private int is_favourite;

    public CarListAdapter(Context context, List<LiveRoomCarBean> list, CollectionCallBack collectionCallBack) {
        carTypeAdapterList = new ArrayList<>();
        this.mContext = context;
        this.mList = list;
        this.collectionCallBack = collectionCallBack;
    }

    /**
     * Swaps in the new list object and redraws every row, so every row also gets new year and
     * model adapters.
     */
    public void refreshView(List<LiveRoomCarBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public CarListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_liveroom_carlist, parent, false);
        return new CarListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CarListAdapter.MyViewHolder holder, final int position) {
        // Shows the collected icon on bind only when the kept selection is in this row and is
        // collected. It changes again after a model is clicked.
        boolean showCollected = false;
        for (LiveRoomCarBean.CarsBean car : mList.get(position).getCars()) {
            // Example: with carId 42, a row holding car 42 with is_favourite 1 loads the collected
            // icon. Any other row, or any row before a click, loads the uncollected icon.
            if (carId > 0 && car.getId() == carId && car.getIs_favourite() != 0) {
                showCollected = true;
            }
        }
        Glide.with(mContext).load(showCollected ? R.drawable.live_room_collect : R.drawable.live_room_uncollect).into(holder.ivCollection);
        holder.tvNumber.setText(position + 1 + "号");
        holder.tvCarName.setText(mList.get(position).getSeries());
        // Example: a min of 8.5 and a max of 12 give "8.5~12万".
        holder.tvCarPrice.setText(mList.get(position).getMin_price() + "~" + mList.get(position).getMax_price() + "万");
        holder.tvCarDealer.setText(mList.get(position).getDealer_num() + "家经销商报价");
        Glide.with(mContext).load(mList.get(position).getThumbnail()).into(holder.ivCarImg);

        // The set drops repeated years, so three models sharing one year plus one of another year
        // give two year buttons. HashSet order is unspecified, so the button order can vary.
        carYear = new HashSet<>();
        carYear.clear();
        final List<LiveRoomCarBean.CarsBean> beanList = mList.get(position).getCars();
        for (int i = 0; i < beanList.size(); i++) {
            carYear.add(beanList.get(i).getYear());
        }
        // Every year starts unselected on each bind, so a year picked earlier in this row is lost
        // when the row is rebound.
        final List<CarYearBean> yearList = new ArrayList<>();
        for (String year : carYear) {
            yearList.add(new CarYearBean(year, false));
        }

        carYearsAdapter = new CarYearsAdapter(position,yearList, beanList, new CarYearsAdapter.SelectYearCallBack() {
            @Override
            public void onSelectYear(int selectPostion,List<CarYearBean> carYearBeans, int currPostion) {
                String chooseYear = null;
                for (CarYearBean carYearBean : carYearBeans) {
                    if (carYearBean.isSelect()) {
                        chooseYear = carYearBean.getCarYear();
                        break;
                    }
                }
                if (chooseYear != null) {
                    for (LiveRoomCarBean.CarsBean carsBean : beanList) {
                        // A model is selectable when its year string ends with the chosen year,
                        // and every other model is cleared. Only one year's models are selectable
                        // at a time.
                        if (carsBean.getYear().endsWith(chooseYear)) {
                            carsBean.setSelectable(true);
                        }else{
                            carsBean.setSelectable(false);
                        }
                    }
                    // The field carTypeAdapter only gates the refresh; the adapter that gets
                    // notified is the one attached to this holder.
                    if (carTypeAdapter != null) {
                        for (int i = 0; i < beanList.size(); i++) {
                            // Refreshes the model adapter currently shown in this row.
                            holder.recyclerCarType.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Four year buttons per line, with vertical scrolling off so the grid never scrolls on its
        // own inside the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The callback's position parameter shadows the row position; here it is the clicked
        // model's index in this row's list.
        carTypeAdapter = new CarTypeAdapter(beanList, new CarTypeAdapter.CarTypeItemClick() {
            @Override
            public void onItemClickListener(int position, List<LiveRoomCarBean.CarsBean> list) {
                // Only the clicked model keeps a red background; every other model in the row is
                // cleared.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setBackgroundRed(true);
                    } else {
                        list.get(i).setBackgroundRed(false);
                    }
                }
                // All rows share these three fields, so a click here replaces a selection made in
                // any other row.
                count = position;
                carId = list.get(position).getId();
                is_favourite = list.get(position).getIs_favourite();
                // The icon is set at once, so the row shows the new model's favourite state
                // without a rebind.
                if (is_favourite == 0) {
                    Glide.with(mContext).load(R.drawable.live_room_uncollect).into(holder.ivCollection);
                } else {
                    Glide.with(mContext).load(R.drawable.live_room_collect).into(holder.ivCollection);
                }
            }
        });
        carTypeAdapterList.add(carTypeAdapter);

        // Vertical model list with scrolling off, leaving scrolling to the outer list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Setting new adapters on every bind replaces those left from the row this holder showed
        // before.
        holder.recyclerYear.setLayoutManager(gridLayoutManager);
        holder.recyclerYear.setAdapter(carYearsAdapter);
        holder.recyclerCarType.setLayoutManager(manager);
        holder.recyclerCarType.setAdapter(carTypeAdapter);

        holder.btnDealer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with carId 42 and models 40, 41, 42 in this row, the loop reaches index
                // 2 and reports 42. If no model matches, the toast shows at the last index. An
                // empty row shows nothing, since the loop body never runs.
                if (carId > 0) {
                    // Re-reads this row's models from mList when clicked, not when bound.
                    List<LiveRoomCarBean.CarsBean> beanList = mList.get(position).getCars();
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).getId() == carId) {
                            collectionCallBack.setReserveCarCallBack(carId);
                            break;
                        }else if(i==beanList.size()-1){
                            ToastUtil.show(mContext,"请选择[年款]和[车款]");
                        }
                    }
                } else {
                    ToastUtil.show(mContext,"请选择[年款]和[车款]");
                }
            }
        });

        holder.btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("当前位置",position+"");
                // Same lookup as the dealer button, reported to setConfigCallBack instead.
                if (carId > 0) {
                    List<LiveRoomCarBean.CarsBean> beanList = mList.get(position).getCars();
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).getId() == carId) {
                            collectionCallBack.setConfigCallBack(carId);
                            break;
                        }else if(i==beanList.size()-1){
                            ToastUtil.show(mContext,"请选择[年款]和[车款]");
                        }
                    }
                } else {
                    ToastUtil.show(mContext,"请选择[年款]和[车款]");
                }
            }
        });

        holder.llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (carId > 0) {
                    List<LiveRoomCarBean.CarsBean> beanList = mList.get(position).getCars();
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).getId() == carId) {
                            // The favourite flag is read at count, the last clicked index, and the
                            // icon view is passed so the callback can update it.
                            collectionCallBack.setCollectionCallBack(carId, beanList.get(count).getIs_favourite(), holder.ivCollection);
                            break;
                        }else if(i==beanList.size()-1){
                            ToastUtil.show(mContext,"请选择[年款]和[车款]");
                        }
                    }
                } else {
                    // With no model picked, this button shows its own prompt, unlike the other
                    // buttons.
                    ToastUtil.showShort(mContext,"请选择要收藏的车款");
                }
            }
        });

        holder.tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rule link works without any selection.
                collectionCallBack.showRule();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refreshData(){
        // Notifies only the year adapter from the most recent bind, not the year adapter of every
        // row.
        carYearsAdapter.notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_car_img)
        ImageView ivCarImg;
        @BindView(R.id.ry_left)
        RelativeLayout ryLeft;
        @BindView(R.id.tv_rule)
        TextView tvRule;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.ry_right)
        RelativeLayout ryRight;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_car_price)
        TextView tvCarPrice;
        @BindView(R.id.tv_car_dealer)
        TextView tvCarDealer;
        @BindView(R.id.recycler_year)
        RecyclerView recyclerYear;
        @BindView(R.id.recycler_car_type)
        RecyclerView recyclerCarType;
        @BindView(R.id.btn_config)
        Button btnConfig;
        @BindView(R.id.btn_dealer)
        Button btnDealer;
        @BindView(R.id.ll_collection)
        LinearLayout llCollection;
        @BindView(R.id.iv_collect)
        ImageView ivCollection;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through CarListAdapter$MyViewHolder_ViewBinding; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the host. Each action except showRule receives the chosen model id, and
     * setCollectionCallBack also gets the favourite flag and the icon view to update.
     */
    public interface CollectionCallBack{
        void setCollectionCallBack(int carId, int isCollection, ImageView ivCollection);

        void showRule();

        void setConfigCallBack(int carId);

        void setReserveCarCallBack(int carId);
    }
}
