/*
 * Shows one voucher's details, lets the user pick a quantity, places an order and opens the
 * cashier screen. initParams reads the voucher id and an optional from tag from the extras.
 * initData waits for a guest token check, then fetches the detail, which setView writes to the
 * views and copies into fields: price, id, seller location and contacts. The quantity and order
 * buttons use fee, the address tap builds a merchant record for the map screen, and the phone row
 * opens a dialog whose call button is handled in onButtonClicked. Placing an order needs a token
 * check, posts count and coupon_id, and sets the global Constants.PayType before the cashier
 * starts.
 */
package com.zenralin.app.ui.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.Constants;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.common.utils.NumberUtil;
import com.zenralin.app.entities.MerchantDetailBean;
import com.zenralin.app.entities.home.VoucherDetailBean;
import com.zenralin.app.entities.home.VoucherOrderBean;
import com.zenralin.app.ui.PaymentOrder.CashierDeskActivity;
import com.zenralin.app.ui.home.merchant.MerchantMapActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;

/**
 * voucher 代金券
 */

public class VoucherActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_voucher_name)
    TextView tvVoucherName;
    @BindView(R.id.tv_sell_number)
    TextView tvSellNumber;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_seller)
    TextView tvSeller;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_term_of_validity)
    TextView tvTermOfValidity;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Voucher id from the extras, kept as text whatever type the caller put in.
     */
    private String id;
    private String cellphone;
    /**
     * Quantity to buy; starts at 1, and reduce never takes it below 1.
     */
    private int voucherNumber = 1;
    /**
     * Unit price from the detail response; it is 0 until setView runs, so totals computed before
     * data arrives come out as 0.
     */
    private double fee;
    private double seller_lat;
    private double seller_lng;
    /**
     * Voucher id taken from the detail response, sent as coupon_id when ordering.
     */
    private int order_id;
    private String seller_avatar;
    private String seller_name;
    private String seller_address;
    /**
     * Caller tag; starts empty so the PayType check can call equals on it when the extra is
     * absent.
     */
    private String from = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("代金券");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoucherActivity.this.finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                // String.valueOf turns an int or a String extra into the same text, e.g. 12
                // becomes "12".
                id = String.valueOf(bundle.get("id"));// 首页传 int，列表传 String
            }
            if (bundle.containsKey("from")) {
                from = bundle.getString("from");
            }
        }

        initData();
    }

    private void initData() {
        // The detail request is made only from the guest token check's success callback, and it
        // sends the stored guest_token, or an empty string if none is stored.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                //加载数据
                mLoading.show();
                RetrofitClient.getHomeApi().getVoucherDetail(id, MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<ResponseEntity<VoucherDetailBean>>applySchedulers())
                        .subscribe(new ResponseObserve<VoucherDetailBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<VoucherDetailBean> responseEntity) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                // A response without data leaves the views unfilled and the fields
                                // at their defaults.
                                if (responseEntity.getData() != null) {
                                    setView(responseEntity.getData());
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });

    }

    /**
     * Fills the views from the detail and keeps fee, id and seller data in fields for the click
     * handlers that run later.
     */
    private void setView(VoucherDetailBean bean) {
        fee = bean.getFee();
        order_id = bean.getId();
        // The total starts at one unit's price, matching the initial quantity of 1.
        tvTotal.setText("¥" + NumberUtil.doubleFormate(fee));
        Glide.with(this).load(bean.getThumbnail()).into(ivBg);
        tvVoucherName.setText(bean.getTitle());
        tvSellNumber.setText("已售出" + bean.getCount() + "张");

        tvVoucher.setText("¥" + NumberUtil.doubleFormate(bean.getFee()));
        tvMoney.setText("¥" + NumberUtil.doubleFormate(bean.getMoney()));
        // Strike-through marks the money value shown next to the voucher's fee.
        tvMoney.setPaintFlags(tvMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Distance is read as kilometres: a value below 1 is multiplied by 1000 and shown in
        // metres, so 0.35 becomes 350m, while 2.5 keeps km.
        if (bean.getSeller_distance() < 1) {
            tvDistance.setText(NumberUtil.doubleFormate(bean.getSeller_distance() * 1000) + "m");
        } else {
            tvDistance.setText(NumberUtil.doubleFormate(bean.getSeller_distance()) + "km");
        }

        tvSeller.setText(bean.getSeller_name());
        tvAddress.setText(bean.getSeller_address());

        String start_at = DateUtils.timesTwo(bean.getStart_at());
        String end_at = DateUtils.timesTwo(bean.getEnd_at());

        tvTermOfValidity.setText(start_at + "至" + end_at);

        tvDiscount.setText(bean.getDiscount() + "折");

        seller_lat = bean.getSeller_lat();
        seller_lng = bean.getSeller_lng();
        seller_avatar = bean.getSeller_avatar();
        cellphone = bean.getSeller_cellphone();
        seller_name = bean.getSeller_name();
        seller_address = bean.getSeller_address();

        // Rule text is HTML, and its markup is rendered in the view.
        tvRules.setText(Html.fromHtml(bean.getRule()));
    }


    @OnClick(R.id.iv_add)
    void add() {
        // The total is recomputed as fee times the new count, e.g. fee 25 and count 3 give 75.
        voucherNumber++;
        tvNumber.setText(voucherNumber + "");
        tvTotal.setText("¥" + NumberUtil.doubleFormate(voucherNumber * fee));
    }

    @OnClick(R.id.iv_reduce)
    void reduce() {
        // At 1 the click does nothing, so the quantity never reaches 0.
        if (voucherNumber != 1) {
            voucherNumber--;
            tvNumber.setText(voucherNumber + "");
            tvTotal.setText("¥" + NumberUtil.doubleFormate(voucherNumber * fee));
        }
    }

    @OnClick(R.id.ll_phone)
    void callPhone() {
        // Without a seller number a fixed fallback is stored in cellphone, so both the dialer and
        // the map screen's merchant record use it.
        if (cellphone == null || cellphone.equals("")) {
            cellphone = "400-000-0000";
        }
        // The "call" tag lets onButtonClicked tell this dialog apart from others.
        showAlertDialog("", cellphone, new String[]{"取消", "呼叫"}, true, true, "call");
    }

    @OnClick(R.id.tv_address)
    void toAddress() {
        // Sets a shared static position before the map screen starts, alongside the merchant extra
        // built below.
        MyAddressId.merchantPosition = new LatLng(seller_lat, seller_lng);

        MerchantDetailBean dataTemp = new MerchantDetailBean();
        dataTemp.setName(seller_name);
        dataTemp.setLogo_url(seller_avatar);
        dataTemp.setAddress(seller_address);
        dataTemp.setTel(cellphone);
        dataTemp.setLat(seller_lat);
        dataTemp.setLng(seller_lng);

        Intent intent = new Intent();
        intent.setClass(this, MerchantMapActivity.class);
        intent.putExtra("merchant", dataTemp);
        intent.putExtra("from", "BuyCarOrderActivity");
        startActivity(intent);
    }

    @OnClick(R.id.btn_ok)
    void submitOrder() {
        // The amount is recomputed at submit time, e.g. fee 25 × 2 vouchers = 50, and passed to
        // the cashier screen as payMoney.
        double payMoney = fee * voucherNumber;
        submitOrderToPay(payMoney);
    }

    /**
     * 去支付
     */
    private void submitOrderToPay(final double payMoney) {

        // The order is placed only from the login token check's success callback, using the
        // current user's access token.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam params = new RequestParam();
                params.append("count", voucherNumber + "");
                // order_id holds the voucher's id from the detail and is sent here as coupon_id.
                params.append("coupon_id", order_id + "");

                //加载数据
                mLoading.show();
                RetrofitClient.getHomeApi().commitVoucherOrder(CurrentUserManager.getCurrentUser().getAccess_token(), params.toHashMap())
                        .compose(RxSchedulers.<ResponseEntity<VoucherOrderBean>>applySchedulers())
                        .subscribe(new ResponseObserve<VoucherOrderBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<VoucherOrderBean> rsp) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                VoucherOrderBean entry = rsp.getData();
                                if (entry != null) {
                                    int orderId = entry.getId();
                                    // The global PayType is set before the cashier screen starts.
                                    if (from.equals(VoucherListActivity.fromTag)) {
                                        // Vouchers opened from the list screen pay as
                                        // VoucherListPay; every other caller, including an empty
                                        // from, pays as VoucherPay.
                                        Constants.PayType = Constants.VoucherListPay;
                                    } else {
                                        Constants.PayType = Constants.VoucherPay;
                                    }

                                    Intent intent = new Intent(VoucherActivity.this, CashierDeskActivity.class);
                                    // The cashier gets the locally computed amount and the order
                                    // id returned by the server.
                                    intent.putExtra("payMoney", payMoney);
                                    intent.putExtra("orderId", orderId);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }

                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // Only the second button (index 1) of the "call" dialog opens the dialer with the seller
        // number; any other button just closes the dialog.
        if (position == 1 && tag.equals("call")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cellphone));
            startActivity(intent);
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
