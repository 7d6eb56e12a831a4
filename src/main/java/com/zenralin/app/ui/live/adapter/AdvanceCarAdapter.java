/*
 * Shows a list of car series as RecyclerView rows. Each row gets the series name prefix, a price
 * range, an anchor name, its 1-based rank and a Glide-loaded thumbnail. The list passed in is kept
 * by reference, so row count and content follow that list object.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.live.AdvanceCarBean;

import java.util.List;

public class AdvanceCarAdapter extends RecyclerView.Adapter<AdvanceCarAdapter.MyViewHolder> {

    private List<AdvanceCarBean.SeriesBean> list;
    private Context mContext;

    public AdvanceCarAdapter(Context context, List<AdvanceCarBean.SeriesBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the view itself while the parent's layout
        // params still apply.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_advance_car, parent, false);
        return new AdvanceCarAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdvanceCarAdapter.MyViewHolder holder, int position) {
        holder.tvCarName.setText(list.get(position).getCar_name_prefix());
        // Example: a min of 10 and a max of 15 give "¥ 10～15万"; the values are concatenated as
        // returned, with no formatting.
        holder.tvCarPrice.setText("¥ " + list.get(position).getMin_price() + "～" + list.get(position).getMax_price() + "万");
        holder.tvAnchorName.setText(list.get(position).getAnchor_name());
        // Position 0 shows "1号". Because + evaluates left to right, position + 1 is an int sum
        // before it is joined to the text.
        holder.tvNumber.setText(position + 1 + "号");
        Glide.with(mContext).load(list.get(position).getThumbnail()).into(holder.ivCarIcon);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;
        @BindView(R.id.ivCarIcon)
        ImageView ivCarIcon;
        @BindView(R.id.tvCarName)
        TextView tvCarName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_anchor_name)
        TextView tvAnchorName;
        @BindView(R.id.tv_car_price)
        TextView tvCarPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through AdvanceCarAdapter$MyViewHolder_ViewBinding; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
