/*
 * Binds tracking entries to a vertical timeline in which each row shows a station text and a time,
 * plus a dot and two line views. The first row gets the highlight colour and dot with line1
 * hidden, the last row gets the plain style with line2 hidden, and middle rows show both lines.
 * The list is used by reference, so callers that change it must call notifyDataSetChanged or pass
 * a new list through initListView.
 */
package com.zenralin.app.ui.mine.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.shop.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {
    private List<LogisticsBean.TracesBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;


    /**
     * Keeps the caller's list rather than a copy.
     */
    public LogisticsAdapter(Context context, List<LogisticsBean.TracesBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mContext = context;
    }

    /**
     * Swaps in a different list and refreshes all rows.
     */
    public void initListView(List<LogisticsBean.TracesBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView time;
        TextView line1;
        TextView line2;
        ImageView yuan;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.item_logistics_detail, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        holder.line1 = (TextView) convertView.findViewById(R.id.item_logistics_left_line1);
        holder.line2 = (TextView) convertView.findViewById(R.id.item_logistics_left_line2);
        holder.yuan = (ImageView) convertView.findViewById(R.id.item_logistics_left_yuan);
        holder.content = (TextView) convertView.findViewById(R.id.item_logistics_content);
        holder.time = (TextView) convertView.findViewById(R.id.item_logistics_time);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The string concatenation turns the station value into a String for setText.
        holder.content.setText("" + mDatas.get(position).getAcceptStation());
        holder.time.setText(mDatas.get(position).getAcceptTime());

        // With a single entry, position 0 is also the last one and this branch wins, so line1 is
        // hidden and line2 is shown.
        if (position == 0) {
            holder.content.setTextColor(mContext.getResources().getColor(R.color.sc_main_wuliulv));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.sc_main_wuliulv));
            holder.yuan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tuoyuanlv));
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            holder.content.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.yuan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tuoyuanhui));
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        } else {
            holder.content.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.yuan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tuoyuanhui));
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
        }
    }
}
