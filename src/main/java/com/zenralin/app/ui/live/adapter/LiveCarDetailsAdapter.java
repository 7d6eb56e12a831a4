/*
 * Shows live or replay sessions for a car. Each row loads a cover thumbnail and the anchor avatar
 * with Glide. It fills in nickname, address, title and a viewer count, and picks a tag image from
 * the live flag. The caller owns the list passed to the constructor, holders are bound through
 * ButterKnife, and the row count is the list size.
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
import com.zenralin.app.entities.live.LiveSearchCarDetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 显示车详情页面的适配器
 */


public class LiveCarDetailsAdapter extends RecyclerView.Adapter<LiveCarDetailsAdapter.MyViewHolder> {

    /**
     * Kept by reference. Changes made by the caller show up only after the caller notifies the
     * adapter.
     */
    private List<LiveSearchCarDetailBean.LiveBean> list;
    private Context context;

    public LiveCarDetailsAdapter(Context context, List<LiveSearchCarDetailBean.LiveBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LiveCarDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_live_car_details, parent, false);
        return new LiveCarDetailsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LiveCarDetailsAdapter.MyViewHolder holder, int position) {
        //绑定数据
        Glide.with(context).load(list.get(position).getThumbnail()).into(holder.ivLiveBg);
        Glide.with(context).load(list.get(position).getAvatar()).into(holder.ivPortrait);
        holder.tvAnchorName.setText(list.get(position).getNickname());
        holder.tvAddress.setText(list.get(position).getAddress());
        holder.tvLiveTitle.setText(list.get(position).getTitle());
        // Appends the 人浏览 suffix to the reader count, so a count of 25 shows as 25人浏览.
        holder.tvLiveWatch.setText(list.get(position).getReader() + "人浏览");

        // An is_living of 1 shows the live_tip tag; any other value, such as 0, shows return_tip.
        // Both branches load through Glide on the same view, so a newer load replaces an earlier
        // pending one for that ImageView.
        if (list.get(position).getIs_living() == 1) {
            Glide.with(context).load(R.drawable.live_tip).into(holder.ivLiveTag);
        } else {
            Glide.with(context).load(R.drawable.return_tip).into(holder.ivLiveTag);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivLiveBg)
        ImageView ivLiveBg;
        @BindView(R.id.iv_portrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_anchor_name)
        TextView tvAnchorName;
        @BindView(R.id.tvLiveTitle)
        TextView tvLiveTitle;
        @BindView(R.id.tvLiveWatch)
        TextView tvLiveWatch;
        @BindView(R.id.live_tag)
        ImageView ivLiveTag;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

}
