/*
 * Shows anchor search results as rows with an avatar, nickname, introduction, fan count and follow
 * label, and hands taps on a row or its follow button to an OnClickCallBack. The adapter never
 * changes follow state itself. The caller receives the position, id and current flag, and must
 * update the list and rebind the row for the label to change.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.live.LiveSearchAnchorBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RstUserAdapter extends RecyclerView.Adapter<RstUserAdapter.ViewHolder> {

    private Context mContext;
    private List<LiveSearchAnchorBean> data;
    /**
     * Called on every tap; a null callback makes either tap throw.
     */
    private OnClickCallBack onClickCallBack;

    public RstUserAdapter(Context mContext, List<LiveSearchAnchorBean> data, OnClickCallBack onClickCallBack) {
        this.mContext = mContext;
        this.data = data;
        this.onClickCallBack = onClickCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RstUserAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rst_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvUserName.setText(data.get(position).getNickname());
        holder.tvUserSummary.setText(data.get(position).getIntroduction());
        // The fan count is appended after the label with no formatting.
        holder.tvFansNumber.setText("粉丝：" + data.get(position).getFan_num());
        Glide.with(mContext).load(data.get(position).getAvatar()).into(holder.ivUserIcon);
        // Only 0 shows "+关注"; any other value shows "已关注".
        holder.tvLikeStatus.setText(data.get(position).getIs_follow()==0?"+关注":"已关注");
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners capture the position from bind time but read the item from data
                // when tapped.
                onClickCallBack.setItemClick(position,data.get(position).getId());
            }
        });
        holder.rlAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is the follow flag as stored at tap time, so the caller can
                // decide whether to follow or unfollow.
                onClickCallBack.setAttentionClick(position,data.get(position).getId(),data.get(position).getIs_follow());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvUserSummary)
        TextView tvUserSummary;
        @BindView(R.id.tvLikeStatus)
        TextView tvLikeStatus;

        @BindView(R.id.tvFansNumber)
        TextView tvFansNumber;
        @BindView(R.id.rl_attention)
        RelativeLayout rlAttention;
        @BindView(R.id.ll_item)
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnClickCallBack{
        /**
         * isFlow receives the item's is_follow value, where 0 means not followed, as the label
         * shows.
         */
        void setAttentionClick(int position,int id,int isFlow);

        void setItemClick(int position,int id);
    }
}
