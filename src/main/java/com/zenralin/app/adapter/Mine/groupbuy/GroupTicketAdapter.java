/*
 * Shows group-buy tickets in a RecyclerView. Each row has the coupon name, a validity end date, a
 * password line and a QR image loaded with Glide. Every bind sets all four views, so recycled
 * holders keep no values from earlier rows.
 */
package com.zenralin.app.adapter.Mine.groupbuy;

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
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyCodeBean;

import java.util.List;

public class GroupTicketAdapter extends RecyclerView.Adapter<GroupTicketAdapter.ViewHolder>{

    private Context mContext;
    private List<GroupBuyCodeBean> mData;
    private LayoutInflater mInflater;

    public GroupTicketAdapter(Context context, List<GroupBuyCodeBean> data){
        this.mContext = context;
        this.mData = data;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_groupbuy_ticket, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTicketName.setText(mData.get(position).getGroup_buying_coupon_name());
        // The end time is turned into a string and formatted as a year-month-day date, after the
        // prefix "有效期至" (valid until).
        holder.tvTicketDate.setText("有效期至" + JDateKit.timedateYMD("" + mData.get(position).getEnd_at()));
        // The ticket code is shown after the prefix "密码：" (password).
        holder.tvTicketPwd.setText("密码：" + mData.get(position).getCode());
        // Glide loads the QR image from the qrcode value into the ImageView, using the adapter's
        // context for the request.
        Glide.with(mContext).load(mData.get(position).getQrcode())
                .into(holder.ivTicketQRCode);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The fields are package-visible so that the generated binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvTicketName)
        TextView tvTicketName;
        @BindView(R.id.tvTicketDate)
        TextView tvTicketDate;
        @BindView(R.id.ivTicketQRCode)
        ImageView ivTicketQRCode;
        @BindView(R.id.tvTicketPwd)
        TextView tvTicketPwd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
