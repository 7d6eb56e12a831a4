/*
 * Binds a list of orders into RecyclerView rows for the refund order screen; each order has a
 * seller, goods details, an order status string and a refund status string. onCreateViewHolder
 * inflates one row layout and caches its views in the holder. onBindViewHolder fills in the
 * seller, goods and price, then picks one status case from the pair of status strings and sets the
 * status label, up to three buttons and their actions. Buttons either start another activity with
 * the order id in the extras or pass the order id and row position to one of five listener
 * interfaces given to the constructor, which act on the order outside the adapter. The list given
 * to the constructor or to initListView is held as is and read again at click time.
 */
package com.zenralin.app.ui.mine.order.Refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.order.OrderList;
import com.zenralin.app.ui.mine.order.EvaluateActivity;
import com.zenralin.app.ui.mine.order.LogisticsActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScMerchantDetails;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;
import com.zenralin.app.ui.shop.activity.ScSelectApplyMethod;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no order data of its own: list points at the caller's list, while pDatas, pAdapter and
 * status are overwritten on every bind and so describe only the most recently bound row.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {
    private LayoutInflater mInflater;
    private List<OrderList> list;
    private List<OrderList.DetailsBean> pDatas;
    private Context mContext;
    private int cacheOrderId;
    private CommodityAdapter pAdapter;
    /**
     * The listeners are stored as passed, and the click handlers call onClick on them with no null
     * check, so a listener must be supplied for every button that can appear.
     */
    private CancleOrderListener cancleOrderListener;
    private RemindDeliverGoodListener remindDeliverGoodListener;
    private AffirmReceiveListener affirmReceiveListener;
    private DeleteOrderListener deleteOrderListener;
    private CancleRefundListener cancleRefundListener;
    private int status;//订单进程
    /**
     * The pattern 0.00 always prints two decimals: 12.5 becomes 12.50, and 3.456 becomes 3.46
     * under DecimalFormat's default half-even rounding.
     */
    private DecimalFormat df = new DecimalFormat("0.00");//保留两位小数
    /**
     * Shared by every tap on an evaluate button in any row; each tap clears and refills both lists
     * from the tapped order, so goods from an earlier order never carry over.
     */
    private List<Integer> commodityIds = new ArrayList<>();//评论商品id
    private List<String> commodityPics = new ArrayList<>();//评论商品图片
    /**
     * The empty lists made first are replaced at once, so list ends up as the very object passed
     * as datas. Later changes the caller makes to that list show up in getItemCount and at click
     * time, and a null datas makes getItemCount throw.
     */
    public OrderListAdapter(Context context, List<OrderList> datas, CancleOrderListener cancleOrderListener,
                            RemindDeliverGoodListener remindDeliverGoodListener, AffirmReceiveListener affirmReceiveListener
            ,DeleteOrderListener deleteOrderListener,CancleRefundListener cancleRefundListener) {
        this.list = new ArrayList<>();
        this.pDatas = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        list = datas;
        this.mContext = context;
        this.cancleOrderListener = cancleOrderListener;
        this.remindDeliverGoodListener = remindDeliverGoodListener;
        this.affirmReceiveListener = affirmReceiveListener;
        this.deleteOrderListener = deleteOrderListener;
        this.cancleRefundListener = cancleRefundListener;
    }
    /**
     * Swaps in a new list reference and redraws every row; positions sent to listeners after this
     * call index into the new list.
     */
    public void initListView(List<OrderList> datas){
        list = datas;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Read from the held list on each call, so adding to or removing from the caller's list
        // changes the row count the next time the RecyclerView asks.
        return list.size();
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; each view
        // is looked up once here and cached on the holder, so binding a recycled row needs no
        // lookups.
        View v = mInflater.inflate(R.layout.item_order_list_refund, viewGroup, false);
        OrderListViewHolder holder = new OrderListViewHolder(v);
        holder.order_list_merchant_ly = (LinearLayout) v.findViewById(R.id.order_list_merchant_ly);
        holder.order_list_merchant_logo = (ImageView) v.findViewById(R.id.order_list_merchant_logo);
        holder.order_list_merchant_name = (TextView) v.findViewById(R.id.order_list_merchant_name);
        holder.order_list_status = (TextView) v.findViewById(R.id.order_list_status);
        holder.order_list_commodity = (RecyclerView) v.findViewById(R.id.order_list_commodity_refund);
        holder.order_list_money = (TextView) v.findViewById(R.id.order_list_money);
        holder.ly_order_status = (LinearLayout) v.findViewById(R.id.ly_order_status);
        holder.order_list_btn1 = (TextView) v.findViewById(R.id.order_list_btn1);
        holder.order_list_btn2 = (TextView) v.findViewById(R.id.order_list_btn2);
        holder.order_list_btn3 = (TextView) v.findViewById(R.id.order_list_btn3);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderListViewHolder holder, final int itemPosition) {
        // A position at or past the end of the list leaves the row unbound, and it keeps whatever
        // the recycled holder showed before.
        if (itemPosition<list.size()){
            // Any exception while binding, for example from a missing seller or a null status
            // string, ends binding for this row without a message. The row's seller name, status,
            // buttons, goods list and click targets are then cleared.
            try {
                // Written on every bind, so after scrolling selectionOrder holds the position of
                // the last row drawn, which need not be the row the user taps; statusOrder is
                // reset to an empty string each time.
                MyAddressId.selectionOrder = itemPosition;
                MyAddressId.statusOrder = "";
                // Glide ties the load to mContext and to this holder's image view, so a new load
                // replaces any image still loading there for a previous order.
                Glide.with(mContext)
                        .load(list.get(itemPosition).getSeller().getAvatar()).into(holder.order_list_merchant_logo);
                holder.order_list_merchant_name.setText(list.get(itemPosition).getSeller().getName());
                // The tap reads the seller id from list at the captured index when the tap
                // happens, not from the values seen during this bind; every listener set below
                // works the same way.
                holder.order_list_merchant_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ScMerchantDetails.class);
                        intent.putExtra("merchant_id", list.get(itemPosition).getSeller().getId());
                        mContext.startActivity(intent);
                    }
                });
                // The goods list gets a new adapter and layout manager on each bind; the pAdapter
                // field is only the handle the branches below use to attach this row's goods tap.
                pDatas = list.get(itemPosition).getDetails();
                // Vertical scrolling is turned off so the nested goods list lays out all its rows
                // and only the outer order list scrolls.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.order_list_commodity.setLayoutManager(linearLayoutManager);
                pAdapter = new CommodityAdapter(mContext, pDatas);
                holder.order_list_commodity.setAdapter(pAdapter);
                // Shows original_fee as the paid amount, with transport_fee in brackets: 128.5 and
                // 10 give 实付款：128.50(含运费10.00).
                holder.order_list_money.setText("实付款：" + df.format(list.get(itemPosition).getOriginal_fee()) + "(含运费"
                        +df.format(list.get(itemPosition).getTransport_fee())+")");
                // From here to the first status test the row is reset to its default look: gray
                // money text, the status panel and all three buttons visible, and the third button
                // red. Recycled holders keep whatever an earlier order set, so each branch changes
                // only what differs from this default.
                holder.order_list_money.setTextColor(mContext.getResources().getColor(R.color.sc_main_huise_90));
                holder.ly_order_status.setVisibility(View.VISIBLE);
                holder.order_list_btn1.setVisibility(View.VISIBLE);
                holder.order_list_btn2.setVisibility(View.VISIBLE);
                holder.order_list_btn3.setVisibility(View.VISIBLE);
                holder.order_list_btn3.setTextColor(mContext.getResources().getColor(R.color.sc_main_jiagehong));
                holder.order_list_btn3.setBackgroundResource(R.drawable.yuanjiaojuxinghong);
                // The cases are tried in order and the first match wins. Most need refund status
                // NONE, the refund cases come after, and FINISH is tested without looking at the
                // refund status. For example, FINISH with PROCESSING fails the refund-in-progress
                // case, which takes PROCESSING only with PAYMENT_SUCCESS or SELLER_SHIPPED, and
                // lands in the FINISH case. BUYER_RECEIVED with PROCESSING matches no case and
                // reaches the final else. A null status string throws here and is handled by the
                // catch.
                if (list.get(itemPosition).getRefund_status().equals("NONE")&&list.get(itemPosition).getStatus().equals("WAIT_PAYMENT")) {//未付款
                    // The code stored in status in each case (1 to 6, 21, 22) is the same number
                    // sent as the status extra to OrderDetailActivity.
                    status=1;
                    holder.order_list_status.setText("等待买家付款");
                    holder.order_list_btn1.setVisibility(View.GONE);
                    holder.order_list_btn2.setText("取消订单");
                    holder.order_list_btn3.setText("付款");
                    // A tap on any goods line opens the detail view for the whole order; the goods
                    // position is ignored.
                    pAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            Bundle bundle = new Bundle();
                            //id代表订单id，status代表点击的订单状态
                            bundle.putInt("id",list.get(itemPosition).getId());
                            bundle.putInt("status",1);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.order_list_btn2.setOnClickListener(new View.OnClickListener() {//取消订单
                        @Override
                        public void onClick(View v) {
                            // The adapter does not touch the list here; the listener gets the
                            // order id and row position and is left to cancel the order and
                            // refresh the rows.
                            cancleOrderListener.onClick(list.get(itemPosition).getId(), itemPosition);
                        }
                    });
                    holder.order_list_btn3.setOnClickListener(new View.OnClickListener() {//付款
                        @Override
                        public void onClick(View v) {
                            if (itemPosition < list.size()) {//如果跟新太快不加这个判断容易轻易出现数组越界
                                Intent intent = new Intent(mContext, ScSelectApplyMethod.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("source_class", "MyOrderActivity");
                                bundle.putInt("order_id", list.get(itemPosition).getId());
                                // The price sent is original_fee, the same amount shown on the
                                // money line.
                                bundle.putFloat("AllPrice", list.get(itemPosition).getOriginal_fee());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else if ((list.get(itemPosition).getStatus().equals("PAYMENT_SUCCESS")||
                        list.get(itemPosition).getStatus().equals("SELLER_WAIT_SURE")
                        ||list.get(itemPosition).getStatus().equals("BUYER_WAIT_SURE")
                        ||list.get(itemPosition).getStatus().equals("WAIT_SHIPPED"))
                        &&list.get(itemPosition).getRefund_status().equals("NONE")) {//待发货
                        status=2;
                        holder.order_list_status.setText("待发货");
                        holder.order_list_btn1.setVisibility(View.GONE);
                        holder.order_list_btn2.setText("提醒发货");
                        holder.order_list_btn3.setText("申请退款");
                        // Only here and in the closed case is the third button gray on white; the
                        // reset above turns it red again on the next bind.
                        holder.order_list_btn3.setTextColor(mContext.getResources().getColor(R.color.sc_main_huise_90));
                        holder.order_list_btn3.setBackgroundResource(R.drawable.yuanjiaojuxingbai);
                        pAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                //进入订单
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                Bundle bundle=new Bundle();
                                //id代表订单id，status代表点击的订单状态
                                bundle.putInt("id",list.get(itemPosition).getId());
                                bundle.putInt("status",2);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        });
                        holder.order_list_btn2.setOnClickListener(new View.OnClickListener() {//提醒发货
                            @Override
                            public void onClick(View v) {
                                remindDeliverGoodListener.onClick(list.get(itemPosition).getId(), itemPosition);
                            }
                        });
                        holder.order_list_btn3.setOnClickListener(new View.OnClickListener() {//申请退款
                            @Override
                            public void onClick(View v) {
                                // Refund requests send total_fee rather than the original_fee
                                // shown on the row. The transport fee goes under the key
                                // transport_free, spelled that way in all four places a refund
                                // screen is opened.
                                Intent intent = new Intent(mContext, RefundGoodsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", list.get(itemPosition).getId());
                                bundle.putFloat("total_fee", list.get(itemPosition).getTotal_fee());
                                bundle.putFloat("transport_free", list.get(itemPosition).getTransport_fee());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        });
                } else if (list.get(itemPosition).getStatus().equals("SELLER_SHIPPED")&&list.get(itemPosition).getRefund_status().equals("NONE")){//待收货
                    status=3;
                    holder.order_list_status.setText("卖家已发货");
                    // The reset above has already made this button visible. This case and the
                    // received case are the only ones that show the first button, which opens the
                    // logistics page.
                    holder.order_list_btn1.setVisibility(View.VISIBLE);
                    holder.order_list_btn1.setText("查看物流");
                    holder.order_list_btn2.setText("申请退款");
                    holder.order_list_btn3.setText("确认收货");
                    pAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //进入订单
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            Bundle bundle=new Bundle();
                            //id代表订单id，status代表点击的订单状态
                            bundle.putInt("id",list.get(itemPosition).getId());
                            bundle.putInt("status",3);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.order_list_btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LogisticsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", list.get(itemPosition).getId());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.order_list_btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, RefundGoodsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", list.get(itemPosition).getId());
                            bundle.putFloat("total_fee", list.get(itemPosition).getTotal_fee());
                            bundle.putFloat("transport_free", list.get(itemPosition).getTransport_fee());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.order_list_btn3.setOnClickListener(new View.OnClickListener() {//确认收货
                        @Override
                        public void onClick(View v) {
                            // Confirming receipt is left to the listener, which gets the order id
                            // and row position.
                            affirmReceiveListener.onClick(list.get(itemPosition).getId(), itemPosition);
                        }
                    });
                } else if (list.get(itemPosition).getStatus().equals("BUYER_RECEIVED")&&list.get(itemPosition).getRefund_status().equals("NONE")){//买家已收货
                    status=4;
                    holder.order_list_status.setText("交易成功");
                    holder.order_list_btn1.setVisibility(View.VISIBLE);
                    holder.order_list_btn1.setText("查看物流");
                    holder.order_list_btn2.setText("申请退款");
                    holder.order_list_btn3.setText("评价");
                    pAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //进入订单
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            Bundle bundle=new Bundle();
                            //id代表订单id，status代表点击的订单状态
                            bundle.putInt("id",list.get(itemPosition).getId());
                            bundle.putInt("status",4);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.order_list_btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LogisticsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", list.get(itemPosition).getId());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.order_list_btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //申请退款
                            Intent intent = new Intent(mContext, RefundGoodsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", list.get(itemPosition).getId());
                            bundle.putFloat("total_fee", list.get(itemPosition).getTotal_fee());
                            bundle.putFloat("transport_free", list.get(itemPosition).getTransport_fee());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.order_list_btn3.setOnClickListener(new View.OnClickListener() {//评价
                        @Override
                        public void onClick(View v) {
                            // Both lists are fields shared across rows and taps, so clearing them
                            // first matters. The loop then adds one goods id and one thumbnail per
                            // detail, so index i of each list refers to the same goods item; two
                            // details give two ids and two pictures in matching order.
                            commodityIds.clear();
                            commodityPics.clear();
                            for (int i = 0; i < list.get(itemPosition).getDetails().size(); i++) {
                                commodityIds.add(list.get(itemPosition).getDetails().get(i).getGoods_id());
                                commodityPics.add(list.get(itemPosition).getDetails().get(i).getThumbnail());
                            }
                            Intent intent = new Intent(mContext, EvaluateActivity.class);
                            Bundle bundle = new Bundle();
                            // The casts hold because both fields were created as ArrayList.
                            bundle.putIntegerArrayList("commodityIds", (ArrayList<Integer>) commodityIds);
                            bundle.putStringArrayList("commodityPics", (ArrayList<String>) commodityPics);
                            bundle.putInt("orderId", list.get(itemPosition).getId());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }else if(list.get(itemPosition).getRefund_status().equals("WAIT_AGREE")||
                        (list.get(itemPosition).getStatus().equals("PAYMENT_SUCCESS")&&
                                list.get(itemPosition).getRefund_status().equals("PROCESSING"))||
                (list.get(itemPosition).getStatus().equals("SELLER_SHIPPED")&&
                        list.get(itemPosition).getRefund_status().equals("PROCESSING"))){
                    // Both refund cases give the money text a different color, and the reset above
                    // brings back gray on the next bind.
                    holder.order_list_money.setTextColor(mContext.getResources().getColor(R.color.sc_main_chechengbi));
                    status=21;
                    holder.order_list_status.setText("退款进行中");
                    holder.order_list_btn1.setVisibility(View.GONE);
                    holder.order_list_btn2.setText("取消退款");
                    holder.order_list_btn3.setText("查看详情");
                    pAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //进入订单
                            Intent infoIntent = new Intent(mContext, OrderDetailActivity.class);
                            Bundle bundle = new Bundle();
                            //id代表订单id，status代表点击的订单状态
                            bundle.putInt("id", list.get(itemPosition).getId());
                            bundle.putInt("status", 21);
                            infoIntent.putExtras(bundle);
                            mContext.startActivity(infoIntent);
                        }
                    });
                    holder.order_list_btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling the refund is left to the listener, which gets the order
                            // id and row position.
                            cancleRefundListener.onClick(list.get(itemPosition).getId(),itemPosition);
                        }
                    });
                    holder. order_list_btn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the goods tap above, this button puts id, status 21 and from
                            // 1 directly on the intent, so from reaches the detail screen only
                            // when it is opened from this button.
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("id", list.get(itemPosition).getId());
                            intent.putExtra("from",1);
                            intent.putExtra("status", 21);
                            mContext.startActivity(intent);
                        }
                    });
                } else if (list.get(itemPosition).getRefund_status().equals("OVER")) {//退款成功
                    holder.order_list_money.setTextColor(mContext.getResources().getColor(R.color.sc_main_chechengbi));
                    status=22;
                    holder.order_list_status.setText("退款成功");
                    holder.order_list_btn1.setVisibility(View.GONE);
                    // Only the third button is left, and it opens the same detail view with from
                    // set to 1.
                    holder.order_list_btn2.setVisibility(View.GONE);
                    holder.order_list_btn3.setText("查看详情");
                    pAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            Bundle bundle = new Bundle();
                            //id代表订单id，status代表点击的订单状态
                            bundle.putInt("id",list.get(itemPosition).getId());
                            bundle.putInt("status",22);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.order_list_btn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("id", list.get(itemPosition).getId());
                            intent.putExtra("from",1);
                            intent.putExtra("status", 22);
                            mContext.startActivity(intent);
                        }
                    });
                }else if(list.get(itemPosition).getStatus().equals("FINISH")){
                    status=5;
                    holder.order_list_status.setText("交易成功");
                    // This is the only branch in the adapter that hides ly_order_status.
                    holder.ly_order_status.setVisibility(View.GONE);
                    // The panel stays hidden only until this holder is bound again, since the
                    // reset above makes it visible on every bind.
                    holder.order_list_btn1.setVisibility(View.GONE);
                    // Here the second button, not the first, opens logistics. The third opens the
                    // refund screen with the same extras the other refund buttons send.
                    holder.order_list_btn2.setText("查看物流");
                    holder.order_list_btn3.setText("申请售后");
                    pAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //进入订单
                            if (list.size() > 0 && itemPosition < list.size()) {//如果跟新太快不加这个判断容易轻易出现数组越界
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                Bundle bundle=new Bundle();
                                //id代表订单id，status代表点击的订单状态
                                bundle.putInt("id",list.get(itemPosition).getId());
                                bundle.putInt("status",5);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    holder.order_list_btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LogisticsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", list.get(itemPosition).getId());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.order_list_btn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, RefundGoodsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", list.get(itemPosition).getId());
                            bundle.putFloat("total_fee", list.get(itemPosition).getTotal_fee());
                            bundle.putFloat("transport_free", list.get(itemPosition).getTransport_fee());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }else if((list.get(itemPosition).getStatus().equals("SYSTEM_STOP")||
                         list.get(itemPosition).getStatus().equals("SELLER_CANCEL")||
                         list.get(itemPosition).getStatus().equals("BUYER_CANCEL"))&&      //交易关闭
                         list.get(itemPosition).getRefund_status().equals("NONE")) {
                    status=6;
                    holder.order_list_status.setText("交易关闭");
                    holder.order_list_btn1.setVisibility(View.GONE);
                    holder.order_list_btn2.setVisibility(View.GONE);
                    // Closed orders offer only deletion, styled gray on white like the refund
                    // button in the awaiting-shipment case.
                    holder.order_list_btn3.setText("删除订单");
                    holder.order_list_btn3.setTextColor(mContext.getResources().getColor(R.color.sc_main_huise_90));
                    holder.order_list_btn3.setBackgroundResource(R.drawable.yuanjiaojuxingbai);
                    pAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            Bundle bundle = new Bundle();
                            //id代表订单id，status代表点击的订单状态
                            bundle.putInt("id",list.get(itemPosition).getId());
                            bundle.putInt("status",6);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.order_list_btn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion is left to the listener; the row stays until the caller
                            // changes the list and notifies the adapter.
                            deleteOrderListener.onClick(list.get(itemPosition).getId(),itemPosition);
                        }
                    });
                } else {
                    // Combinations no case matches clear the status and buttons but keep this
                    // bind's seller, price and goods list. No goods tap handler is set for this
                    // row in that case.
                    clearRowActions(holder);
                }
            }catch (Exception e){
                // Only the fields named here are cleared. The logo and money text keep whatever
                // they held when the exception was thrown, which on a recycled holder may be an
                // earlier order's values.
                clearRowActions(holder);
                holder.order_list_merchant_name.setText("");
                holder.order_list_merchant_ly.setOnClickListener(null);
                holder.order_list_commodity.setAdapter(null);
            }
        }
    }

    /**
     * The status panel, the money text and the click listeners are left as they are; a GONE button
     * takes no taps, so its old listener cannot fire.
     */
    private void clearRowActions(OrderListViewHolder holder) {
        holder.order_list_status.setText("");
        holder.order_list_btn1.setVisibility(View.GONE);
        holder.order_list_btn2.setVisibility(View.GONE);
        holder.order_list_btn3.setVisibility(View.GONE);
    }

    /**
     * All five interfaces have the same shape: the order id and the adapter position captured when
     * the row was bound. The adapter only reports the tap, and acting on the order and updating
     * the list are left to the implementer.
     */
    public interface CancleOrderListener {//取消订单
        void onClick(int orderId, int position);
    }

    public interface RemindDeliverGoodListener {//提醒发货
        void onClick(int orderId, int position);
    }

    public interface AffirmReceiveListener {//确认收货
        void onClick(int orderId, int position);
    }
    public interface DeleteOrderListener {//删除订单
        void onClick(int orderId, int position);
    }
    public interface CancleRefundListener { //取消退款
        void onClick(int orderId, int position);
    }
    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter. Its
     * package-private fields are filled by onCreateViewHolder, not by this constructor.
     */
    public class OrderListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout order_list_merchant_ly;
        ImageView order_list_merchant_logo;
        TextView order_list_merchant_name;
        TextView order_list_status;
        RecyclerView order_list_commodity;
        TextView order_list_money;
        LinearLayout ly_order_status;
        TextView order_list_btn1;
        TextView order_list_btn2;
        TextView order_list_btn3;

        public OrderListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
