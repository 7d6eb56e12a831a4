/*
 * Shows one group-buy order loaded from the server by its order id, and adapts the header action,
 * the ticket row and the bottom pay bar to the order's status. getData runs from initParams and
 * again on every onResume. Each successful response stores the bean, runs checkStatus, then runs
 * fillData, which refills the lists behind three adapters and dismisses the loading indicator. The
 * content and tips tabs swap two adapters on one RecyclerView. Header, button and dialog actions
 * lead to cancelling, paying, refunding, reviewing, dialing the merchant or opening related
 * screens, using ids from the last loaded bean.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.Constants;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyOrderDetailBean;
import com.zenralin.app.ui.PaymentOrder.CashierDeskActivity;
import com.zenralin.app.ui.home.calculation.OnlyContentDialog;
import com.zenralin.app.ui.main.store.GroupBuyDetailInStoreActivity;
import com.zenralin.app.ui.main.store.StoreAssessmentActivity;
import com.zenralin.app.ui.main.store.StoreDetailActivity;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.ivSellerTel)
    ImageView ivSellerTel;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.line_content)
    View lineContent;
    @BindView(R.id.line_tips)
    View lineTips;
    @BindView(R.id.ivProjectIcon)
    ImageView ivProjectIcon;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.tvProjectNumber)
    TextView tvProjectNumber;
    @BindView(R.id.tvProjectPrice)
    TextView tvProjectPrice;
    @BindView(R.id.tvOrderID)
    TextView tvOrderID;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvOrderSumPrice)
    TextView tvOrderSumPrice;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvStoreDate)
    TextView tvStoreDate;
    @BindView(R.id.tvStoreLocation)
    TextView tvStoreLocation;
    @BindView(R.id.rvTicketList)
    RecyclerView rvTicketList;
    @BindView(R.id.rv_contentAndTipsList)
    RecyclerView rvContentAndTipsList;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tvOrderCoinPrice)
    TextView tvOrderCoinPrice;
    @BindView(R.id.rlCoinPrice)
    RelativeLayout rlCoinPrice;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.tvCheckStatus)
    TextView tvCheckStatus;
    @BindView(R.id.tvTicketDate)
    TextView tvTicketDate;

    /**
     * fillData clears and refills these same list instances rather than replacing them, then calls
     * notifyDataSetChanged, so the adapters built in initView keep working on them across reloads.
     */
    private GroupBuyTicketAdapter ticketAdapter;
    private List<GroupBuyOrderDetailBean.CouponBean> ticketList = new ArrayList<>();
    private GroupBuyContentAdapter contentAdapter;
    private GroupBuyTipsAdapter tipsAdapter;
    private List<GroupBuyOrderDetailBean.ProductBean> contentList = new ArrayList<>();
    private List<String> tipsList = new ArrayList<>();
    /**
     * Read from the launching intent, defaulting to 0 when absent; used for the detail request,
     * the cancel request and the review screen.
     */
    private int order_id;
    /**
     * Replaced by each successful load; the click handlers read ids, fees, the thumbnail and the
     * name from it.
     */
    private GroupBuyOrderDetailBean detailBean;
    /**
     * Starts empty, so onClickTel shows the "暂无电话" dialog until a load stores the seller's tel.
     */
    private String merchantPhone = "";
    /**
     * Index 0 is Monday, so fillData subtracts 1 from the shop day numbers, which must lie between
     * 1 and 7; for example, a start of 1 and an end of 5 render as 周一至周五.
     */
    private String[] week = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_order_detail;
    }

    @Override
    protected void initParams() {
        order_id=getIntent().getIntExtra("order_id",0);
        setHeaderCenterText("订单详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must run before getData, because fillData calls notifyDataSetChanged on the
        // adapters it creates.
        initView();
        getData();
    }



    /**
     * Both lists use vertical LinearLayoutManagers; the second RecyclerView starts with the
     * content adapter, matching the content tab, and the tab clicks later swap in the tips
     * adapter.
     */
    private void initView() {
        rvTicketList.setLayoutManager(new LinearLayoutManager(this));
        ticketAdapter = new GroupBuyTicketAdapter(this, ticketList);
        rvTicketList.setAdapter(ticketAdapter);
        rvTicketList.setNestedScrollingEnabled(false);

        rvContentAndTipsList.setLayoutManager(new LinearLayoutManager(this));
        contentAdapter = new GroupBuyContentAdapter(this, contentList);
        tipsAdapter = new GroupBuyTipsAdapter(this, tipsList);
        rvContentAndTipsList.setAdapter(contentAdapter);
        rvContentAndTipsList.setNestedScrollingEnabled(false);

    }

    private void getData() {
        // Shown here and dismissed either at the end of fillData on success or in onFail.
        mLoading.show();
        // The request is made inside judgeToken's success callback, so it reads the access token
        // only after that check calls back.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getMineApi().getGroupBuyOrderDetail(order_id, CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.<GroupBuyOrderDetailBean>applySchedulers())
                        .subscribe(new ResponseObserve<GroupBuyOrderDetailBean>() {

                            @Override
                            public void onSuccess(ResponseEntity<GroupBuyOrderDetailBean> response) {
                                detailBean = response.getData();
                                // The bean is assigned first because checkStatus leads to
                                // showUsedUI and the click listeners, which read detailBean.
                                checkStatus(detailBean.getStatus());
                                fillData(detailBean);
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(throwable);
                            }

                        });
            }
        });
    }

    /**
     * WAIT_COMMENT, PARTIALLY_UNUSED and CONSUMED all share the used layout. An unrecognised
     * status changes no views, but the ticket row listener below is still replaced on every load.
     */
    private void checkStatus(final String status) {
        switch (status) {
            case "WAIT_PAYMENT":
                showWaitForPayUI();
                break;
            case "WAIT_CONSUME":
                showWaitForUseUI();
                break;
            case "WAIT_COMMENT":
                showUsedUI();
                break;
            case "PARTIALLY_UNUSED":
                showUsedUI();
                break;
            case "CONSUMED":
                showUsedUI();
                break;
            case "REFUNDMENT":
                showRefundUI();
                break;
            case "REFUNDED":
                showRefundCompleteUI();
                break;
            case "BUYER_CANCEL":
                showOrderCancelUI();
                break;
            default:
                break;
        }

        // The listener captures this load's status. Statuses that are neither paid nor in refund,
        // such as BUYER_CANCEL, fall through both branches, so a click does nothing.
        llTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("WAIT_PAYMENT".equals(status) || "WAIT_CONSUME".equals(status) || "WAIT_COMMENT".equals(status) || "PARTIALLY_UNUSED".equals(status) || "CONSUMED".equals(status)) {
                    Intent intent = new Intent(GroupBuyOrderDetailActivity.this, GroupBuyTicketActivity.class);
                    // The ticket screen gets the key "orderId" plus a "from" marker, while the
                    // refund detail screen below expects "order_id"; each target reads its own
                    // key.
                    intent.putExtra("from", "showTicket");
                    intent.putExtra("orderId", detailBean.getId());
                    startActivity(intent);
                } else if ("REFUNDMENT".equals(status) || "REFUNDED".equals(status)) {
                    Intent intent = new Intent(GroupBuyOrderDetailActivity.this, GroupBuyRefundDetailActivity.class);
                    intent.putExtra("order_id", detailBean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs after checkStatus on every successful load and ends by dismissing the loading indicator
     * that getData showed.
     */
    private void fillData(GroupBuyOrderDetailBean info) {
        Glide.with(this)
                .load(info.getThumbnail())
                .into(ivProjectIcon);
        tvProjectName.setText(info.getName());
        tvProjectNumber.setText("数量:" + info.getCount());
        // The project row shows total_fee, while the order sum row and the cashier payment use
        // original_fee.
        tvProjectPrice.setText("￥" + info.getTotal_fee());
        // end_at is passed to JDateKit as a string timestamp and shown only as a year-month-day
        // date.
        tvTicketDate.setText("有效期至" + JDateKit.StampToFormatStr("yyyy-MM-dd", "" + info.getEnd_at()));
        tvOrderID.setText(info.getNo() + "");
        // A pay_at of 0 marks an unpaid order, so the paid time is left blank instead of being
        // formatted.
        tvOrderDate.setText(info.getPay_at() == 0 ? "" : JDateKit.timedate(info.getPay_at() + ""));
        tvOrderNumber.setText(info.getCount() + "");
        tvOrderSumPrice.setText("￥" + info.getOriginal_fee());
        tvStoreName.setText(info.getSeller_name());
        // Example: day start 1, day end 7, and times formatted by getTimeFromSecond give
        // "营业时间:周一至周日 " followed by start~end.
        tvStoreDate.setText("营业时间:" + week[info.getShop_day_start_at() - 1] + "至" + week[info.getShop_day_end_at() - 1] + " " + JDateKit.getTimeFromSecond(info.getShop_time_start_at()) + "~" + JDateKit.getTimeFromSecond(info.getShop_time_end_at()));
        tvStoreLocation.setText(info.getAddress());
        // The coin row is hidden when gold_fee is 0, but its text is set either way.
        rlCoinPrice.setVisibility(info.getGold_fee() == 0 ? View.GONE : View.VISIBLE);
        tvOrderCoinPrice.setText("￥" + info.getGold_fee());


        merchantPhone = info.getTel();
        ticketList.clear();
        contentList.clear();
        tipsList.clear();
        ticketList.addAll(info.getCoupon());
        contentList.addAll(info.getProduct());
        // Each line of the reminder becomes one tip. The argument is a regex for newline; an empty
        // reminder still yields one empty tip, since String.split returns the whole string when
        // nothing matches.
        String[] tips = info.getReminder().split("\\n");
        for (String tip : tips) {
            tipsList.add(tip);
        }
        ticketAdapter.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
        tipsAdapter.notifyDataSetChanged();

        mLoading.dismiss();
    }

    //待付款
    private void showWaitForPayUI() {
        // Unpaid state: tickets stay hidden and the pay bar shows. The header's "取消" opens a
        // confirm dialog tagged "cancel", and onButtonClicked calls orderCancel only for the
        // second button, "确认".
        llTicket.setVisibility(View.GONE);
        bottom.setVisibility(View.VISIBLE);
        setHeaderRightOnClick(true, "取消", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertDialog(null, "是否取消订单", new String[]{"取消", "确认"}, true, true, "cancel");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    //待使用
    private void showWaitForUseUI() {
        // Unpaid-out-of-the-way state: the ticket row shows and the header offers "退款", which
        // opens the refund start screen with the order's id under "order_id".
        llTicket.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.GONE);
        setHeaderRightOnClick(true, "退款", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(GroupBuyOrderDetailActivity.this, GroupBuyStartRefundActivity.class);
                intent1.putExtra("order_id", detailBean.getId());
                startActivity(intent1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    //已使用
    private void showUsedUI() {
        // Used state shares the ticket row layout of the unused state; the only difference is the
        // header action.
        llTicket.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.GONE);
        // The review button is set only when is_comment is 1. Otherwise the header's right side
        // is cleared.
        if (detailBean.getIs_comment() == 1) {
            setHeaderRightOnClick(true, "评价", false, 0, false, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The review screen receives this activity's order_id field, the thumbnail as
                    // "banner", and the project name under the key "sellerName".
                    Intent intent = new Intent(GroupBuyOrderDetailActivity.this, StoreAssessmentActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("banner", detailBean.getThumbnail());
                    intent.putExtra("sellerName", detailBean.getName());
                    startActivity(intent);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            setHeaderRightOnClick(false, "", false, 0, false, 0, null, null);
        }
    }

    //退款中
    private void showRefundUI() {
        // The row label becomes "查看详情", and the listener from checkStatus opens the refund detail
        // screen for this status; the header action is cleared.
        llTicket.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.GONE);
        tvCheckStatus.setText("查看详情");
        setHeaderRightOnClick(false, "", false, 0, false, 0, null, null);
    }

    //已退款
    private void showRefundCompleteUI() {
        // Same layout as the refund-in-progress state; the ticket row listener also routes
        // REFUNDED to the refund detail screen.
        llTicket.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.GONE);
        tvCheckStatus.setText("查看详情");
        setHeaderRightOnClick(false, "", false, 0, false, 0, null, null);
    }

    //已取消
    private void showOrderCancelUI() {
        // Both the ticket row and the pay bar are hidden; the header action is not reset here.
        llTicket.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
    }

    /**
     * Sends status BUYER_CANCEL for this order. On success it toasts and finishes the activity; on
     * failure it only dismisses the loader and hands the error to ExceptionHandle.
     */
    private void orderCancel() {
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam params = ParamBuilder.buildParam();
                params.append("status", "BUYER_CANCEL");
                RetrofitClient.getMineApi().orderCancel(order_id, CurrentUserManager.getCurrentUser().getAccess_token(), params.toHashMap())
                        .compose(RxSchedulers.<String>applySchedulers())
                        .subscribe(new ResponseObserve<String>() {

                            @Override
                            public void onSuccess(ResponseEntity<String> response) {
                                mLoading.dismiss();
                                ToastUtil.show(GroupBuyOrderDetailActivity.this, "取消成功");
                                finish();
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }
    /**
     * Constants.PayType is static shared state and is set before the cashier starts, so that
     * screen handles this as a group-buy payment of original_fee for this order id.
     */
    @OnClick(R.id.btn_commit)
    void commit() {
        Constants.PayType = Constants.GroupBuy;
        Intent intent = new Intent(this, CashierDeskActivity.class);
        intent.putExtra("payMoney", detailBean.getOriginal_fee());
        intent.putExtra("orderId", detailBean.getId());
        startActivity(intent);
    }

    /**
     * Only the adapter is swapped; both adapters keep their data, so switching tabs needs no
     * reload.
     */
    @OnClick(R.id.ll_content)
    void clickContent() {
        lineContent.setVisibility(View.VISIBLE);
        lineTips.setVisibility(View.GONE);
        rvContentAndTipsList.setAdapter(contentAdapter);
    }

    @OnClick(R.id.ll_tips)
    void clickTips() {
        lineContent.setVisibility(View.GONE);
        lineTips.setVisibility(View.VISIBLE);
        rvContentAndTipsList.setAdapter(tipsAdapter);
    }

    /**
     * Position 1 is the second button of the dialog, "呼叫" for the phone tag and "确认" for the
     * cancel tag; position 0 only closes the dialog.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        dialog.dismiss();
        if (tag.equals("cellphone")) {
            if (position == 1) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantPhone));
                startActivity(intent);
            }
            dialog.dismiss();
        }
        if (tag.equals("cancel")) {
            if (position == 1) {
                orderCancel();
            }
            dialog.dismiss();
        }
    }

    /**
     * The empty check works on the value stored by the last fillData; before any load it is the
     * initial empty string.
     */
    @OnClick(R.id.ivSellerTel)
    void onClickTel() {
        if (merchantPhone.equals("")) {
            List<String> list = new ArrayList<>();
            list.add("暂无电话");
            OnlyContentDialog onlyContentDialog = new OnlyContentDialog(this, list, new OnlyContentDialog.ContentDialogListener() {
                @Override
                public void Click(int i) {
                    dismissDialog();
                }
            });
            onlyContentDialog.show();
        } else {
            showAlertDialog(null, merchantPhone, new String[]{"取消", "呼叫"}, true, true, "cellphone");
        }
    }

    /**
     * Opens the group-buy detail for this order's coupon, using group_buying_coupon_id rather than
     * the order id.
     */
    @OnClick(R.id.tvProjectName)
    void onClickProject() {
        Intent intent = new Intent(this, GroupBuyDetailInStoreActivity.class);
        intent.putExtra("groupbuy_id", detailBean.getGroup_buying_coupon_id());
        startActivity(intent);
    }

    /**
     * Opens the store page identified by the order's seller_id.
     */
    @OnClick(R.id.tvStoreName)
    void onClickSeller() {
        Intent intent = new Intent(this, StoreDetailActivity.class);
        intent.putExtra("seller_id", detailBean.getSeller_id());
        startActivity(intent);
    }

    /**
     * Reloading on every resume refreshes the status and the header action after returning from
     * the cashier, refund or review screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
}
