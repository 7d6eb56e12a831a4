/*
 * Adapts a list of followed-anchor entries into header rows showing an avatar and a nickname. The
 * caller supplies the list and an AttentionCallBack at construction. onCreateViewHolder inflates
 * item_care_frag_header, and ButterKnife binds the holder's fields. onBindViewHolder then loads
 * the avatar with Glide, sets the name, and reports taps on the row frame through the callback
 * with the position and the anchor's id.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.live.LiveHomeAttentionAnchorBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Carefragment的banner适配器
 */


public class CareFragHeaderAdapter extends RecyclerView.Adapter<CareFragHeaderAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied. The item count and bound data follow the caller's list, so
     * the caller must notify the adapter after changing it.
     */
    private List<LiveHomeAttentionAnchorBean.AnchorBean> anchors;
    private LayoutInflater mInflater;
    private AttentionCallBack callBack;

    public CareFragHeaderAdapter(Context context, List<LiveHomeAttentionAnchorBean.AnchorBean> anchors, AttentionCallBack callBack) {
        this.mContext = context;
        this.anchors = anchors;
        this.callBack = callBack;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = mInflater.inflate(R.layout.item_care_frag_header, viewGroup, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Keeps this holder out of the RecyclerView recycle pool, so a bound row is not reused for
        // another position.
        holder.setIsRecyclable(false);
        //绑定数据
        Glide.with(mContext).load(anchors.get(position).getAvatar()).into(holder.ivAvatar);
        holder.tvName.setText(anchors.get(position).getNickname());

        // The listener captures the position passed here. Tapping the row bound at position 3
        // calls setIconCallBack(3, anchors.get(3).getId()).
        holder.fyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.setIconCallBack(position, anchors.get(position).getId());
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.fy_item)
        FrameLayout fyItem;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_attention)
        TextView tvAttention;
        @BindView(R.id.ll_attention)
        LinearLayout llAttention;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewHolder_ViewBinding class, which
            // needs the view ids below to exist in the inflated row.
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * Implemented by the screen hosting the list. Each method receives the row position and the
     * anchor's user id.
     */
    public interface AttentionCallBack{
        //点击头像的点击事件
        void setIconCallBack(int position, int user_id);

        //点击是否关注的点击事件
        void setAttentionCallBack(int position, int user_id);
    }
}
