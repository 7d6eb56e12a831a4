package com.zenralin.app.ui.main.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.store.GroupBuyDetailBean;

import java.util.List;

/**
 * Items of a group-buy set meal, one row each with its name and price in yuan.
 */
public class GroupSetMealAdapter extends RecyclerView.Adapter<GroupSetMealAdapter.ViewHolder> {

    private Context mContext;
    private List<GroupBuyDetailBean.ProductBean> mData;
    private LayoutInflater mInflater;

    public GroupSetMealAdapter(Context context, List<GroupBuyDetailBean.ProductBean> data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_group_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvPackageName.setText(mData.get(position).getName());
        holder.tvPackagePrice.setText(mData.get(position).getPrice() + "元");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPackageName, tvPackagePrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPackageName = (TextView) itemView.findViewById(R.id.tvPackageName);
            tvPackagePrice = (TextView) itemView.findViewById(R.id.tvPackagePrice);
        }
    }
}
