/*
 * Shows a list of series entries as rows with a thumbnail, name, price range and live-room count.
 * Tapping a row starts LiveSearchCarDetailsActivity with that entry's id. The adapter keeps the
 * list passed in and reads it on each bind and each tap.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.entities.live.LiveSearchSeriesBean;
import com.zenralin.app.ui.live.activity.LiveSearchCarDetailsActivity;

import java.util.List;

public class RstGoodsAdapter extends RecyclerView.Adapter<RstGoodsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held as passed, not copied; after the list changes, the adapter must be notified before the
     * rows show the change.
     */
    private List<LiveSearchSeriesBean> data;

    public RstGoodsAdapter(Context mContext, List<LiveSearchSeriesBean> data) {
        this.mContext = mContext;
        this.data =data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RstGoodsAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rst_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tvCarName.setText(data.get(position).getName());
            // Example: a minimum of 10.5 and a maximum of 20 give "¥ 10.5～20万". The values are
            // joined as returned, with no formatting.
            holder.tvCarPrice.setText("¥ "+data.get(position).getMin_price()+"～"+data.get(position).getMax_price()+"万");
            holder.tvRoomNumber.setText(data.get(position).getLive_num()+"个直播间");
            // Glide loads the thumbnail into the icon in the background.
            Glide.with(mContext).load(data.get(position).getThumbnail()).into(holder.ivCarIcon);


        // position is fixed when the row is bound, but the id is read from the list when the row
        // is tapped.
        holder.itemCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LiveSearchCarDetailsActivity.class);
                intent.putExtra(LiveConstantName.LIVE_CAR_ID, data.get(position).getId());
                // No task flag is added, so mContext is expected to be an Activity.
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCarIcon)
        ImageView ivCarIcon;
        @BindView(R.id.tvCarName)
        TextView tvCarName;
        @BindView(R.id.tvCarPrice)
        TextView tvCarPrice;
        @BindView(R.id.tvRoomNumber)
        TextView tvRoomNumber;
        @BindView(R.id.item_car_type)
        LinearLayout itemCarType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
