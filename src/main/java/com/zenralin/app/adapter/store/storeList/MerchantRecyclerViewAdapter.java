/*
 * Fills item_repair rows from a list of RepairBean items, showing avatar, name, address and a
 * distance, and opens LocalMerchantDetailActivity on tap. onCreateViewHolder inflates each row and
 * caches its views in the ViewHolder. onBindViewHolder fills the cached views per position and
 * sets a click listener that reads the list when tapped. The list given to the constructor is kept
 * by reference, so its current contents decide the item count and what is shown.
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
import com.zenralin.app.ui.main.LocalMerchantDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class MerchantRecyclerViewAdapter extends RecyclerView.Adapter<MerchantRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<RepairBean> mDatas;
    private DecimalFormat df = new DecimalFormat("0.0");

    public MerchantRecyclerViewAdapter(Context context, List<RepairBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public MerchantRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder viewHolder = null;

        View view = mInflater.inflate(R.layout.item_repair, viewGroup, false);

        viewHolder = new MerchantRecyclerViewAdapter.ViewHolder(view);
        viewHolder.repair_img = (ImageView) view.findViewById(R.id.repair_img);
        viewHolder.repair_name = (TextView) view.findViewById(R.id.repair_name);
        viewHolder.repair_address = (TextView) view.findViewById(R.id.repair_address);
        viewHolder.repair_distance = (TextView) view.findViewById(R.id.repair_distance);
        viewHolder.ll_repair = (LinearLayout) view.findViewById(R.id.ll_repair);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MerchantRecyclerViewAdapter.ViewHolder viewHolder, final int position) {
        // A non-null, non-empty avatar is loaded; otherwise the image view is cleared.
        if (mDatas.get(position).getAvatar() != null && !mDatas.get(position).getAvatar().equals("")) {
            Glide.with(mContext).load(mDatas.get(position).getAvatar()).into(viewHolder.repair_img);
        } else {
            // The explicit load is needed because rows are reused; skipping it would leave the
            // previous item's avatar in the row.
            Glide.with(mContext).load((String) null).into(viewHolder.repair_img);
        }
        viewHolder.repair_name.setText(mDatas.get(position).getName());
        viewHolder.repair_address.setText(mDatas.get(position).getAddress());
        // getDistance() is turned into text and parsed as a float in kilometres, so a null value
        // becomes "null" and throws NumberFormatException. Below 1 the cast truncates toward zero:
        // 0.5 shows "500m", and 0.9996 shows "999m", not "1000m".
        if (Float.valueOf(mDatas.get(position).getDistance() + "") < 1) {
            int distance = (int) (Float.valueOf(mDatas.get(position).getDistance() + "") * 1000);
            viewHolder.repair_distance.setText(distance + "m");
        } else {
            // The "0.0" pattern keeps one decimal, so 12.34 shows "12.3km" and 1 shows "1.0km".
            viewHolder.repair_distance.setText(df.format(Float.valueOf(mDatas.get(position).getDistance() + "")) + "km");
        }
        // The position is fixed at bind time, and the item's id is read from mDatas when the row
        // is tapped.
        viewHolder.ll_repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toLocalMerchant = new Intent();
                toLocalMerchant.setClass(mContext, LocalMerchantDetailActivity.class);
                // The detail screen receives two extras: a fixed "from" string and the item's id
                // under "local_merchant_id".
                toLocalMerchant.putExtra("from", "LocalMerchantFragment");
                toLocalMerchant.putExtra("local_merchant_id", mDatas.get(position).getId());
                mContext.startActivity(toLocalMerchant);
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
