/*
 * Shows RepairBean items in item_repair rows with avatar, name, address and distance, and opens
 * StoreDetailActivity for the tapped item. onCreateViewHolder inflates a row and caches its views
 * once. onBindViewHolder fills them for each position and sets a click listener that passes the
 * item's id. The constructor's list is kept by reference and read on every count and bind.
 */
package com.zenralin.app.adapter.store.storeList;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.RepairBean;
import com.zenralin.app.ui.main.store.StoreDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class RepairRecyclerViewAdapter extends RecyclerView.Adapter<RepairRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<RepairBean> mDatas;
    private DecimalFormat df = new DecimalFormat("0.0");

    public RepairRecyclerViewAdapter(Context context, List<RepairBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RepairRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder viewHolder = null;

        View view = mInflater.inflate(R.layout.item_repair, viewGroup, false);

        viewHolder = new RepairRecyclerViewAdapter.ViewHolder(view);
        viewHolder.repair_img = (ImageView) view.findViewById(R.id.repair_img);
        viewHolder.repair_name = (TextView) view.findViewById(R.id.repair_name);
        viewHolder.repair_address = (TextView) view.findViewById(R.id.repair_address);
        viewHolder.repair_distance = (TextView) view.findViewById(R.id.repair_distance);
        viewHolder.ll_repair = (LinearLayout) view.findViewById(R.id.ll_repair);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RepairRecyclerViewAdapter.ViewHolder viewHolder, final int position) {
        // The avatar is passed to Glide without an empty check. Because every bind starts a new
        // load into the same ImageView, the request left from the row's earlier item is replaced.
        Glide.with(mContext).load(mDatas.get(position).getAvatar()).into(viewHolder.repair_img);
        viewHolder.repair_name.setText(mDatas.get(position).getName());
        viewHolder.repair_address.setText(mDatas.get(position).getAddress());
        // The distance is parsed as kilometres from its string form; a null value parses as "null"
        // and throws NumberFormatException. Values below 1 are truncated to whole metres, so 0.25
        // shows "250m".
        if (Float.valueOf(mDatas.get(position).getDistance() + "") < 1) {
            int distance = (int) (Float.valueOf(mDatas.get(position).getDistance() + "") * 1000);
            viewHolder.repair_distance.setText(distance + "m");
        } else {
            // Values of 1 or more keep one decimal through df, so 3.06 shows "3.1km".
            viewHolder.repair_distance.setText(df.format(Float.valueOf(mDatas.get(position).getDistance() + "")) + "km");
        }
        viewHolder.ll_repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toStoreDetail = new Intent(mContext, StoreDetailActivity.class);
                // Only the item's id is passed, under the key "seller_id".
                toStoreDetail.putExtra("seller_id", mDatas.get(position).getId());
                mContext.startActivity(toStoreDetail);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView repair_img;
        TextView repair_name;
        TextView repair_distance;
        TextView repair_address;
        LinearLayout ll_repair;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
