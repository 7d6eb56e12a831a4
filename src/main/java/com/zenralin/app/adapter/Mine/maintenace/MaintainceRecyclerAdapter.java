/*
 * Binds a caller's MaintenanceBean list into rows of the item_group_content layout, reusing its
 * package-name and package-price text views for the service type and the shop name.
 * onCreateViewHolder inflates a row, and ViewHolder looks up the two text views once.
 * onBindViewHolder fills them and sets a click listener that starts OrderDetailActivity with the
 * bean's id in a Bundle.
 */
package com.zenralin.app.adapter.Mine.maintenace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.mine.maintaince.MaintenanceBean;
import com.zenralin.app.ui.PaymentOrder.OrderDetailActivity;

import java.util.List;

/**
 * Maintenance orders waiting for pick-up, one row each with the service type and the shop. A tap
 * opens the order's detail by its id ("order_id"), as the single-order case does.
 */
public class MaintainceRecyclerAdapter extends RecyclerView.Adapter<MaintainceRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list itself is held, not a copy, so rows read whatever it holds at bind time.
     * It may be null, which getItemCount treats as empty.
     */
    private List<MaintenanceBean> mData;

    public MaintainceRecyclerAdapter(List<MaintenanceBean> data) {
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // lets the row's XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both texts are replaced on every bind, since a recycled holder still shows the previous
        // row's values.
        holder.tvType.setText(mData.get(position).getType_name());
        holder.tvSeller.setText(mData.get(position).getSeller_name());
        // A new listener is set on each bind, so a recycled row opens the order at its current
        // position, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The id is stored as an int under "order_id", so the detail screen has to read
                // the same key with the same type.
                bundle.putInt("order_id", mData.get(position).getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * A missing list shows no rows.
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType, tvSeller;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout is shared with OutGoodsAdapter, so the type goes into tvPackageName and
            // the shop into tvPackagePrice.
            tvType = (TextView) itemView.findViewById(R.id.tvPackageName);
            tvSeller = (TextView) itemView.findViewById(R.id.tvPackagePrice);
        }
    }
}
