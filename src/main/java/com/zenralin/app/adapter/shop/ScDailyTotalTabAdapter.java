/*
 * Shows each CommodityListBean as a single Glide-loaded thumbnail in a RecyclerView and opens
 * CommodityDetailActivity for the tapped item. No method here reassigns mDatas, so changes to the
 * list passed in appear only after the caller notifies the adapter. onCreateViewHolder inflates
 * sc_daily_total_item and caches its image view. onBindViewHolder then loads the image and
 * attaches the click handler.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.shop.CommodityListBean;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;

import java.util.List;

/**
 * 每日上新
 */
public class ScDailyTotalTabAdapter extends RecyclerView.Adapter<ScDailyTotalTabAdapter.ViewHolder> {
    private Context mContext;
    private List<CommodityListBean> mDatas;
    private LayoutInflater mInflater;


    public ScDailyTotalTabAdapter(Context context, List<CommodityListBean> datas) {
        this.mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Passing the parent with attachToRoot false keeps the parent's layout params for the item
        // while leaving RecyclerView to attach it.
        View view = mInflater.inflate(R.layout.sc_daily_total_item,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.sc_daily_total_item_img = (ImageView) view.findViewById(R.id.sc_daily_total_item_img);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        //绑定数据
        Glide.with(mContext).load(mDatas.get(position).getThumbnail()).into(viewHolder.sc_daily_total_item_img);
        // A new listener replaces the old one on each bind. The id is read from mDatas at click
        // time using the position captured at bind.
        viewHolder.sc_daily_total_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mCommodity = new Intent();
                mCommodity.setClass(mContext, CommodityDetailActivity.class);
                mCommodity.putExtra("commodity_id", mDatas.get(position).getId());
                mContext.startActivity(mCommodity);
            }
        });
    }

    /**
     * 自定义的ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView sc_daily_total_item_img;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
