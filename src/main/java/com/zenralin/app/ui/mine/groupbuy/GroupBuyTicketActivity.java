/*
 * Lists the group-buy codes of one order and adapts its header to how it was opened: as a ticket
 * view with a share action, or as a payment result with a done action. The order id comes from the
 * intent. If the intent has none, it comes from a cached value under orderID_wechat, which is
 * removed once read. The codes are fetched once after the token check and appended to a list that
 * the RecyclerView adapter holds. The share action builds its link from the first code in that
 * list.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.adapter.Mine.groupbuy.GroupTicketAdapter;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.utils.MD5;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyCodeBean;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.ui.main.store.GroupBuyDetailInStoreActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyTicketActivity extends BaseActivity {

    @BindView(R.id.rvTicketList)
    RecyclerView rvTicketList;


    /**
     * Stays 0 when neither the intent nor the cache supplies an id, and that 0 is still sent with
     * the code request.
     */
    private int orderId;
    private ShareContent mShareContent;
    private ShareDialog mShareDialog;
    @BindView(R.id.ll_payment_status)
    LinearLayout llPaymentStatus;
    private GroupTicketAdapter adapter;
    /**
     * Chooses the header mode; any value other than showTicket or paymentResult leaves the default
     * header with no right-hand action.
     */
    private String from = "";

    /**
     * Shared with the adapter by reference, so appending here and then calling
     * notifyDataSetChanged updates the shown list.
     */
    List<GroupBuyCodeBean>  data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupbuy_ticket;
    }

    @Override
    protected void initParams() {
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("from")) {
                from = bundle.getString("from");
            }
            if (bundle.containsKey("orderId")) {
                orderId = bundle.getInt("orderId");
            }
        }
        /** 未传入orderId时,从缓存读取微信支付保存的orderId */
        if (orderId == 0 && aCache.containsKey("orderID_wechat")) {
            // The cached object is unboxed to int, and the entry is removed so that a later
            // opening without an id does not reuse this order.
            orderId = (int) aCache.getAsObject("orderID_wechat");
            aCache.remove("orderID_wechat");
        }

        switch (from) {
            case "showTicket":
                showTicketUI();
                break;
            case "paymentResult":
                showPaymentResultUI();
                break;
        }



        // The adapter is attached after the header is set up and before the request starts, so the
        // list is in place when the results arrive.
        adapter = new GroupTicketAdapter(this,data);
        rvTicketList.setLayoutManager(new LinearLayoutManager(this));
        rvTicketList.setAdapter(adapter);
        getData();
    }

    private void getData() {
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {

                RetrofitClient.getRequestApi().getGroupBuyCode(orderId,CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<List<GroupBuyCodeBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<GroupBuyCodeBean>> response) {
                                mLoading.dismiss();
                                // A null data payload leaves the list unchanged; results are
                                // appended to what is already there rather than replacing it.
                                if(response.getData()!=null){
                                    data.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                }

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
     * 展示团购券ui
     */
    private void showTicketUI() {
        setHeaderCenterText("团购券");
        setHeaderRightOnClick(true, "发送给好友", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 团购码尚未加载时无可分享内容
                if (data.isEmpty()) {
                    return;
                }
                // The link ends with the lowercase MD5 of the first code, passed as the code query
                // parameter; its host is taken from a fixed base address with "api" replaced by
                // "m".
                mShareContent = new ShareContent("分享团购码", "分享团购码", new UMImage(GroupBuyTicketActivity.this, R.drawable.icon_share_logo), "http://api.carshop.example".replace("api", "m") + "/seller/groupon?code=" +  MD5.encrypt(data.get(0).getCode()).toLowerCase());
                // The dialog is built on the first tap with that tap's content and shown again on
                // later taps; its callback shows a success toast.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(GroupBuyTicketActivity.this, mShareContent, new ShareDialog.OnShareListener() {
                        @Override
                        public void result(boolean result) {
                            ToastUtil.show(GroupBuyTicketActivity.this, "分享成功");
                        }
                    });
                    mShareDialog.show();
                } else {
                    mShareDialog.show();
                }
            }
        }, null);
    }

    /**
     * 展示支付结果ui
     */
    private void showPaymentResultUI() {
        setHeaderCenterText("支付结果");
        setHeaderRightOnClick(true, "完成", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If ActivityManager still holds an instance of the store group-buy detail screen,
                // closing is handed to popActivityUntilOne for that class; otherwise only this
                // screen finishes.
                if (ActivityManager.getInstance().hasActivityInstance(GroupBuyDetailInStoreActivity.class))
                    ActivityManager.getInstance().popActivityUntilOne(GroupBuyDetailInStoreActivity.class);
                else
                    finish();
            }
        }, null);
        // The payment status block is made visible only in payment-result mode.
        llPaymentStatus.setVisibility(View.VISIBLE);

    }





}
