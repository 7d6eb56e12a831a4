/*
 * Shows a single-choice row of year tags drawn from each CarYearBean's select flag: white text on
 * the selected background when set, grey90 on the unselected one otherwise. A click sets the flag
 * on the clicked year only, clears it on every other year, reports the choice to
 * SelectYearCallBack, then redraws. The flags live in the caller's list objects, so the selection
 * persists in them after the adapter is gone.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.live.CarYearBean;
import com.zenralin.app.entities.live.LiveRoomCarBean;

import java.util.List;

public class CarYearsAdapter extends RecyclerView.Adapter<CarYearsAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Index given at construction and passed back unchanged with every selection, letting the
     * receiver tell which year list the choice came from.
     */
    private int currPostion;
    private List<CarYearBean> yearsList;
    private List<LiveRoomCarBean.CarsBean> beanList;
    private SelectYearCallBack selectYearCallBack;

    public CarYearsAdapter(int currPostion, List<CarYearBean> list1, List<LiveRoomCarBean.CarsBean> list2, SelectYearCallBack selectYearCallBack) {
        yearsList = list1;
        beanList = list2;
        this.selectYearCallBack = selectYearCallBack;
        this.currPostion = currPostion;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is assigned only here and is needed by onBindViewHolder for drawables and
        // colors.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_car_type, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.mTvYear.setText(yearsList.get(position).getCarYear());
        // Example: a year whose isSelect is false gets bg_tag_text_unselect and grey90 text; true
        // gives bg_tag_text_select and white text.
        holder.mTvYear.setBackground(!yearsList.get(position).isSelect() ? mContext.getResources().getDrawable(R.drawable.bg_tag_text_unselect)
                : mContext.getResources().getDrawable(R.drawable.bg_tag_text_select));
        holder.mTvYear.setTextColor(!yearsList.get(position).isSelect() ? mContext.getResources().getColor(R.color.grey90)
                : mContext.getResources().getColor(R.color.white));
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three years and a click on position 1 the flags become false,
                // true, false, so exactly one year is selected after any click.
                for (int i = 0; i < yearsList.size(); i++) {
                    if (i == position) {
                        yearsList.get(i).setSelect(true);
                    } else {
                        yearsList.get(i).setSelect(false);
                    }
                }
                // Called after the flags are updated, so the list it receives already carries the
                // new selection; the redraw follows so rows show it.
                selectYearCallBack.onSelectYear(position, yearsList, currPostion);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return yearsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvYear;
        RelativeLayout rlItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvYear = itemView.findViewById(R.id.tv_years);
            rlItem = itemView.findViewById(R.id.rl_item);
        }
    }

    public interface SelectYearCallBack {
        void onSelectYear(int position, List<CarYearBean> list, int currPostion);
    }
}
