package com.zenralin.app.ui.mine.groupbuy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyOrderDetailBean;

import java.util.List;

/**
 * Coupon codes of a group-buy order, numbered from 1 in list order, e.g. "券码1：123456".
 */
public class GroupBuyTicketAdapter extends RecyclerView.Adapter<GroupBuyTicketAdapter.ViewHolder> {

    private Context mContext;
    private List<GroupBuyOrderDetailBean.CouponBean> mData;

    public GroupBuyTicketAdapter(Context context, List<GroupBuyOrderDetailBean.CouponBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvCode.setText("券码" + (position + 1) + "：" + mData.get(position).getCode());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCode;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCode = (TextView) itemView.findViewById(R.id.item_content_tv);
        }
    }
}
