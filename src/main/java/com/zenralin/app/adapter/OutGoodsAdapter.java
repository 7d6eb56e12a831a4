/*
 * Shows the ProjectBean entries of a maintenance detail, one item_group_content row each, with the
 * name and price text views cached in ViewHolder. Unlike the maintenance list adapter, rows are
 * inflated with the Context passed to the constructor and have no click handling.
 */
package com.zenralin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.MaintainceDetailBean;

import java.util.List;

/**
 * Items of a maintenance order, one row each with its name and price in yuan. The list is held
 * by reference, so changes to it need a notify call.
 */
public class OutGoodsAdapter extends RecyclerView.Adapter<OutGoodsAdapter.ViewHolder> {

    /**
     * Must not be null, because getItemCount calls size on it directly; an empty list shows no
     * rows.
     */
    private List<MaintainceDetailBean.ProjectBean> mData;
    private Context mContext;

    public OutGoodsAdapter(List<MaintainceDetailBean.ProjectBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(mData.get(position).getName());
        // The price is concatenated as it is, with no rounding or fixed decimals, so a price of
        // 12.5 shows as 12.5 followed by the suffix.
        holder.tvPrice.setText(mData.get(position).getPrice() + "元");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // These are the same ids as MaintainceRecyclerAdapter uses: the name goes into
            // tvPackageName and the price into tvPackagePrice.
            tvName = (TextView) itemView.findViewById(R.id.tvPackageName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPackagePrice);
        }
    }
}
