package com.zenralin.app.ui.live.activity;

import android.content.Context;
import android.support.v7.widget.CardView;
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
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.live.AnchorInfoBean;

import java.util.List;

/**
 * Description：主播信息------直播历史
 */

public class LiveHistoryAdapter extends RecyclerView.Adapter<LiveHistoryAdapter.ViewHolder> {
    private Context mContext;
    private List<AnchorInfoBean.LivesLogsBean>data;
    private HistoryClickCallBack callBack;

    public interface HistoryClickCallBack{
        public void setItemCallBack (int position,int roomId);
    }

    public LiveHistoryAdapter(Context context, List<AnchorInfoBean.LivesLogsBean>data, HistoryClickCallBack callBack){
        this.mContext = context;
        this.data = data;
        this.callBack = callBack;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_history,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(mContext).load(data.get(position).getThumbnail()).into(holder.ivLiveBg);
        holder.tvLiveTime.setText(JDateKit.timedateYMD2( data.get(position).getCreated_at() + ""));
        holder.tvLiveTitle.setText(data.get(position).getTitle());
        holder.tvLiveWatch.setText(data.get(position).getReader() + "人浏览");

        // 点击直播间
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             callBack.setItemCallBack(position,data.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivLiveBg)
        ImageView ivLiveBg;
        @BindView(R.id.tvLiveTime)
        TextView tvLiveTime;
        @BindView(R.id.tvLiveTitle)
        TextView tvLiveTitle;
        @BindView(R.id.tvLiveWatch)
        TextView tvLiveWatch;
        @BindView(R.id.card_view)
        CardView cardView;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
