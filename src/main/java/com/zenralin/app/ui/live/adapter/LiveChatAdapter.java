/*
 * Renders live room chat lines. Each row shows a prize icon only when the message has a label,
 * plus one TextView holding the sender's nickname in the message's colour followed by the message
 * text in white. The text is built as an HTML font string and parsed with Html.fromHtml.
 * refreshView replaces the list and redraws all rows.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.TextColorUtil;
import com.zenralin.app.entities.im.IMTextBean;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 直播界面聊天区域
 */

public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.MyViewHolder> {

    private List<IMTextBean> mList;
    private Context mContext;
    /**
     * Scratch value rebuilt for each bound row before use, holding the message part of the line.
     */
    private String msg;
    public LiveChatAdapter(Context context, List<IMTextBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void refreshView(List<IMTextBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liveroom_chat, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (mList == null || position >= mList.size()) {
            return;
        }
        String lable = mList.get(position).getLable();
        // StringUtils.isNotEmpty treats both null and an empty string as empty, so the icon is
        // hidden in either case.
        if (StringUtils.isNotEmpty(lable) ) {
            holder.ivPrize.setVisibility(View.VISIBLE);
        } else {
            holder.ivPrize.setVisibility(View.GONE);
        }

        //获取颜色
        String textColor = mList.get(position).getTextColor();
        Integer color = TextColorUtil.getHashMapColor(mContext,textColor);
        // Colours the whole TextView. The font tags built below then set the colours of the
        // nickname and message spans.
        holder.tvNickName.setTextColor(color);

        if (StringUtils.isNotEmpty(mList.get(position).getMessage())){
            msg = ":" +mList.get(position).getMessage();
        }else{
            msg = "";
        }

        String changeColor = "#"+textColor;
        // For textColor ff0000, nickname Tom and message hi, this gives <font color = '#ff0000'>
        // Tom</font><font color = '#ffffff'>:hi</font>. Tom shows in red with a leading space and
        // :hi shows in white. An empty message leaves only the nickname span.
        String text = "<font color = '" + changeColor + "'> " + mList.get(position).getNickName()+"</font><font color = '" + "#ffffff'"+">" + msg+"</font>";

        //根据后台返回的聊天内容更新视图
        holder.tvNickName.setText(Html.fromHtml(text));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.iv_prize)
        ImageView ivPrize;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, itemView);
        }
    }

}
