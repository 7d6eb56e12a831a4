/*
 * Renders car type tags whose look comes from two flags on each bean. Unselectable entries are
 * grey30 on the unselected background; selectable ones are white on the selected background when
 * backgroundRed is set, else grey90 on the unselected one. A click requests a redraw and, only for
 * a selectable entry, hands the position and the whole list to CarTypeItemClick. The adapter
 * changes no flags itself, so any new selection must be written into the beans by the callback.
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
import com.zenralin.app.entities.live.LiveRoomCarBean;

import java.util.List;

public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeAdapter.MyViewHolder> {
    private Context mContext;
    private List<LiveRoomCarBean.CarsBean> beanList;
    private CarTypeItemClick carTypeItemClick;

    public CarTypeAdapter(List<LiveRoomCarBean.CarsBean> list,CarTypeItemClick carTypeItemClick) {
        beanList = list;
        this.carTypeItemClick=carTypeItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is set only when a holder is created; onBindViewHolder reads colors and
        // drawables through it.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_car_type, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Example: selectable true with backgroundRed false gives grey90 text on
        // bg_tag_text_unselect; selectable false ignores backgroundRed entirely.
        if (beanList.get(position).getSelectable()) {
            if (beanList.get(position).getBackgroundRed()) {
                holder.mTvYear.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mTvYear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag_text_select));
            } else {
                holder.mTvYear.setTextColor(mContext.getResources().getColor(R.color.grey90));
                holder.mTvYear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag_text_unselect));
            }
        } else {
            holder.mTvYear.setTextColor(mContext.getResources().getColor(R.color.grey30));
            holder.mTvYear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag_text_unselect));
        }
        holder.mTvYear.setText(beanList.get(position).getName());
        // A new listener is set on every bind, capturing that bind's position, so a rebound row
        // always reports its current index.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The redraw is requested before the callback runs, but rebinding happens on the
                // next layout pass, so flag changes the callback makes to the beans still appear.
                notifyDataSetChanged();
                // Clicks on unselectable entries redraw but never reach the callback.
                if (beanList.get(position).getSelectable()) {
                    carTypeItemClick.onItemClickListener(position, beanList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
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

    /**
     * Receives the same list instance the adapter renders, so changes made to its beans show on
     * the next bind.
     */
    public interface  CarTypeItemClick{
        void onItemClickListener(int position, List<LiveRoomCarBean.CarsBean> beanList);
    }
}
