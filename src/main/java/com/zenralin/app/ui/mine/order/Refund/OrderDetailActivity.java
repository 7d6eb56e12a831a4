/*
 * Shows one shop order, or its refund, and lets the buyer act on it. initParams reads the order
 * id, an optional screen status and an optional caller tag from the intent extras. It lays out the
 * default views and applies that status, then loads the order once the token check succeeds.
 * setNetData fills the seller, goods, prices, logistics and refund views, and may recompute the
 * status from the server's strings before changeTop rewires the bottom buttons. Those buttons open
 * other screens or tagged confirmation dialogs, and onButtonClicked turns each tag into a request.
 * Click handlers read totalPrice, transportFee, commodityList and sellerPhone at click time, so
 * they see defaults until the response arrives.
 */
package com.zenralin.app.ui.mine.order.Refund;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.order.RefundDetail;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.OrderDetailWeChatDialog;
import com.zenralin.app.ui.common.widget.NoScrollListView;
import com.zenralin.app.ui.mine.order.AffirmReceived;
import com.zenralin.app.ui.mine.order.EvaluateActivity;
import com.zenralin.app.ui.mine.order.LogisticsActivity;
import com.zenralin.app.ui.requestUtils.AffirmReceiveUtil;
import com.zenralin.app.ui.requestUtils.DeleteOrderUtil;
import com.zenralin.app.ui.requestUtils.RemindDeliverGoodsUtil;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScMerchantDetails;
import com.zenralin.app.ui.shop.activity.ScSelectApplyMethod;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each field marked BindView is filled by ButterKnife from the layout that getLayoutId returns.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_status_tip)
    TextView tv_order_status_tip;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    @BindView(R.id.ly_refund)
    LinearLayout ly_refund;
    @BindView(R.id.order_detail_seller_logo)
    ImageView order_detail_seller_logo;

    @BindView(R.id.order_detail_seller_name)
    TextView order_detail_seller_name;
    @BindView(R.id.order_detail_list_commodity)
    NoScrollListView order_detail_list_commodity;
    @BindView(R.id.order_detail_bottom_1)
    TextView order_detail_bottom_1;
    @BindView(R.id.order_detail_bottom_2)
    TextView order_detail_bottom_2;
    @BindView(R.id.order_detail_bottom_3)
    TextView order_detail_bottom_3;
    @BindView(R.id.tv_orders_time)
    TextView tv_orders_time;
    @BindView(R.id.order_detail_wechat)
    LinearLayout order_detail_wechat;
    @BindView(R.id.order_detail_phone)
    LinearLayout order_detail_phone;
    @BindView(R.id.order_detail_top_user_ly)
    LinearLayout order_detail_top_user_ly;

    /**
     * Comes from the "id" extra and is 0 when that key is missing. Every request and every screen
     * opened from here receives this value.
     */
    private int orderId;

    /**
     * Shown at the start of each request. Each success and failure path shown here dismisses it;
     * for the detail load, setNetData does the dismissing.
     */
    private LoadingDialog mLoading;
    //数据实体类
    private RefundDetail mRefundDetail;

    /**
     * Stays null until setNetData builds it from the seller. The WeChat row is disabled until
     * then, so a tap cannot reach show() too early.
     */
    OrderDetailWeChatDialog detailWeChatDialog;

    private DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * The screen codes are 1 awaiting payment, 2 paid, 3 shipped, 4 received, 5 finished, 6
     * closed, 21 refund awaiting agreement and 22 refund over. setNetData treats any value above
     * 20 as a refund screen.
     */
    private int status;//界面状态
    @BindView(R.id.ly_status)
    LinearLayout ly_status;
    @BindView(R.id.top_wait_pay)
    LinearLayout top_wait_pay;
    @BindView(R.id.top_refund)
    LinearLayout top_refund;

    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_transport)
    TextView tv_transport;
    @BindView(R.id.tv_current_pay)
    TextView tv_current_pay;
    @BindView(R.id.jifen_dikou)
    TextView jifen_dikou;
    @BindView(R.id.chebi_dikou)
    TextView chebi_dikou;
    @BindView(R.id.youhuiquan_dikou)
    TextView youhuiquan_dikou;

    @BindView(R.id.ly_logistics)
    LinearLayout ly_logistics;
    @BindView(R.id.tv_logistics_status)
    TextView tv_logistics_status;
    @BindView(R.id.tv_logistics_time)
    TextView tv_logistics_time;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_user_address)
    TextView tv_user_address;

    @BindView(R.id.middle_refund)
    LinearLayout middle_refund;
    @BindView(R.id.middle_no_refund)
    LinearLayout middle_no_refund;
    @BindView(R.id.refund_succ_ly)
    LinearLayout refund_succ_ly;


    @BindView(R.id.tv_back_reason)
    TextView tv_back_reason;
    @BindView(R.id.tv_back_money)
    TextView tv_back_money;
    @BindView(R.id.tv_back_number)
    TextView tv_back_number;
    @BindView(R.id.tv_back_time)
    TextView tv_back_time;
    @BindView(R.id.refund_succ_money2)
    TextView refund_succ_money2;

    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_payment)
    TextView tv_payment;
    @BindView(R.id.tv_update_apply)
    TextView tv_update_apply;
    @BindView(R.id.tv_cancle_apply)
    TextView tv_cancle_apply;
    @BindView(R.id.order_detail_bottom_ly)
    LinearLayout order_detail_bottom_ly;

    @BindView(R.id.order_detail_seller_ly)
    LinearLayout order_detail_seller_ly;

    UserInfo currentUser;

    /**
     * Set from original_fee rounded to two decimals. It is 0 until the response arrives and is
     * passed to the payment and refund screens.
     */
    private float totalPrice;
    private float transportFee;

    /**
     * Defaults to "" and stays so when the extra is missing. getString can still store null when
     * the key maps to null, which is why setNetData null-checks it.
     */
    private String from = "";
    /**
     * Written both by the adapter, one append per drawn row, and by the evaluate button, which
     * clears and rebuilds it before sending it on.
     */
    private List<Integer> commodityIds = new ArrayList<>();
    private List<String> commodityPics = new ArrayList<>();
    /**
     * A separate copy of the goods list. Row taps and the evaluate button read it by position.
     */
    private List<RefundDetail.DetailsBean> commodityList = new ArrayList<>();
    private int merchant_id;
    /**
     * Null until the response arrives. The phone row is disabled until setNetData enables it, so
     * OnClick does not compare a null value.
     */
    private String sellerPhone;

    /**
     * Taken from the refund record and handed to RefundCommitNumberActivity when the button reads
     * "提交单号".
     */
    private String refundCommitNumberAddress = "";
    /**
     * The refund type minus one. For example, type "2" gives 1, which is sent as "status" when
     * editing the refund reason.
     */
    private int refund_status;//提交退款状态
    private String refund_reason;//提交退款理由
    /**
     * In seconds: sign_at plus seven days. While it is 0, changeTop treats the refund window as
     * already closed.
     */
    private long orderPastDueTime = 0;//订单逾期时间



    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Order matters here. The loading dialog and user must exist before any request, and the
     * extras must be read before initView, because initView calls changeTop, which reads status.
     */
    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        currentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("订单详情");

        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no extras at all, orderId and status stay 0 and from stays "". Status 0 matches no
        // case in changeTop.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            orderId = bundle.getInt("id");
            // The guards keep the defaults when a key is absent, instead of getInt's 0 or
            // getString's null replacing them.
            if (bundle.containsKey("status"))
                status = bundle.getInt("status");
            if (bundle.containsKey("from"))
                from = bundle.getString("from");
        }

        initView();

        // getData runs only from the success callback, so no detail request is made unless the
        // token check calls it.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    /**
     * Sets the normal-order layout that each case in changeTop then edits. The refund cases flip
     * the top and middle sections from these defaults.
     */
    private void initView() {
        top_refund.setVisibility(View.GONE);
        top_wait_pay.setVisibility(View.VISIBLE);
        middle_refund.setVisibility(View.GONE);
        middle_no_refund.setVisibility(View.VISIBLE);
        tv_order_status.setText("");
        tv_order_status_tip.setVisibility(View.VISIBLE);
        top_wait_pay.setVisibility(View.VISIBLE);
        top_refund.setVisibility(View.GONE);
        order_detail_bottom_ly.setVisibility(View.VISIBLE);
        order_detail_top_user_ly.setVisibility(View.VISIBLE);
        // Both contact rows start disabled because the WeChat dialog and seller phone do not exist
        // until setNetData.
        order_detail_wechat.setEnabled(false);
        order_detail_phone.setEnabled(false);

        // The first layout comes from the status passed in, before any network data.
        // checkOrderStatus may override it later.
        changeTop();
        order_detail_list_commodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderDetailActivity.this, CommodityDetailActivity.class);
                Bundle bundle = new Bundle();
                // Relies on commodityList holding entries in row order by the time a row is tapped.
                bundle.putInt("commodity_id", commodityList.get(position).getGoods_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Maps the server order status and refund status strings to a screen code, and the first
     * matching branch wins. Codes 1 to 4 and 6 also need refund status NONE. WAIT_AGREE and OVER
     * win over any order status. For example, FINISH with WAIT_AGREE gives 21, not 5, because the
     * refund test comes first. If nothing matches, the previous status is kept.
     */
    private void checkOrderStatus(RefundDetail orderBean) {
        if (orderBean.getRefund_status().equals("NONE") && orderBean.getStatus().equals("WAIT_PAYMENT")) {
            status = 1;
        } else if (((orderBean.getStatus().equals("PAYMENT_SUCCESS") || orderBean.getStatus().equals("SELLER_WAIT_SURE")
                || orderBean.getStatus().equals("BUYER_WAIT_SURE") || orderBean.getStatus().equals("WAIT_SHIPPED"))
                && orderBean.getRefund_status().equals("NONE"))) {
            status = 2;
        } else if (orderBean.getStatus().equals("SELLER_SHIPPED") && orderBean.getRefund_status().equals("NONE")) {
            status = 3;
        } else if (orderBean.getStatus().equals("BUYER_RECEIVED") && orderBean.getRefund_status().equals("NONE")) {
            status = 4;
        } else if (orderBean.getRefund_status().equals("WAIT_AGREE")) {
            status = 21;
        } else if (orderBean.getRefund_status().equals("OVER")) {
            status = 22;
        } else if (orderBean.getStatus().equals("FINISH")) {
            status = 5;
        } else if ((orderBean.getStatus().equals("SYSTEM_STOP")||orderBean.getStatus().equals("SELLER_CANCEL")||orderBean.getStatus().equals("BUYER_CANCEL")) && orderBean.getRefund_status().equals("NONE")) {
            status = 6;
        }
        // Rewires the views and listeners for the new code. Listeners set for an earlier code are
        // replaced only where the new case sets them again.
        changeTop();
    }

    /**
     * Only touches the views of the chosen case and never resets the others, so it relies on
     * initView for the defaults. A code outside 1 to 6, 21 and 22 leaves the screen unchanged. It
     * runs once from initView with the status passed in, again after checkOrderStatus, and for
     * status 5 again once orderPastDueTime is set.
     */
    private void changeTop() {
        switch (status) {
            // Awaiting payment: the buttons cancel the order or open the payment screen.
            case 1:
                tv_order_status.setText("等待买家付款");
                tv_order_status_tip.setText("");
                order_detail_bottom_2.setText("取消订单");
                order_detail_bottom_3.setText("付款");
                order_detail_bottom_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag "cancle_order" is what onButtonClicked matches to call
                        // CancelOrder after confirmation.
                        showAlertDialog("取消订单", "您确认要取消订单？", new String[]{"取消", "确定"}, true, true, "cancle_order");
                    }
                });
                order_detail_bottom_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, ScSelectApplyMethod.class);
                        intent.putExtra("order_id",orderId);
                        // Read when the button is tapped, so a tap before the detail response
                        // sends 0.
                        intent.putExtra("AllPrice",totalPrice);
                        intent.putExtra("source_class","DetailPayingActivity");
                        startActivity(intent);//普通订单支付页面
                    }
                });
                break;
            // Paid: reminding the seller goes through a fresh token check, and the refund screen
            // gets the caller tag as well as the fees.
            case 2:
                tv_order_status.setText("买家已付款");
                tv_order_status_tip.setText("卖家准备发货中");
                order_detail_bottom_2.setText("提醒发货");
                order_detail_bottom_3.setText("申请退款");
                order_detail_bottom_3.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
                order_detail_bottom_3.setBackgroundResource(R.drawable.yuanjiaojuxingbai);
                order_detail_bottom_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                RemindDeliverGoods(orderId);
                            }
                        });
                    }
                });
                order_detail_bottom_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, RefundGoodsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", orderId);
                        bundle.putFloat("total_fee", totalPrice);
                        bundle.putFloat("transport_free", transportFee);
                        bundle.putString("from", from);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
            // Shipped: ly_logistics is made visible here, and setNetData fills the logistics text
            // only when it is visible. The first button opens the tracking screen.
            case 3:
                ly_status.setVisibility(View.GONE);
                ly_logistics.setVisibility(View.VISIBLE);
                tv_order_status.setText("卖家已发货");
                tv_order_status_tip.setVisibility(View.GONE);
                order_detail_bottom_1.setVisibility(View.VISIBLE);
                order_detail_bottom_1.setText("查看物流");
                order_detail_bottom_2.setText("申请退款");
                order_detail_bottom_3.setText("确认收货");
                order_detail_bottom_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, LogisticsActivity.class);
                        intent.putExtra("id", orderId);
                        startActivity(intent);
                    }
                });
                // Unlike case 2, this refund intent carries no "from" extra.
                order_detail_bottom_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, RefundGoodsActivity.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("total_fee", totalPrice);
                        intent.putExtra("transport_free", transportFee);
                        startActivity(intent);
                    }
                });
                order_detail_bottom_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag "affirm_receive" leads onButtonClicked to AffirmReceiverGoods
                        // after the user confirms.
                        showAlertDialog("确认收货", "您确认要收货？", new String[]{"取消", "确定"}, true, true, "affirm_receive");
                    }
                });
                break;
            // Received: logistics, refund and evaluate buttons are offered.
            case 4:
                tv_order_status.setText("交易成功");
                tv_order_status_tip.setText("等待您的评价");
                order_detail_bottom_1.setVisibility(View.VISIBLE);
                order_detail_bottom_1.setText("查看物流");
                order_detail_bottom_2.setText("申请退款");
                order_detail_bottom_3.setText("评价");
                order_detail_bottom_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, LogisticsActivity.class);
                        intent.putExtra("id", orderId);
                        startActivity(intent);
                    }
                });
                order_detail_bottom_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, RefundGoodsActivity.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("total_fee", totalPrice);
                        intent.putExtra("transport_free", transportFee);
                        startActivity(intent);
                    }
                });
                order_detail_bottom_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared first so the evaluate screen gets exactly one id and one picture
                        // per goods line, in list order. The adapter's earlier appends are
                        // discarded.
                        commodityIds.clear();
                        commodityPics.clear();
                        for (int i = 0; i < commodityList.size(); i++) {
                            commodityIds.add(commodityList.get(i).getGoods_id());
                            commodityPics.add(commodityList.get(i).getThumbnail());
                        }
                        Intent intent = new Intent(OrderDetailActivity.this, EvaluateActivity.class);
                        Bundle bundle = new Bundle();
                        // The casts succeed because both fields are created as ArrayList.
                        bundle.putIntegerArrayList("commodityIds", (ArrayList<Integer>) commodityIds);
                        bundle.putStringArrayList("commodityPics", (ArrayList<String>) commodityPics);
                        bundle.putInt("orderId", orderId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
            // Finished: the second button becomes logistics, and the refund button stays only
            // while the refund window is open.
            case 5:
                tv_order_status.setText("交易成功");
                tv_order_status_tip.setVisibility(View.GONE);
                order_detail_bottom_1.setVisibility(View.GONE);
                order_detail_bottom_2.setText("查看物流");
                order_detail_bottom_3.setText("申请退款");
                // Compares seconds with seconds. For example, sign_at 1000000 gives a deadline of
                // 1604800, and the button hides once the current time reaches 1604800. The first
                // pass, with 0, always hides it, so setNetData calls changeTop again.
                if(orderPastDueTime<=System.currentTimeMillis()/1000){
                    order_detail_bottom_3.setVisibility(View.GONE);
                } else {
                    order_detail_bottom_3.setVisibility(View.VISIBLE);
                }
                order_detail_bottom_3.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
                order_detail_bottom_3.setBackgroundResource(R.drawable.yuanjiaojuxingbai);
                order_detail_bottom_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, LogisticsActivity.class);
                        intent.putExtra("id", orderId);
                        startActivity(intent);
                    }
                });
                order_detail_bottom_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, RefundGoodsActivity.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("total_fee", totalPrice);
                        intent.putExtra("transport_free", transportFee);
                        startActivity(intent);
                    }
                });
                break;
            // Closed: only the delete button remains. Its tag "delete_order" leads to DeleteOrder.
            case 6:
                tv_order_status.setText("交易关闭");
                tv_order_status_tip.setVisibility(View.GONE);
                order_detail_bottom_1.setVisibility(View.GONE);
                order_detail_bottom_2.setVisibility(View.GONE);
                order_detail_bottom_3.setText("删除订单");
                order_detail_bottom_3.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
                order_detail_bottom_3.setBackgroundResource(R.drawable.yuanjiaojuxingbai);
                order_detail_bottom_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAlertDialog("删除订单", "您确认要删除订单？", new String[]{"取消", "确定"}, true, true, "delete_order");

                    }
                });
                break;
            // Both top sections are set twice, so top_refund ends up visible and top_wait_pay
            // hidden. The bottom button bar is removed, and the refund actions live in the middle
            // section.
            case 21://正在申请退款中，需和正常订单区分
                setHeaderCenterText("退款详情");
                top_refund.setVisibility(View.GONE);
                top_wait_pay.setVisibility(View.VISIBLE);
                middle_refund.setVisibility(View.VISIBLE);
                middle_no_refund.setVisibility(View.GONE);
                tv_order_status.setText("请等待商家处理");
                tv_order_status_tip.setVisibility(View.GONE);
                top_wait_pay.setVisibility(View.GONE);
                top_refund.setVisibility(View.VISIBLE);
                order_detail_bottom_ly.setVisibility(View.GONE);
                break;
            // Unlike case 21, top_wait_pay stays visible and the receiver row is hidden. The tip
            // is left visible so setNetData can put the refund's update time in it.
            case 22://退款成功，需和正常订单区分
                setHeaderCenterText("退款详情");
                top_refund.setVisibility(View.GONE);
                top_wait_pay.setVisibility(View.VISIBLE);
                middle_refund.setVisibility(View.VISIBLE);
                middle_no_refund.setVisibility(View.GONE);
                tv_order_status.setText("退款成功");
                tv_order_status_tip.setVisibility(View.VISIBLE);
                order_detail_bottom_ly.setVisibility(View.GONE);
                order_detail_top_user_ly.setVisibility(View.GONE);
                refund_succ_ly.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The success path hands off to setNetData, which dismisses the loading dialog; the failure
     * path dismisses it here.
     */
    private void getData() {
        mLoading.show();
        RetrofitClient.getShoppingApi().getOrderDetails(orderId, currentUser.getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<RefundDetail>() {
                    @Override
                    public void onSuccess(ResponseEntity<RefundDetail> response) {
                        setNetData(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Fills every section from one response. The status-dependent branch at the end uses status as
     * it stands after the optional recomputation at the top.
     */
    private void setNetData(ResponseEntity<RefundDetail> responseEntity) {
        mLoading.dismiss();
        // Only this caller has its status recomputed from the server. For other callers the status
        // from the extras decides the layout.
        if (from!=null&&from.equals("ConsumeDetailActivity")) {
            checkOrderStatus(responseEntity.getData());
        }

        mRefundDetail = responseEntity.getData();
        Glide.with(this).load(responseEntity.getData().getSeller().getAvatar()).into(order_detail_seller_logo);
        order_detail_seller_name.setText(responseEntity.getData().getSeller().getName());
        // The adapter gets the response's list itself, while commodityList below receives its own
        // copy for row taps and evaluation.
        order_detail_list_commodity.setAdapter(new DetailAdapter(responseEntity.getData().getDetails()));
        // Cleared before filling, so a repeated response does not double the goods.
        commodityList.clear();
        commodityList.addAll(responseEntity.getData().getDetails());
        tv_payment.setText("支付方式：" + responseEntity.getData().getPayment().getName());
        tv_orders_time.setText("下单时间：" + DateUtils.timedate(responseEntity.getData().getCreated_at() + ""));
        tv_order_number.setText("订单编号：" + responseEntity.getData().getNo());
        // Rounds to two decimals by formatting and parsing back; for example, 12.3456 becomes
        // "12.35" and then 12.35f. Float.valueOf accepts only '.' as the separator, which df
        // always uses.
        totalPrice = Float.valueOf(df.format(responseEntity.getData().getOriginal_fee()));
        transportFee = Float.valueOf(df.format(responseEntity.getData().getTransport_fee()));
        merchant_id = responseEntity.getData().getSeller().getId();
        sellerPhone = responseEntity.getData().getSeller().getTel();
        // The dialog is built before the WeChat row is enabled, so an enabled row always has a
        // dialog to show.
        detailWeChatDialog = new OrderDetailWeChatDialog(this, responseEntity.getData().getSeller());
        order_detail_wechat.setEnabled(true);
        order_detail_phone.setEnabled(true);
        // The payment countdown starts from the creation time; its result only shows for status 1.
        getRestTime(TypeTransUtil.StrintToLong(responseEntity.getData().getCreated_at()));
        // 604800 is 7 × 86400 seconds.
        orderPastDueTime = TypeTransUtil.StrintToLong(responseEntity.getData().getSign_at())+604800;//退款默认一周时间，第二周不能发起退款
        // For status 5, changeTop first ran with a due time of 0. Running it again now shows the
        // refund button if the week has not passed.
        if (status == 5) {
            changeTop();
        }
        // ly_logistics is visible only after case 3 of changeTop, or if the layout shows it by
        // default.
        if (ly_logistics.getVisibility() == View.VISIBLE) {
            // The text "无物流公司" in the express name means no carrier, so the tracking lines are
            // blanked instead of filled.
            if (responseEntity.getData().getTransport().getExpressage().indexOf("无物流公司") >= 0) {
                tv_logistics_status.setText("[无物流信息]");
                tv_logistics_time.setText("");
            } else {
                tv_logistics_status.setText("[" + responseEntity.getData().getTransport().getExpressage() + "]" +
                        responseEntity.getData().getTransport().getStatus());
                tv_logistics_time.setText(DateUtils.timedate(responseEntity.getData().getTransport().getCreated_at() + ""));
            }
        }

        // Refund screens, 21 and 22, read the refund record. All other codes read prices, the
        // address and discounts.
        if (status > 20) {
            // Parses the type string. For example, "1" gives a refund_status of 0.
            refund_status = Integer.valueOf(responseEntity.getData().getRefund().getType()) - 1;
            refund_reason = responseEntity.getData().getRefund().getReason() + "";
            tv_back_time.setText(DateUtils.timedate(responseEntity.getData().getRefund().getCreated_at() + ""));
            if (status == 22) {
                tv_order_status_tip.setText(DateUtils.timedate(responseEntity.getData().getRefund().getUpdated_at() + ""));
            }
            tv_back_reason.setText(responseEntity.getData().getRefund().getReason() + "");
            tv_back_money.setText("￥" + df.format(responseEntity.getData().getPaid_fee()));
            tv_back_number.setText(responseEntity.getData().getRefund().getNo());
            refund_succ_money2.setText("￥" + df.format(TypeTransUtil.StrintToFloat(responseEntity.getData().getRefund().getAmount())));
            // Status "6" relabels the button, and OnClick checks that label to open the
            // tracking-number screen instead of the reason editor. Status "3" hides the whole
            // refund action row.
            if (responseEntity.getData().getRefund().getStatus().equals("6")) {
                tv_update_apply.setText("提交单号");
            } else if (responseEntity.getData().getRefund().getStatus().equals("3")) {
                ly_refund.setVisibility(View.GONE);
            }
            refundCommitNumberAddress = responseEntity.getData().getRefund().getAddress();
        } else {
            // Shows totals with the US-symbol format, for example 12.5 as "¥ 12.50".
            tv_total.setText("¥ " + df.format(responseEntity.getData().getTotal_fee()));
            tv_transport.setText("¥ " + df.format(responseEntity.getData().getTransport_fee()));
            tv_current_pay.setText("¥ " + df.format(responseEntity.getData().getOriginal_fee()));

            tv_user_address.setText("收货地址：" + responseEntity.getData().getTransport().getProvince() +
                    responseEntity.getData().getTransport().getCity() + responseEntity.getData().getTransport().getCounty()
                    + responseEntity.getData().getTransport().getAddress());
            tv_user_name.setText("收货人：" + (responseEntity.getData().getTransport().getName()));
            tv_user_phone.setText((responseEntity.getData().getTransport().getCellphone()));
            // Each discount type fills its own row, and unknown types are skipped. If two entries
            // share a type, the later one's fee overwrites the earlier one.
            for (int i = 0; i < responseEntity.getData().getPreferentials().size(); i++) {
                if (responseEntity.getData().getPreferentials().get(i).getType().equals("point")) {
                    jifen_dikou.setText("-￥" + responseEntity.getData().getPreferentials().get(i).getFee());
                } else if (responseEntity.getData().getPreferentials().get(i).getType().equals("gold")) {
                    chebi_dikou.setText("-￥" + responseEntity.getData().getPreferentials().get(i).getFee());
                } else if (responseEntity.getData().getPreferentials().get(i).getType().equals("coupon")) {
                    youhuiquan_dikou.setText("-￥" + responseEntity.getData().getPreferentials().get(i).getFee());
                }
            }
        }

    }

    /**
     * Adds the server's seconds string to the creation time to get the deadline. It then takes the
     * first two entries of getTimeDown as hours and minutes and pads each to two digits.
     */
    private void getRestTime(final Long createdTime) {
        RetrofitClient.getShoppingApi().getRestTime(currentUser.getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        Long startTime = System.currentTimeMillis() / 1000;
                        // Long.valueOf parses the response string as whole seconds.
                        Long endTime = (createdTime + Long.valueOf(response.getData()));
                        Long[] time = DateUtils.getTimeDown(startTime, endTime);

                        String hour;
                        String minu;


                        // Padding goes by value, so a negative count also gets a "0" prefix. For
                        // example, -1 becomes "0-1", which the "-" test below catches.
                        if (time[0] >= 10)
                            hour = String.valueOf(time[0]);
                        else
                            hour = "0" + time[0];

                        if (time[1] >= 10)
                            minu = String.valueOf(time[1]);
                        else
                            minu = "0" + time[1];


                        // Only the awaiting-payment screen shows the countdown. A "-" in either
                        // part means the deadline has passed, so the tip says the order is closed;
                        // for example, 3 hours and 5 minutes shows "03" and "05".
                        if (status == 1) {
                            if (hour.contains("-") || minu.contains("-")) {
                                tv_order_status_tip.setText("订单已关闭");
                            } else {
                                tv_order_status_tip.setText("剩 " + hour + " 小时" + minu + " 分 自动关闭");
                            }
                        }


                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }


    /**
     * ButterKnife sends taps on the six listed ids here. The bottom buttons are wired separately
     * in changeTop.
     */
    @OnClick({R.id.ly_logistics, R.id.order_detail_seller_ly
            , R.id.order_detail_wechat, R.id.order_detail_phone, R.id.tv_cancle_apply, R.id.tv_update_apply})
    public void OnClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ly_logistics:
                intent = new Intent(this, LogisticsActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
                break;

            case R.id.order_detail_seller_ly:
                intent = new Intent(this, ScMerchantDetails.class);
                intent.putExtra("merchant_id", merchant_id);
                startActivity(intent);
                break;

            case R.id.order_detail_wechat:
                detailWeChatDialog.show();
                break;

            case R.id.order_detail_phone:
                // An empty phone is replaced with a fixed service number and stored, so the dial
                // step after confirmation uses the same number.
                if (sellerPhone.equals("")) {
                    sellerPhone = "400-000-0000";
                }
                showAlertDialog(null, sellerPhone, new String[]{"取消", "呼叫"}, true, true, "callphone");
                break;
            case R.id.tv_cancle_apply:
                showAlertDialog("取消退款", "您确认要取消退款？", new String[]{"取消", "确定"}, true, true, "cancle_refund");
                break;

            case R.id.tv_update_apply:
                // The label set in setNetData for refund status "6" chooses between entering a
                // tracking number and editing the refund reason.
                if (tv_update_apply.getText().equals("提交单号")) {
                    intent = new Intent(this, RefundCommitNumberActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("id", orderId);
                    bundle.putString("from", "OrderDetailActivity");
                    bundle.putString("refundCommitNumberAddress", refundCommitNumberAddress);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, RefundReasonActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("id", orderId);
                    bundle.putFloat("total_fee", totalPrice);
                    bundle.putFloat("transport_fee", transportFee);
                    bundle.putInt("status", refund_status);
                    bundle.putInt("isApplyEdit", 1);
                    bundle.putString("reason", refund_reason);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Routes the confirmation dialogs by tag. Position 1 is the second button (确定 or 呼叫), and any
     * other position does nothing except dismiss. Every server action re-checks the token first.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        if (tag.equals("callphone")) {
            if (position == 1) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sellerPhone));
                startActivity(intent);
            }
        } else if (tag.equals("affirm_receive")) {//确认收货
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        AffirmReceiverGoods(orderId);
                    }
                });
            }
        } else if (tag.equals("cancle_refund")) {//取消退款
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        CancelRefund(orderId);
                    }
                });
            }
        } else if (tag.equals("delete_order")) {//删除订单
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        DeleteOrder(orderId);
                    }
                });
            }
        } else if (tag.equals("cancle_order")) {//取消订单
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        CancelOrder(orderId);
                    }
                });
            }
        }
        dialog.dismiss();
    }

    /*确认收货接口请求*/
    public void AffirmReceiverGoods(int id) {
        // After the receipt is confirmed, it opens AffirmReceived and closes this screen.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");
        new AffirmReceiveUtil(currentUser.getAccess_token(), params.toHashMap(), new AffirmReceiveUtil.AffirmReceiveCallBack() {
            @Override
            public void onNext(ResponseEntity<String> bean) {
                mLoading.dismiss();
                // The detail object is handed over through a static field, not extras, so it must
                // be set before the new screen starts.
                MyAddressId.AffirmReceivedData_Detail = mRefundDetail;
                Intent intent = new Intent(OrderDetailActivity.this, AffirmReceived.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "OrderDetailActivity");
                intent.putExtras(bundle);
                startActivity(intent);
                // Closing here means Back does not return to the now outdated order state.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
    }

    /*订单提醒发货*/
    public void RemindDeliverGoods(int id) {
        // On success it only shows a toast, and the screen stays as it is.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");
        new RemindDeliverGoodsUtil(currentUser.getAccess_token(), params.toHashMap(), new RemindDeliverGoodsUtil.RemindCallBack() {
            @Override
            public void onNext(ResponseEntity<String> bean) {
                mLoading.dismiss();
                ToastUtil.show(OrderDetailActivity.this, "提醒成功");
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });

    }

    /*取消退款*/
    public boolean CancelRefund(int id) {
        // Sends "order_id" where the other calls send "id", then closes the screen after a
        // successful cancel.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", id + "");
        RetrofitClient.getShoppingApi().CancleRefund(currentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(OrderDetailActivity.this, "取消成功");
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
        // Returns false right away; the result arrives later in the observer callbacks.
        return false;
    }

    /*删除订单*/
    public void DeleteOrder(int id) {
        // Closes the screen on success, since the deleted order has nothing left to show.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");
        new DeleteOrderUtil(currentUser.getAccess_token(), params.toHashMap(), new DeleteOrderUtil.DeleteOrderCallBack() {
            @Override
            public void onNext(ResponseEntity<String> bean) {
                mLoading.dismiss();
                ToastUtil.show(OrderDetailActivity.this, "删除成功");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
    }

    /*取消订单*/
    public void CancelOrder(int id) {
        // Closes the screen on success.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");
        RetrofitClient.getShoppingApi().cancleOrder(currentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(OrderDetailActivity.this, "取消成功");
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Draws one row per goods line of the response. Rows reuse inflated views through a ViewHolder
     * stored as the view's tag.
     */
    class DetailAdapter extends BaseAdapter {

        /**
         * Unlike the activity's formatter, this one uses the default locale's symbols, so the
         * decimal separator may not be '.'. It is used only for display.
         */
        DecimalFormat df = new DecimalFormat("0.00");
        private List<RefundDetail.DetailsBean> list;

        public DetailAdapter(List<RefundDetail.DetailsBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are looked up once, on inflation, and reused rows take their holder from the
            // tag.
            if (convertView == null) {
                convertView = View.inflate(OrderDetailActivity.this, R.layout.item_order_detail_list, null);
                holder = new ViewHolder();
                holder.iv_item_header = (ImageView) convertView.findViewById(R.id.iv_item_header);
                holder.tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
                holder.tv_item_yanse = (TextView) convertView.findViewById(R.id.tv_item_yanse);
                holder.tv_detail_price = (TextView) convertView.findViewById(R.id.tv_detail_price);
                holder.tv_detail_num = (TextView) convertView.findViewById(R.id.tv_detail_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_detail_num.setText("X" + list.get(position).getNum());
            Glide.with(OrderDetailActivity.this).load(list.get(position).getThumbnail()).into(holder.iv_item_header);
            holder.tv_detail_price.setText("￥" + df.format(list.get(position).getPrice()));
            holder.tv_item_title.setText(list.get(position).getTitle());

            StringBuffer stringBuffer = new StringBuffer();
            // Joins the attributes as "name：value", with "；" between pairs and none after the
            // last. For example, two attributes give "颜色：红；尺码：L".
            if (list.get(position).getSkus() != null) {
                for (int i = 0; i < list.get(position).getSkus().size(); i++) {
                    stringBuffer.append(list.get(position).getSkus().get(i).getName() + "：");
                    stringBuffer.append(list.get(position).getSkus().get(i).getValue());
                    if (i != list.get(position).getSkus().size() - 1) {
                        stringBuffer.append("；");
                    }
                }
                holder.tv_item_yanse.setText(stringBuffer);
            }else {
                // Reset explicitly because a reused row would otherwise keep the previous item's
                // attribute text.
                holder.tv_item_yanse.setText("");
            }
            // Every call appends this row's goods id to commodityIds, so the list grows each time
            // rows are drawn. The item click reads commodityList by row position instead, and the
            // evaluate button clears this list and rebuilds it from commodityList.
            commodityIds.add((list.get(position)).getGoods_id());

            return convertView;
        }

        /**
         * Holds the five row views so getView skips findViewById on reused rows.
         */
        class ViewHolder {
            ImageView iv_item_header;
            TextView tv_item_title;
            TextView tv_item_yanse;
            TextView tv_detail_price;
            TextView tv_detail_num;
        }
    }

}
