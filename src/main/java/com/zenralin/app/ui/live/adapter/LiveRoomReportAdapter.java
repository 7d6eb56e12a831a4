/*
 * Shows report reasons as chips, with a listener for taps and a refresh method for the highlight.
 * A tap leaves the selection alone; it only hands the reason text and position to the listener.
 * The chosen chip changes only when the caller calls refresh, and binding compares each position
 * with selectedPosition to pick the select or unselect style.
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

import java.util.List;

/**
 * Report reasons as single-choice chips. A tap reports the reason and its position; refresh marks
 * the chip at a position as the chosen one.
 */
public class LiveRoomReportAdapter extends RecyclerView.Adapter<LiveRoomReportAdapter.MyViewHolder> {

    private List<String> mList;
    /**
     * Required: every tap calls it without a null check.
     */
    private SelectListener mListener;
    /**
     * -1 until a reason is chosen.
     */
    private int selectedPosition = -1;

    public LiveRoomReportAdapter(List<String> list, SelectListener listener) {
        mList = list;
        mListener = listener;
    }

    /**
     * Any int is accepted; a value with no matching row, such as -1, leaves every chip unselected.
     * The whole list is redrawn so the old chip loses its style as well.
     */
    public void refresh(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter stores no context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_car_type, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Takes the context from the row view for the same reason.
        Context context = holder.itemView.getContext();
        holder.tvContent.setText(mList.get(position));
        boolean selected = position == selectedPosition;
        holder.tvContent.setBackground(selected ? context.getResources().getDrawable(R.drawable.bg_tag_text_select)
                : context.getResources().getDrawable(R.drawable.bg_tag_text_unselect));
        holder.tvContent.setTextColor(selected ? context.getResources().getColor(R.color.white)
                : context.getResources().getColor(R.color.grey90));
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time from the caller's list, using the position captured
                // at bind time.
                mListener.result(mList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        RelativeLayout rlItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_years);
            rlItem = itemView.findViewById(R.id.rl_item);
        }
    }

    public interface SelectListener {
        void result(String content, int position);
    }
}
