/*
 * A RecyclerView adapter for the user's group-buy orders. Each row shows a thumbnail, name, count,
 * total, status text and expiry date. An action button whose label and target depend on the order
 * status and its comment flag. Tapping the button goes to startActivityByType, which picks
 * payment, voucher, review or refund screens. Tapping the row opens the order detail screen. Click
 * handlers look up the bound position in the shared list when they fire.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.network.bean.Constants;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyListBean;
import com.zenralin.app.ui.PaymentOrder.CashierDeskActivity;
import com.zenralin.app.ui.main.store.StoreAssessmentActivity;

import java.util.List;

public class GroupBuyItemAdapter extends RecyclerView.Adapter<GroupBuyItemAdapter.ViewHolder> {

    /**
     * Held by reference and indexed by adapter position in every bind and click handler.
     */
    private List<GroupBuyListBean> data;
    private Context mContext;
    private LayoutInflater mInflater;

    public GroupBuyItemAdapter(Context context,List<GroupBuyListBean> data){
        this.data = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_group_buy_info,null,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The button is only ever set to VISIBLE below and never hidden again. With reuse off,
            // each row gets a fresh view, so a button shown for one order does not carry over to
            // another.
            holder.setIsRecyclable(false);//禁止复用，解决重复按钮显示问题
            Glide.with(mContext).load(data.get(position).getThumbnail()).into(holder.ivIcon);
            holder.tvName.setText(data.get(position).getName());
            holder.tvNumber.setText("数量:" + data.get(position).getCount());
            holder.tvPrice.setText("￥" + data.get(position).getTotal_fee());
            holder.tvStatus.setText(data.get(position).getStatus_msg());
            // The end time is turned into a string by adding "" and then formatted to a
            // year-month-day date.
            holder.tvDate.setText("有效期至" + JDateKit.timedateYMD(data.get(position).getEnd_at() + ""));
            // Shown for the four listed statuses or when is_comment is 1. Other rows keep the
            // layout's own visibility.
            if ("WAIT_PAYMENT".equals(data.get(position).getStatus())
                    || "WAIT_CONSUME".equals(data.get(position).getStatus())
                    || "REFUNDMENT".equals(data.get(position).getStatus())
                    || "REFUNDED".equals(data.get(position).getStatus())
                    || 1 == data.get(position).getIs_comment()) {
                holder.btnOrderAction.setVisibility(View.VISIBLE);
            }
            // Label order is WAIT_PAYMENT, then WAIT_CONSUME, then is_comment, then the refund
            // states. For example, a WAIT_PAYMENT order with is_comment 1 is labelled "付款".
            holder.btnOrderAction.setText("WAIT_PAYMENT".equals(data.get(position).getStatus()) ? "付款"
                    : "WAIT_CONSUME".equals(data.get(position).getStatus()) ? "查看券码"
                    : 1 == data.get(position).getIs_comment() ? "评价"
                    : "REFUNDMENT".equals(data.get(position).getStatus()) || "REFUNDED".equals(data.get(position).getStatus()) ? "查看详情"
                    : "");
            holder.btnOrderAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here is_comment 1 is checked before status. Any row with that flag sends
                    // "WAIT_COMMENT" and opens the review screen, whatever label it shows.
                    if (1 == data.get(position).getIs_comment()) {
                        startActivityByType("WAIT_COMMENT", position);
                    } else {
                        startActivityByType(data.get(position).getStatus(), position);
                    }
                }
            });
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the raw status as "from" and the order id as "order_id" to the detail
                    // screen.
                    Intent intent = new Intent(mContext, GroupBuyOrderDetailActivity.class);
                    intent.putExtra("from",data.get(position).getStatus());
                    intent.putExtra("order_id", data.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
    }


    /**
     * Maps a status or "WAIT_COMMENT" to a target screen with that screen's extras. A type with no
     * matching case leaves the plain Intent built on the next line, and it is still started.
     */
    private void startActivityByType(String type, int position) {
        Intent intent = new Intent();
        switch (type) {
            case "WAIT_PAYMENT":
                // Sets a shared static pay type so the cashier screen treats this payment as a
                // group buy. It must be set before the activity starts.
                Constants.PayType = Constants.GroupBuy;//支付跳转类型设为团购
                intent = new Intent(mContext, CashierDeskActivity.class);
                // The payment and ticket screens take "orderId", while the review and refund
                // screens take "order_id". Keep these keys in line with the receiving activities.
                intent.putExtra("payMoney",data.get(position).getTotal_fee());
                intent.putExtra("orderId",data.get(position).getId());

                break;

            case "WAIT_CONSUME":
                intent = new Intent(mContext, GroupBuyTicketActivity.class);
                intent.putExtra("from","showTicket");
                intent.putExtra("orderId",data.get(position).getId());
                break;

            case "WAIT_COMMENT":
                intent = new Intent(mContext, StoreAssessmentActivity.class);
                intent.putExtra("order_id",data.get(position).getId());
                intent.putExtra("banner",data.get(position).getThumbnail());
                intent.putExtra("sellerName",data.get(position).getName());
                break;

            case "REFUNDMENT":
                intent = new Intent(mContext,GroupBuyRefundDetailActivity.class);
                intent.putExtra("order_id",data.get(position).getId());
                break;

            // Both refund states open the same refund detail screen with the same extra.
            case "REFUNDED":
                intent = new Intent(mContext,GroupBuyRefundDetailActivity.class);
                intent.putExtra("order_id",data.get(position).getId());
                break;

        }
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        ImageView ivIcon;
        TextView tvName,tvNumber,tvPrice,tvStatus,tvDate;
        Button btnOrderAction;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            btnOrderAction = (Button) itemView.findViewById(R.id.btnOrderAction);
        }
    }
}
