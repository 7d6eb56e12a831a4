/*
 * Shows a RecyclerView list where each row pairs two news beans, one row for each inner list of
 * mData. A row shows the first bean's title and thumbnail and the second bean's title. Taps on
 * either title or on the picture are passed, with the bean they belong to, to the
 * ClickCallBackListener given to the constructor. Holders are built in onCreateViewHolder and
 * filled in onBindViewHolder. The outer list is read on every bind and click, so its contents must
 * agree with the count that getItemCount reports.
 */
package com.zenralin.app.ui.main.adapter;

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
import com.zenralin.app.ui.main.bean.HomePageNewsBean;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BulletinHolder> {

    private final Context mContext;
    /**
     * Every inner list must hold at least two beans, because binding reads indexes 0 and 1 without
     * a check.
     */
    private final List<List<HomePageNewsBean>> mData;
    private ClickCallBackListener clickCallBackListener;

    public AutoPollAdapter(Context context, List<List<HomePageNewsBean>> data, ClickCallBackListener clickCallBackListener) {
        this.mContext = context;
        this.mData = data;
        this.clickCallBackListener = clickCallBackListener;
    }

    @Override
    public BulletinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_page_item_news_rv_item, null);
        BulletinHolder holder = new BulletinHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BulletinHolder holder, final int position) {
        // Only the first row shows the hot marker. The else branch resets it because a recycled
        // holder keeps the visibility from the row it showed before.
        if (0 == position) {
            holder.ivHot.setVisibility(View.VISIBLE);
        } else {
            holder.ivHot.setVisibility(View.GONE);
        }
        holder.tvBulletinOne.setText(mData.get(position).get(0).getTitle());
        holder.tvBulletinTwo.setText(mData.get(position).get(1).getTitle());
        // The picture always comes from the first bean of the pair, so the picture and the first
        // title deliver the same bean when tapped.
        Glide.with(mContext).load(mData.get(position).get(0).getThumbnail()).into(holder.ivBulletin);

        holder.tvBulletinOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position passed to this bind, so the bean delivered is whatever sits at
                // that index of mData at the moment of the tap.
                clickCallBackListener.clickCallBack(mData.get(position).get(0));
            }
        });
        holder.tvBulletinTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallBackListener.clickCallBack(mData.get(position).get(1));
            }
        });

        holder.ivBulletin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallBackListener.clickCallBack(mData.get(position).get(0));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per pair: three inner lists give three rows, whatever their sizes.
        return mData.size();
    }

    public class BulletinHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_iv_home_page_rv_item_pic)
        ImageView ivBulletin;
        @BindView(R.id.id_iv_home_page_rv_item_hot)
        ImageView ivHot;
        @BindView(R.id.id_tv_home_page_rv_item_one)
        TextView tvBulletinOne;
        @BindView(R.id.id_tv_home_page_rv_item_two)
        TextView tvBulletinTwo;

        public BulletinHolder(View view) {
            super(view);
            // Fills the annotated fields below from the view, so each of their ids must exist in
            // the inflated row layout.
            ButterKnife.bind(this, view);
        }
    }

    public interface ClickCallBackListener {
        /**
         * Receives the bean behind the tapped view.
         */
        void clickCallBack(HomePageNewsBean homePageNewsBean);
    }
}
