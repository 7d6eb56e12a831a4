/*
 * Shows buyers in ranking order as rows built from item_liveroom_prizelist. Each bind loads the
 * avatar through Glide, or a bundled placeholder when the avatar string is empty. It then writes a
 * rank label taken from the row position, followed by the nickname and the car name. The adapter
 * keeps the caller's list as passed, so changes to it show once the adapter is notified.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.live.BuyCarRankingBean;

import org.apache.commons.lang.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Buyers of a live room in ranking order: rank and nickname beside the avatar, and the car bought
 * below.
 */
public class BuyCarRankingAdapter extends RecyclerView.Adapter<BuyCarRankingAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept as passed, not copied; getItemCount reads its size on every call, so it must not be
     * null.
     */
    private List<BuyCarRankingBean> mList;

    public BuyCarRankingAdapter(Context context, List<BuyCarRankingBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the row keep the layout params from its XML.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_liveroom_prizelist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // isNotEmpty is false for both null and "", so either one takes the placeholder branch.
        if (StringUtils.isNotEmpty(mList.get(position).getAvatar())) {
            Glide.with(mContext).load(mList.get(position).getAvatar()).into(holder.civAvatar);
        } else {
            Glide.with(mContext).load(R.drawable.no_avator).into(holder.civAvatar);
        }
        // Ranks count from 1 in list order.
        holder.tvName.setText("NO." + (position + 1) + "  " + mList.get(position).getNickname());
        // Uses the raw getCar_name value.
        holder.tvCar.setText(mList.get(position).getCar_name());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civAvatar;
        TextView tvName;
        TextView tvCar;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The avatar goes in cv_live_prize, rank and name in tv_live_prize_1, and the car in
            // tv_live_prize_2.
            civAvatar = (CircleImageView) itemView.findViewById(R.id.cv_live_prize);
            tvName = (TextView) itemView.findViewById(R.id.tv_live_prize_1);
            tvCar = (TextView) itemView.findViewById(R.id.tv_live_prize_2);
        }
    }
}
