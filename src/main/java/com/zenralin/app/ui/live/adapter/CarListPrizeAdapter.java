/*
 * Shows chat room prize entries, one row each with an avatar, a nickname and a prize name.
 * onCreateViewHolder inflates the row, the holder binds its three views through ButterKnife, and
 * onBindViewHolder fills them from the entry at that position. The list is held by reference, and
 * refreshView swaps in a new one and redraws every row.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.chatroom.ChatRoomMsgBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CarListPrizeAdapter extends RecyclerView.Adapter<CarListPrizeAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied; getItemCount calls size on it, so it must be non-null before
     * the adapter is attached.
     */
    private List<ChatRoomMsgBean.ContentBean> mList;
    private Context mContext;

    public CarListPrizeAdapter(Context context, List<ChatRoomMsgBean.ContentBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * notifyDataSetChanged marks every row as possibly changed, so all visible rows are rebound
     * from the new list.
     */
    public void refreshView(List<ChatRoomMsgBean.ContentBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params
        // without adding it to the parent yet.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liveroom_prizelist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // isNotEmpty is false for both null and "", so either case loads the local no_avator
        // drawable, which also replaces any avatar a recycled row still shows.
        if (StringUtils.isNotEmpty(mList.get(position).getAvatar())) {
            Glide.with(mContext).load(mList.get(position).getAvatar()).into(holder.circleImageView);
        } else {
            Glide.with(mContext).load(R.drawable.no_avator).into(holder.circleImageView);
        }
        holder.textView1.setText(mList.get(position).getNickName());
        holder.textView2.setText(mList.get(position).getPrizeName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_live_prize)
        CircleImageView circleImageView;
        @BindView(R.id.tv_live_prize_1)
        TextView textView1;
        @BindView(R.id.tv_live_prize_2)
        TextView textView2;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
