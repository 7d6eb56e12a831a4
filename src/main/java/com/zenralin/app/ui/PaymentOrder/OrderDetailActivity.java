/*
 * Shows a maintenance order's details and lets the user lower the amount due with vouchers and car
 * coins before paying. initParams reads the order id, builds the goods list and coin switch, then
 * requests the order details and the user's coin balance in parallel. The switch listener, the
 * voucher result in onActivityResult and followCoinsToVouchers all update the shared discount,
 * carCionDisCount and realyPay fields through calculationUserpay. toPay picks one of three payment
 * routes from isSelectSwitch and isSelectVoucher. The password-dialog callbacks (onButtonClicked)
 * and the remind-dialog buttons (onClick) lead on to the password screen or back into toPay.
 */
package com.zenralin.app.ui.PaymentOrder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.adapter.OutGoodsAdapter;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.Constants;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit.LoggerUtil;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.common.utils.NumberUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.MaintainceDetailBean;
import com.zenralin.app.entities.mine.MyCoinBean;
import com.zenralin.app.entities.mine.maintaince.PaymentResultByCoinBean;
import com.zenralin.app.pay.PayByCarCionUtils;
import com.zenralin.app.ui.common.dialog.PayDialog;
import com.zenralin.app.ui.home.activity.PreferentialChooseActivity;
import com.zenralin.app.ui.home.bean.PreferentialChooseBean;
import com.zenralin.app.ui.main.bean.RemindPayBean;
import com.zenralin.app.ui.mine.safe.SetPayPasswordActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_seller_logo)
    ImageView ivSellerLogo;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_last_maintain)
    TextView tvLastMaintain;
    @BindView(R.id.id_tv_next_mileage)
    TextView tvNextMileage;
    @BindView(R.id.tv_total_mileage)
    TextView tvTotalMileage;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.rv_goodsList)
    RecyclerView goodsList;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.tv_work_fee)
    TextView tvWorkFee;
    @BindView(R.id.total_fee)
    TextView totalFee;
    @BindView(R.id.tv_reality_fee)
    TextView tvRealityFee;
    @BindView(R.id.switch_bar)
    Switch switchBar;
    @BindView(R.id.tv_car_coin)
    TextView tvCarCoin;
    @BindView(R.id.rl_user_car_info)
    RelativeLayout rl_user_car_info;
    @BindView(R.id.tv_vouchor_discount)
    TextView tvVouchorDiscount;

    private OutGoodsAdapter adapter; // 详情商品list
    /**
     * The adapter is built over this list, so getDatas clears and refills it in place and then
     * calls notifyDataSetChanged instead of assigning a new list.
     */
    private List<MaintainceDetailBean.ProjectBean> projectList = new ArrayList<>();
    private MaintainceDetailBean detailData;
    private PayDialog payDialog;
    private UserInfo currentUser;// 当前用户
    /**
     * Stays 0 when the launching intent carries no "order_id" extra; every request and result
     * screen in this class uses it.
     */
    private int order_id;// 订单ID
    private int coupon_num;// 可用优惠券数量

    /**
     * Written only by calculationUserpay. It stays 0 until the details arrive, and while it is 0
     * or less the coin switch listener ignores toggles.
     */
    private double realyPay;// 实付金额
    private double original_fee;// 原始金额
    /**
     * Sum of the money of the currently selected vouchers; reset to 0 and rebuilt on each voucher
     * result.
     */
    private double discount;// 优惠抵用金额--优惠券金额
    /**
     * Chooses the coin payment route in toPay and tells followCoinsToVouchers whether to recompute
     * the coin deduction.
     */
    private boolean isSelectSwitch = false; // 是否用车币的标识
    private double carCion;// 可用或用车币
    /**
     * Amount of the fee covered by coins; 0 whenever the switch is off, so calculationUserpay
     * subtracts nothing for coins.
     */
    private double carCionDisCount;// 使用车币抵扣金额
    /**
     * Comma-joined codes of the selected vouchers, sent to the coin payment helper and as
     * coupon_code in onlyVoucherPay.
     */
    private String voucherCode = "";// 选择优惠券的code
    private boolean isSelectVoucher = false;// 是否使用优惠券
    private List<String> voucherCodeList = new ArrayList<>();// 优惠券code list
    private boolean hasPayPwd; //是否设置过支付密码

    private static final String TAG = "hgr===";

    private static final String REMINDPAYSTRING = "请您确认此次保养中国是否包含以下保养项目，如未按期维保，将会影响您领取车币。";
    private static final String REMINDPAYTITLESTRING = "送车中国提醒您";
    /**
     * Equal to the literal 1 that toVoucher passes to startActivityForResult, so the voucher
     * result matches this case.
     */
    private static final int VOUCHER_REQUEST_CODE = 0x01; // 选择优惠券的请求
    private Dialog dialogReminePay;//保养提醒Dialog
    private RemindPayBean remindPayBeans; //保养提醒Bean

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_order_detail;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("订单详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Read once here and used for the token in getDatas; onlyVoucherPay and toRemind read
        // CurrentUserManager again at call time.
        currentUser = CurrentUserManager.getCurrentUser();

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("order_id")) {
            order_id = extras.getInt("order_id");
        }

        // The adapter and the switch listener must exist before initData starts the requests whose
        // callbacks fill them.
        initView();

        initData();
    }

    private void initData() {
        // Shows the loading dialog. The coin callback in getCoin dismisses it, or getDatas's own
        // onFail does, because the detail success path does not.
        getDatas(); //获取保养详情
        getCoin(); //获取车币
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {

        adapter = new OutGoodsAdapter(projectList, this);

        // Vertical scrolling of the goods RecyclerView itself is turned off.
        goodsList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        goodsList.setAdapter(adapter);

        //车币开关
        switchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // realyPay is still 0 before the details load, and it is 0 or less when vouchers
                // cover the whole fee, so toggling then changes no state.
                if (realyPay <= 0) {
                    return;
                }
                if (carCion <= 0) {
                    switchBar.setChecked(false);
                    isSelectSwitch = false;
                    ToastUtil.show(OrderDetailActivity.this, "暂无车币");
                } else {
                    if (isChecked) {
                        isSelectSwitch = true;
                        // The switch was off, so carCionDisCount is 0 here and this is
                        // original_fee minus discount. Example: fee 100, vouchers 30, coins 50
                        // gives userpay 70. Since 50 < 70 the else branch applies: the deduction
                        // becomes 50 and the shown amount due is 20.
                        double userpay = calculationUserpay();
                        // When coins cover everything (e.g. 80 coins against 70), the deduction is
                        // capped at userpay. realyPay is not recomputed here, so it stays 70 and
                        // keeps a later uncheck past the guard above.
                        if (carCion >= userpay) {
                            carCionDisCount = userpay;
                            tvCarCoin.setText("可用" + (int) (carCion) + " 车币 已抵扣 ¥" + NumberUtil.doubleFormate(userpay));
                            tvRealityFee.setText("实付：¥ 0.00");
                        } else {
                            carCionDisCount = carCion;
                            tvCarCoin.setText("可用" + (int) (carCion) + " 车币 已抵扣 ¥" + carCion);
                            tvRealityFee.setText("实付：¥ " + NumberUtil.doubleFormate(calculationUserpay()));
                        }

                    } else {
                        isSelectSwitch = false;
                        carCionDisCount = 0;
                        // Turning coins off zeroes their deduction, so the amount due goes back to
                        // original_fee minus discount.
                        tvCarCoin.setText("可用" + carCion + " 车币");
                        tvRealityFee.setText("实付：¥ " + NumberUtil.doubleFormate(calculationUserpay()));
                    }
                }
            }
        });
    }

    /**
     * 去优惠券
     */
    @OnClick(R.id.buttonBottom)
    void toVoucher() {
        Intent intent = new Intent(this, PreferentialChooseActivity.class);
        intent.putExtra("order_id", order_id);
        // The current selection is passed to the chooser as select_list; onActivityResult replaces
        // it with whatever comes back.
        intent.putExtra("select_list", (Serializable) selectVouchers); //已选的优惠券
        startActivityForResult(intent, 1);
    }

    /**
     * 网络请求 保养详情
     */
    private void getDatas() {
        mLoading.show();

        // The detail request is sent only from the success callback of the token check.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi()
                        .getMaintainceDetail(
                                order_id,
                                currentUser.getAccess_token()
                        )
                        .compose(RxSchedulers.<MaintainceDetailBean>applySchedulers())
                        .subscribe(new ResponseObserve<MaintainceDetailBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<MaintainceDetailBean> response) {
                                detailData = response.getData();
                                if (detailData != null) {
                                    List<MaintainceDetailBean.BusinessBean> businessList = detailData.getBusiness();
                                    // Only the first business entry fills the car header; with
                                    // none, the whole car-info block is hidden.
                                    if (businessList != null && businessList.size() > 0) {
                                        rl_user_car_info.setVisibility(View.VISIBLE);
                                        MaintainceDetailBean.BusinessBean business = businessList.get(0);
                                        Glide.with(OrderDetailActivity.this).load(business.getCar_brand_thumbnail()).into(ivSellerLogo);
                                        tvCarName.setText(business.getCar_model_name());
                                        tvCarType.setText(business.getCar_series_name());
                                        // A last-maintenance mileage of 0 shows "暂无数据". Otherwise
                                        // the text is mileage, unit and a bracketed date, e.g.
                                        // 5000 + "km" + "(…)".
                                        tvLastMaintain.setText(business.getLast_maintenance_mileage() == 0 ? "暂无数据" :
                                                        business.getLast_maintenance_mileage() + business.getUnit() + "(" +
                                                        JDateKit.timedateYMD("" + business.getLast_maintenance_at()) + ")"
                                        );
                                    } else {
                                        rl_user_car_info.setVisibility(View.GONE);
                                    }
                                    // Kept so the "可用 n张优惠券" label can be restored when the user
                                    // later clears all vouchers.
                                    coupon_num = detailData.getCoupon_num();
                                    tvVouchorDiscount.setText("可用" + coupon_num + "张优惠券");
                                    tvTotalMileage.setText(detailData.getMileage() + "km");
                                    tvNextMileage.setText(detailData.getNext_km() + "km");
                                    tvServiceName.setText(detailData.getType_name());
                                    tvSellerName.setText(detailData.getSeller_name());

                                    tvWorkFee.setText("¥ " + NumberUtil.doubleFormate(detailData.getWork_fee()));
                                    original_fee = detailData.getOriginal_fee();
                                    totalFee.setText("¥ " + NumberUtil.doubleFormate(detailData.getOriginal_fee()));
                                    // This first call normally has no voucher or coin deduction,
                                    // so realyPay becomes original_fee, which lets the coin switch
                                    // respond from then on.
                                    tvRealityFee.setText("实付：¥ " + NumberUtil.doubleFormate(calculationUserpay()));

                                    List<MaintainceDetailBean.ProjectBean> list = detailData.getProject();
                                    // An empty or missing project list leaves the previous goods
                                    // shown.
                                    if (list != null && list.size() > 0) {
                                        projectList.clear();
                                        projectList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }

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
     * With the coins on, their deduction follows the vouchers just chosen: up to the fee left
     * after them.
     */
    private void followCoinsToVouchers() {
        if (isSelectSwitch) {
            // The deduction is capped at the fee left after vouchers and never goes below 0.
            // Example: 50 coins, fee 100, vouchers 80 gives min(50, 20) = 20. With vouchers of 120
            // the result is max(0, -20) = 0.
            carCionDisCount = Math.max(0, Math.min(carCion, original_fee - discount));
            tvCarCoin.setText("可用" + (int) (carCion) + " 车币 已抵扣 ¥" + NumberUtil.doubleFormate(carCionDisCount));
        }
    }

    /**
     * 计算用户实付金额
     */
    private double calculationUserpay() {
        //减去抵用金额
        realyPay = original_fee - discount - carCionDisCount;
        // realyPay is stored as well as returned and can be negative (100 - 120 - 0 = -20), so the
        // callers that display it clamp it to 0 themselves.
        return realyPay;
    }

    /**
     * 用户中心获取车币
     */
    private void getCoin() {
        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getMyCoin(new PublicNetUtil.CoinBackListener() {
            @Override
            public void result(MyCoinBean myCoinBean) {
                // The label shows the raw valid_gold string, and carCion holds it converted to a
                // double.
                tvCarCoin.setText("可用" + myCoinBean.getValid_gold() + " 车币");
                carCion = TypeTransUtil.StrintToDouble(myCoinBean.getValid_gold());
                mLoading.dismiss();
                // With no coins the switch is disabled up front, so the listener's "暂无车币" branch
                // is reached only if the parsed balance is negative.
                if (carCion == 0) {
                    switchBar.setEnabled(false);
                }
            }
        });

    }

    /**
     * 去支付按钮
     */
    @OnClick(R.id.btn_to_pay)
    void toPay() {
        // Coin route: the helper takes the order, whether vouchers are used, their joined codes
        // and the coin flag, and reports back through the three callbacks below.
        if (isSelectSwitch) {//使用了车币
            //调用车币支付方法
            new PayByCarCionUtils(
                    OrderDetailActivity.this,
                    order_id,
                    1002,
                    isSelectVoucher,
                    voucherCode,
                    isSelectSwitch,
                    new PayByCarCionUtils.CoinResultChecklistener() {
                        @Override
                        public void onSetPwd(boolean hasPwd) {
                            // Each dialog gets a tag, "change_password" when a password exists or
                            // "setPayPwd" when it does not, and onButtonClicked matches that tag.
                            if (hasPwd) {
                                showAlertDialog(
                                        "",
                                        "支付密码已被锁定，请修改密码",
                                        new String[]{"取消", "修改密码"},
                                        false, false, "change_password").show();
                            } else {
                                showAlertDialog(
                                        "",
                                        "您还没有设置支付密码",
                                        new String[]{"稍后再试", "立即设置"},
                                        true, true, "setPayPwd").show();
                            }
                        }

                        @Override
                        public void onSuccess(Object reponse) {
                            PaymentResultByCoinBean paymentResutl;
                            paymentResutl = (PaymentResultByCoinBean) reponse;
                            // When no fee is left after coins and vouchers, the success screen
                            // opens and this activity finishes. Otherwise the remaining
                            // original_fee goes to the cashier and this screen stays open.
                            if (((PaymentResultByCoinBean) reponse).getOriginal_fee() <= 0) {
                                Intent intent = new Intent(OrderDetailActivity.this, PaymentSuccessActivity.class);
                                intent.putExtra("order_id", paymentResutl.getOrder_id());
                                startActivity(intent);
                                OrderDetailActivity.this.finish();
                            } else {
                                // The payment type is set to maintenance before the cashier opens,
                                // in every route in this class that opens it.
                                Constants.PayType = Constants.Maintain;
                                Intent intent = new Intent(OrderDetailActivity.this, CashierDeskActivity.class);
                                intent.putExtra("payMoney", paymentResutl.getOriginal_fee());
                                intent.putExtra("orderId", paymentResutl.getOrder_id());
                                intent.putExtra("from", "OrderDetailActivity");
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtil.show(OrderDetailActivity.this, message);
                        }
                    });


        } else {//没有使用车币
            //使用了优惠券的话
            if (isSelectVoucher && !isSelectSwitch) { // 使用了优惠券 并没有使用车币
                // Vouchers without coins: onlyVoucherPay lets the server settle the vouchers and
                // decide whether anything is left to pay.
                onlyVoucherPay(); // 接口直接支付
            } else { // 没有使用优惠券和车币
                //去收银台
                if (detailData == null) {
                    return;
                }
                Constants.PayType = Constants.Maintain;
                Intent intent = new Intent(this, CashierDeskActivity.class);
                // Neither discount applies here, so the full original fee is sent as payMoney.
                intent.putExtra("payMoney", detailData.getOriginal_fee());
                intent.putExtra("orderId", order_id);
                intent.putExtra("from", "OrderDetailActivity");
                startActivity(intent);

            }
        }
    }

    @Override
    public void onButtonClicked(Dialog dialog, int index, Object tag) {
        super.onButtonClicked(dialog, index, tag);
        // Index 1 is the second button of the password dialogs ("立即设置" or "修改密码"). The password
        // screen gets hasPayPwd as the string "false" or "true" according to the tag.
        if (index == 1 && tag.equals("setPayPwd")) {
            Intent intent = new Intent(OrderDetailActivity.this, SetPayPasswordActivity.class);
            intent.putExtra("from", "OrderDetailActivity");
            intent.putExtra("hasPayPwd", "false");
            startActivity(intent);
        } else if (index == 1 && tag.equals("change_password")) {
            Intent changePwd = new Intent(OrderDetailActivity.this, SetPayPasswordActivity.class);
            changePwd.putExtra("hasPayPwd", "true");
            changePwd.putExtra("from", "OrderDetailActivity");
            startActivity(changePwd);
        }
        // Every button, index 0 included, closes the dialog after any navigation.
        dialog.dismiss();
    }

    private List<PreferentialChooseBean> selectVouchers = new ArrayList<>();// 选中的优惠券

    /**
     * 设置选择优惠券支付保养返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the voucher state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case VOUCHER_REQUEST_CODE: // 选择优惠券的结果
                    Bundle extras = data.getExtras();
                    if (extras != null) { // 使用了优惠券了
                        // Discount and the selection are rebuilt from scratch each time, so codes
                        // picked earlier are never counted twice.
                        discount = 0;  //每次进来时重置优惠抵用数值
                        selectVouchers.clear();//重置优惠券
                        List<PreferentialChooseBean> vouchers = (List<PreferentialChooseBean>) data
                                .getSerializableExtra(PreferentialChooseActivity.SELECT_VOUCHER_LIST);
                        selectVouchers.addAll(vouchers);
                        // A returned empty list means the user cleared all vouchers, which sends
                        // control to the else branch further down.
                        if (selectVouchers != null && selectVouchers.size() > 0) { //使用了优惠券
                            isSelectVoucher = true;
                            voucherCodeList.clear();
                            // The discount is the sum of the voucher amounts, and each code is
                            // collected. Example: vouchers of 20 and 15 give a discount of 35 and
                            // codes like "A,B" after the join.
                            for (int i = 0; i < selectVouchers.size(); i++) { //记录抵用总额
                                double money = selectVouchers.get(i).getMoney();
                                discount = discount + money;
                                voucherCodeList.add(selectVouchers.get(i).getCode());
                            }
                            //已用优惠券code
                            Object[] objects = voucherCodeList.toArray();
                            // Codes are joined with "," into the single string the payment calls
                            // send.
                            voucherCode = StringUtils.join(objects, ",");
                            tvVouchorDiscount.setText("已抵扣¥ " + NumberUtil.doubleFormate(discount));
                            // The coin deduction must be recomputed before the amount due, since a
                            // larger voucher total lowers the room left for coins.
                            followCoinsToVouchers();
                            //实付金额
                            if (calculationUserpay() > 0) { //实付金额大于0
                                double userPay = calculationUserpay();
                                if (userPay >= 0) {
                                    tvRealityFee.setText("实付：¥ " + NumberUtil.doubleFormate(userPay));
                                } else {
                                    tvRealityFee.setText("实付：¥ " + NumberUtil.doubleFormate(0));
                                }
                            } else {//实付金额不大于0
                                tvRealityFee.setText("实付：¥ " + NumberUtil.doubleFormate(0));
                            }
                        } else {//未使用优惠券 还原可用优惠券数
                            // The switch to no vouchers resets the flag, the codes and the label,
                            // then recomputes the coin deduction against the full fee.
                            isSelectVoucher = false;
                            voucherCode = "";
                            voucherCodeList.clear();
                            tvVouchorDiscount.setText("可用 " + coupon_num + "张优惠券");
                            followCoinsToVouchers();
                            tvRealityFee.setText("实付：¥ " + NumberUtil.doubleFormate(calculationUserpay()));
                        }

                    }
                    break;
            }
        }
    }


    /**
     * 调用只有优惠券支付接口
     */
    private void onlyVoucherPay() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam params = ParamBuilder.buildParam();
                // The coupon_code parameter is added only when there are joined codes; the order
                // id and token go as separate arguments.
                if (isSelectVoucher && StringUtils.isNotEmpty(voucherCode))
                    params.append("coupon_code", voucherCode);

                // This voucher-only payment uses the same commitPayFromCoin endpoint as the coin
                // flow's result type, and the server's remaining original_fee decides the next
                // screen.
                RetrofitClient.getHomeApi()
                        .commitPayFromCoin(
                                order_id,
                                CurrentUserManager.getCurrentUser().getAccess_token(),
                                params.toHashMap()
                        )
                        .compose(RxSchedulers.<PaymentResultByCoinBean>applySchedulers())
                        .subscribe(new ResponseObserve<PaymentResultByCoinBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<PaymentResultByCoinBean> response) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                PaymentResultByCoinBean data = response.getData();
                                if (data != null) {
                                    double original_fee = data.getOriginal_fee();
                                    int order_id = data.getOrder_id();
                                    // Fully covered orders go to the success screen and finish
                                    // this activity. Otherwise the cashier opens with the server's
                                    // order id and remaining fee, and here no "from" extra is
                                    // added.
                                    if (original_fee <= 0) {
                                        Intent intent = new Intent(OrderDetailActivity.this, PaymentSuccessActivity.class);
                                        intent.putExtra("order_id", order_id);
                                        startActivity(intent);
                                        OrderDetailActivity.this.finish();
                                    } else {
                                        Constants.PayType = Constants.Maintain;
                                        Intent intent = new Intent(OrderDetailActivity.this, CashierDeskActivity.class);
                                        intent.putExtra("orderId", order_id);
                                        intent.putExtra("payMoney", original_fee);
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                ExceptionHandle.handleException(e);


                            }
                        });
            }
        });

    }


    //弹出保养提醒，无提醒项目时直接支付
    void toRemind() {
        // Nothing happens without a logged-in user; otherwise the loading dialog shows while the
        // maintenance reminder items are fetched.
        if (CurrentUserManager.getCurrentUser() != null) {
            if (mLoading != null) {
                mLoading.show();
            }
            RetrofitClient.getMaintainApi()
                    .getMaintenanceInfo(
                            CurrentUserManager.getCurrentUser().getAccess_token(),
                            order_id
                    )
                    .compose(RxSchedulers.<List<RemindPayBean>>applySchedulers())
                    .subscribe(new ResponseObserve<List<RemindPayBean>>() {
                                   @Override
                                   public void onSuccess(ResponseEntity<List<RemindPayBean>> response) {
                                       if (mLoading.isShowing()) {
                                           mLoading.dismiss();
                                       }
                                       remindPayBeans = null;
                                       // Only the first reminder entry is used; a missing or empty
                                       // response leaves remindPayBeans null.
                                       if (response.getData() != null && response.getData().size() > 0) {
                                           remindPayBeans = new RemindPayBean();
                                           remindPayBeans = response.getData().get(0);
                                       }
                                       // With no reminder items, payment goes straight on through
                                       // toPay without a dialog.
                                       if (remindPayBeans == null
                                               || remindPayBeans.getItems() == null
                                               || remindPayBeans.getItems().size() == 0
                                               ) {
                                           LoggerUtil.e(TAG, "无数据直接支付");
                                           toPay();
                                       } else {
                                           // The dialog is given this activity as its click
                                           // listener, so its two buttons arrive in onClick; the
                                           // returned dialog is kept so it can be dismissed there.
                                           dialogReminePay = showRemindPayDialog(REMINDPAYTITLESTRING, REMINDPAYSTRING, remindPayBeans.getItems(),
                                                   new String[]{"我再想想", "继续付款"}, true, true, "remindpay", OrderDetailActivity.this);
                                       }
                                   }

                                   @Override
                                   public void onFail(Throwable e) {
                                       if (mLoading.isShowing()) {
                                           mLoading.dismiss();
                                       }
                                       ExceptionHandle.handleException(e);
                                       LoggerUtil.e(TAG, "异常直接支付");
                                       // A failed reminder request still goes on to payment after
                                       // the error has been handled.
                                       toPay();
                                   }
                               }
                    );
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "我再想想" only closes the reminder dialog and clears the reference, so no payment
            // starts.
            case R.id.id_tv_remind_pay_no:// 我再想想
                if (dialogReminePay != null
                        && dialogReminePay.isShowing()) {
                    dialogReminePay.dismiss();
                    dialogReminePay = null;
                }
                break;
            // "继续付款" closes the dialog the same way and then starts the normal payment routing in
            // toPay.
            case R.id.id_tv_remind_pay_yes://继续支付
                if (dialogReminePay != null
                        && dialogReminePay.isShowing()) {
                    dialogReminePay.dismiss();
                    dialogReminePay = null;
                }
                toPay();
                break;
        }
    }
}
