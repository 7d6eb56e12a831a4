/*
 * A RecyclerView adapter that lists the products of a group-buy order. Each row shows the product
 * name and its price followed by "元". The adapter reads straight from the list given to its
 * constructor, so the row count follows that list's size.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyOrderDetailBean;

import java.util.List;

public class GroupBuyContentAdapter extends RecyclerView.Adapter<GroupBuyContentAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept as given, not copied; changes to the caller's list show up after the next notify or
     * rebind.
     */
    private List<GroupBuyOrderDetailBean.ProductBean> mData;

    public GroupBuyContentAdapter(Context mContext,List<GroupBuyOrderDetailBean.ProductBean> data){
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the item XML are not
        // applied.
        View view = mInflater.inflate(R.layout.item_group_content,null,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.tvPackageName.setText(mData.get(i).getName());
        // Appends "元" to the price, e.g. a price of 99 shows as "99元".
        viewHolder.tvPackagePrice.setText(mData.get(i).getPrice()+"元");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvPackageName,tvPackagePrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPackageName = (TextView) itemView.findViewById(R.id.tvPackageName);
            tvPackagePrice = (TextView) itemView.findViewById(R.id.tvPackagePrice);
        }
    }
}
