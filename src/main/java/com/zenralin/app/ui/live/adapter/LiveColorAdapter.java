/*
 * Chips each show a ColorBean's colour text. Binding styles a chip as chosen only when its
 * position equals selectedPosition: white text on the select background, otherwise grey90 text on
 * the unselect background.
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
import com.zenralin.app.entities.live.ColorBean;

import java.util.List;

/**
 * Single-choice grid of colour chips. A tap marks that chip as the chosen one and reports its
 * position; the caller redraws the grid, which moves the highlight.
 */
public class LiveColorAdapter extends RecyclerView.Adapter<LiveColorAdapter.MyViewHolder> {

    private Context mContext;
    private List<ColorBean> mList;
    /**
     * Required: every tap calls it without a null check.
     */
    private ItemOnClick mItemOnClick;
    /**
     * -1 until a chip is tapped.
     */
    private int selectedPosition = -1;

    public LiveColorAdapter(Context context, List<ColorBean> list, ItemOnClick itemOnClick) {
        mContext = context;
        mList = list;
        mItemOnClick = itemOnClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_car_type, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.mTvColor.setText(mList.get(position).getColor());
        // Example: after a tap on chip 2 and a redraw, chip 2 gives true and chips 0, 1 and 3 give
        // false.
        boolean selected = position == selectedPosition;
        holder.mTvColor.setBackground(selected ? mContext.getResources().getDrawable(R.drawable.bg_tag_text_select)
                : mContext.getResources().getDrawable(R.drawable.bg_tag_text_unselect));
        holder.mTvColor.setTextColor(selected ? mContext.getResources().getColor(R.color.white)
                : mContext.getResources().getColor(R.color.grey90));
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the callback, so a notify made from inside setItemClick already binds
                // with the new choice.
                selectedPosition = position;
                mItemOnClick.setItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvColor;
        RelativeLayout rlItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            // LiveRoomReportAdapter uses the same layout and ids, tv_years and rl_item.
            mTvColor = itemView.findViewById(R.id.tv_years);
            rlItem = itemView.findViewById(R.id.rl_item);
        }
    }

    public interface ItemOnClick {
        void setItemClick(int position);
    }
}
