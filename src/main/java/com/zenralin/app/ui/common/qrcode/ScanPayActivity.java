/*
 * Runs a merchant payment after a scan for a logged-in user, in one of two modes chosen from the
 * intent extras. In fixed mode (original_fee > 0) an existing order_id is paid directly. In
 * entered-amount mode the typed amount first creates an order on the server. PayDetailFragment
 * returns the amount and a pay way, which leads to one of three paths: a CheBi balance payment
 * checked by pay password, WeChat Pay with its result arriving through EventBus, or Alipay run on
 * a worker thread and reported back through mHandler. The static payState, set by each path's
 * success handler, decides in finishActivity whether leaving the screen opens a result page.
 */
package com.zenralin.app.ui.common.qrcode;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.pay.alipay.PayResult;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.ScanOrderBean;
import com.zenralin.app.entities.shop.WxBean;
import com.zenralin.app.event.WeChatPayResultEvent;
import com.zenralin.app.ui.common.dialog.PayDialog;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.mine.safe.SetPayPasswordActivity;
import com.zenralin.app.ui.requestUtils.PayAliUtil;
import com.zenralin.app.ui.requestUtils.WechatPayUtil;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ScanPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code that tags the Alipay result posted from the worker thread, so mHandler can
     * recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.scan_pay_btn1)
    Button scanPayBtn;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.scan_pay_tv)
    TextView scanPayTv;
    @BindView(R.id.scan_pay_user_photo)
    ImageView scanPayUserPhoto;
    @BindView(R.id.scan_pay_seller_name)
    TextView scanPaySellerName;
    @BindView(R.id.ll_set_pay)
    LinearLayout llSetPay;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_single2)
    TextView tvSingle2;
    @BindView(R.id.scan_pay_user_photo2)
    ImageView scanPayUserPhoto2;
    @BindView(R.id.scan_pay_seller_name2)
    TextView scanPaySellerName2;
    @BindView(R.id.scan_pay_tv2)
    TextView scanPayTv2;
    @BindView(R.id.ll_pay_no_set)
    LinearLayout llNoSetPay;
    @BindView(R.id.scan_pay_btn2)
    Button scanPayBtn2;
    /**
     * Set when initParams sends the user to LoginActivity, so that onResume can close this screen
     * if they come back still logged out.
     */
    private boolean isEnterLogin = false;
    private UserInfo userInfo;
    /**
     * Filled asynchronously by CheckPayPwd on every onResume and false until that response
     * arrives, so a CheBi attempt before then shows the set-password prompt.
     */
    private boolean hasPayPwd;
    /**
     * Static so the Alipay worker Runnable can read the signed order string that the main thread
     * stores in payAliByOrder.
     */
    private static String orderInfoZFB = "";
    private String from = "";
    private String title = "";
    /**
     * Turns true once checkPassWord reports a locked password. After that, payByCheBi only shows
     * the change-password alert for the rest of this instance's life.
     */
    private Boolean isUpdatePsd = false;
    /**
     * Pay-way codes compared against the PayWay value that PayDetailFragment hands back.
     */
    private static int CHEBI = 0;
    private static int WEIXIN = 1;
    private static int ZHIFUBAO = 2;
    /**
     * Values for COMMIT, which initParams sets to one or the other to pick fixed mode or
     * entered-amount mode.
     */
    private static int NOSETMONEY = 3;
    private static int SETMONEY = 4;
    private static int COMMIT = 4;
    /**
     * 0 means not paid and 1 means paid; finishActivity treats anything <= 0 as unpaid. It is
     * static, so initParams resets it for each new screen.
     */
    private static int payState = 0;

    private String userGold = "0.00";
    private String remark = "";
    /**
     * Amount from the extras. A value above zero selects fixed mode and is shown as the amount to
     * pay.
     */
    private double original_fee = 0.0;
    private int order_id = 0;
    /**
     * Order id that CreateOrderToServer pays. It is copied from order_id in fixed mode, or taken
     * from the server's new order in entered-amount mode.
     */
    private int cheBiOrderId = 0;
    private PayDialog payDialog;
    private PayDetailFragment payDetailFragment;
    private String sellername = "";
    /**
     * Amount returned by PayDetailFragment. It is sent as original_fee when creating an order and
     * passed on to ScanPayCompleteActivity.
     */
    private double dPrice = 0;
    private IWXAPI wxMsgApi;
    private String avatar = "";
    /**
     * Trimmed Base64 of the last password typed, kept for the CheBi commit that follows a
     * successful password check.
     */
    private String basePassWord = "";
    private String sMoney;
    private double money;
    private String h5_url = "";
    private Integer pay_id;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.scan_pay_title)
    RelativeLayout scanPayTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sacn_pay;
    }

    @Override
    protected void initParams() {
        // Cleared first because payState is static and would otherwise carry a paid state over
        // from an earlier screen.
        payState = 0;
        userInfo = CurrentUserManager.getCurrentUser();
        // Without a logged-in user it opens login and returns before EventBus registration and any
        // view setup; onResume then closes the screen if login did not happen.
        if (userInfo == null || !UserInfo.isLogined()) {
            Intent intent = new Intent();
            intent.setClass(ScanPayActivity.this, LoginActivity.class);
            intent.putExtra("from", "ScanPayActivity");
            startActivity(intent);
            isEnterLogin = true;
            return;
        }
        // Registration is what lets onEventMainThread receive WeChat results; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // This handle serves the WeChat version check in payWeChaByOrder and sends the PayReq in
        // payWechatByOrderId.
        wxMsgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxMsgApi.registerApp("YOUR_WECHAT_APP_ID");

        // Each key is read only when present, so a missing extra keeps the field's default, for
        // example original_fee stays 0.0 and entered-amount mode is used.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("from")) {
                from = bundle.getString("from");
            }
            if (bundle.containsKey("usergold")) {
                userGold = bundle.getString("usergold");
            }
            if (bundle.containsKey("original_fee")) {
                original_fee = bundle.getDouble("original_fee", 0);
            }
            if (bundle.containsKey("sellername")) {
                sellername = bundle.getString("sellername");
            }
            if (bundle.containsKey("order_id")) {
                order_id = bundle.getInt("order_id", 0);
            }
            if (bundle.containsKey("avatar")) {
                avatar = bundle.getString("avatar");
            }

            if (bundle.containsKey("remark")) {
                remark = bundle.getString("remark");
            }

            if (bundle.containsKey("h5_url")) {
                h5_url = bundle.getString("h5_url");
            }

            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
        }

        // Example: original_fee 25.5 shows the fixed layout with "25.5"; original_fee 0 shows the
        // layout with the amount input instead.
        if (original_fee > 0) {
            COMMIT = NOSETMONEY;

            llNoSetPay.setVisibility(View.VISIBLE);
            llSetPay.setVisibility(View.GONE);

            // String concatenation of the double is what scan_pay_btn2 later parses back. For
            // example, 30.0 is shown as "30.0" and read back as 30.0.
            tvMoney2.setText(original_fee + "");
            scanPaySellerName2.setText(sellername);

            if (!avatar.equals("")) {
                Glide.with(this).load(avatar).into(scanPayUserPhoto2);
            }
        } else {
            COMMIT = SETMONEY;
            llSetPay.setVisibility(View.VISIBLE);
            llNoSetPay.setVisibility(View.GONE);

            scanPaySellerName.setText(sellername);
            if (!avatar.equals("")) {
                Glide.with(this).load(avatar).into(scanPayUserPhoto);
            }
        }
        imgBack.setOnClickListener(this);
        scanPayBtn.setOnClickListener(this);
        scanPayBtn2.setOnClickListener(this);
        // When opened from ScH5, the fixed-mode photo shows the launcher icon.
        if (from.equals("ScH5")) {
            scanPayUserPhoto2.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // cancelPay runs only while payState is still 0, before the screen closes.
                if (payState == 0) {
                    cancelPay();
                }
                finish();
                break;
            case R.id.scan_pay_btn1:
                // An empty entry shows a prompt. Text that does not parse, such as "1.2.3", throws
                // NumberFormatException, shows the same prompt and breaks out of the switch
                // without opening the pay sheet.
                String moenyCache = etMoney.getText().toString().trim();
                if (moenyCache.equals("") || moenyCache == null) {
                    ToastUtil.show(this, "请输入金额");
                } else {
                    try {
                        money = Double.valueOf(etMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtil.show(this, "请输入金额");
                        break;
                    }
                    getCallBack();
                }
                break;
            case R.id.scan_pay_btn2:
                // Reads back the fixed amount that initParams wrote into tvMoney2.
                String moenyCache2 = tvMoney2.getText().toString().trim();
                if (moenyCache2.equals("") || moenyCache2 == null) {
                    ToastUtil.show(this, "请设置金额");
                } else {
                    money = Double.valueOf(tvMoney2.getText().toString());
                    getCallBack();
                }
                break;
        }
    }

    private void getCallBack() {
        // Only positive amounts open the pay sheet; "0" or "-5" parse but get the prompt here.
        if (money > 0) {
            payDetailFragment = new PayDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putDouble("money", money);
            bundle.putString("usergold", userGold);
            bundle.putString("remake", remark);
            payDetailFragment.setArguments(bundle);
            payDetailFragment.show(getSupportFragmentManager(), "payDetailFragment");
            // The callback runs after the user confirms in the sheet, with the price as a string
            // and the chosen pay way.
            payDetailFragment.setCallBack(new PayDetailFragment.CallBack() {
                @Override
                public void getResult(String price, int PayWay) {
                    dPrice = Double.valueOf(price);
                    // Fixed mode pays order_id directly. Entered-amount mode first asks the server
                    // for an order through payOrderToSeverice. In fixed mode a PayWay other than
                    // the three codes does nothing.
                    if (COMMIT == NOSETMONEY) {
                        if (PayWay == CHEBI) {
                            cheBiOrderId = order_id;
                            payByCheBi();
                        } else if (PayWay == WEIXIN) {
                            payWeChaByOrder(order_id);
                        } else if (PayWay == ZHIFUBAO) {
                            payAliByOrder(order_id);
                        }
                    } else {
                        payOrderToSeverice(PayWay);
                    }
                }
            });
        } else {
            ToastUtil.show(ScanPayActivity.this, "请输入金额");
        }
    }

    /**
     * Creates an order for order_id and dPrice, then pays the order id from the response with the
     * chosen way. An "err" status only shows the server message.
     */
    private void payOrderToSeverice(final int payWay) {
        RequestParam param = ParamBuilder.buildParam();
        param.append("order_id", "" + order_id);
        param.append("original_fee", "" + dPrice);

        RetrofitClient.getShoppingApi().commitPayOrderToService(userInfo.getAccess_token(), param.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<ScanOrderBean>>applySchedulers())
                .subscribe(new ResponseObserve<ScanOrderBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<ScanOrderBean> response) {
                        mLoading.dismiss();
                        if (response.getStatus().equals("err")) {
                            ToastUtil.show(ScanPayActivity.this, response.getMsg());
                        } else {
                            // The chebi path goes through payByCheBi, which pays against the
                            // id in this response.
                            if (payWay == CHEBI) {
                                cheBiOrderId = response.getData().getOrder_id();
                                payByCheBi();
                            } else if (payWay == WEIXIN) {
                                ScanOrderBean data = response.getData();
                                int orderId = data.getOrder_id();
                                payWeChaByOrder(orderId);
                            } else if (payWay == ZHIFUBAO) {
                                ScanOrderBean data = response.getData();
                                int orderId = data.getOrder_id();
                                payAliByOrder(orderId);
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

    private void payWeChaByOrder(final int orderId) {
        boolean isPaySupported;
        // The support level reported by the installed WeChat app must reach this threshold.
        // Otherwise only a toast asking to install WeChat is shown and no request is made.
        if (wxMsgApi.getWXAppSupportAPI() >= 0x22000001) {
            isPaySupported = true;
        } else {
            isPaySupported = false;
        }
        if (isPaySupported) {
            // The order request starts only from judgeToken's success callback.
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    payWechatByOrderId(orderId);
                }
            });
        } else {
            Toast.makeText(this, "请您安装微信后再进行支付！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The user is reloaded on every resume. When returning from the login redirect still
        // logged out, the screen is finished.
        userInfo = CurrentUserManager.getCurrentUser();
        if (isEnterLogin) {
            if (userInfo == null || !UserInfo.isLogined()) {
                finishActivity();
            }
        }

        // Re-checks the pay password on every resume, so a password set in SetPayPasswordActivity
        // is seen when the user comes back.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                CheckPayPwd();
            }
        });
    }

    /**
     * Three outcomes. Without a pay password it shows a prompt tagged "setPayPwd". With a locked
     * password it shows one tagged "change_password". Otherwise it opens the password dialog.
     * onButtonClicked matches those tags.
     */
    private void payByCheBi() {
        if (hasPayPwd) {
            if (!isUpdatePsd) {
                // The dialog is built once and reused. Its listener reads the order only later,
                // through cheBiOrderId in CreateOrderToServer, so a reused dialog still pays the
                // current order.
                if (payDialog == null) {
                    payDialog = new PayDialog(ScanPayActivity.this, new PayDialog.ConfirmListener() {
                        @Override
                        public void onClick(String password) {
                            // The password is encoded twice. Base64.DEFAULT ends its output with a
                            // line break, so "123456" gives "MTIzNDU2\n". The check request sends
                            // it as is, while the trimmed "MTIzNDU2" is kept for the commit.
                            basePassWord = Base64.encodeToString(password.getBytes(), Base64.DEFAULT).trim();

                            final RequestParam params = ParamBuilder.buildParam();
                            params.append("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));

                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    checkPassWord(params);
                                }
                            });
                        }
                    });
                    payDialog.show();
                } else payDialog.show();
            } else
                showAlertDialog("", "支付密码已被锁定，请修改密码", new String[]{"取消", "修改密码"}, false, false, "change_password").show();
        } else {

            showAlertDialog("", "您还没有设置支付密码", new String[]{"稍后再试", "立即设置"}, true, true, "setPayPwd").show();
        }
    }

    /**
     * The server returns a signed Alipay order string. PayTask.payV2 blocks, so it runs on a new
     * thread and hands its result map to mHandler.
     */
    private void payAliByOrder(int orderId) {
        mLoading.show();
        final RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", "" + orderId);
        new PayAliUtil(userInfo.getAccess_token(), params.toHashMap(), new PayAliUtil.PayAliCallBack() {
            @Override
            public void onNext(ResponseEntity<String> responseEntity) {
                mLoading.dismiss();
                if (responseEntity.getStatus().equals("err")) {
                    ToastUtil.show(ScanPayActivity.this, responseEntity.getMsg());
                } else {
                    // Stored in the static field before the thread starts, so the Runnable reads
                    // this order's string.
                    orderInfoZFB = responseEntity.getData().toString();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ScanPayActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfoZFB, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Posting through the handler moves the result back to the main
                            // thread, where the toasts and dialogs are shown.
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((HashMap<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success sets payState to 1 before finishActivity, so the screen routes
                        // to a result page instead of simply closing.
                        payState = 1;
                        Toast.makeText(ScanPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        MyAddressId.sorceId = -1;
                        finishActivity();

                    } else {
                        // Every other status keeps payState at 0 and shows a retry alert, so the
                        // user can pay again. The status shown as "8000" in the code differs only
                        // in its toast.
                        payState = 0;
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ScanPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                            MyAddressId.sorceId = -1;
                            showAlertDialog(null,
                                    "支付失败,请重新支付",
                                    new String[]{"确定"},
                                    true,
                                    false,
                                    null).show();
                        } else {
                            payState = 0;
                            Toast.makeText(ScanPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            MyAddressId.sorceId = -1;
                            showAlertDialog(null,
                                    "支付失败,请重新支付",
                                    new String[]{"确定"},
                                    true,
                                    false,
                                    null).show();
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // Position 1 is the second button of both alerts. The two cases open
        // SetPayPasswordActivity and differ only in the hasPayPwd extra, "false" or "true". Every
        // button click ends by dismissing the dialog.
        if (position == 1 && tag.equals("setPayPwd")) {
            Intent intent = new Intent(this, SetPayPasswordActivity.class);
            intent.putExtra("from", "ScAccountingCenter");
            intent.putExtra("hasPayPwd", "false");
            startActivity(intent);
        } else if (position == 1 && tag.equals("change_password")) {
            Intent pay = new Intent(this, SetPayPasswordActivity.class);
            pay.putExtra("hasPayPwd", "true");
            pay.putExtra("from", "ScAccountingCenter");
            startActivity(pay);
        }
        dialog.dismiss();
    }

    private void CheckPayPwd() {
        RetrofitClient.getRequestApi().checkPayPwd(userInfo.getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {

                        // Only the exact string "true" marks a password as set; any other data
                        // leaves hasPayPwd false.
                        hasPayPwd = response.getData().equals("true");
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * A successful check moves on to CreateOrderToServer. A failure whose message contains the
     * lock word sets isUpdatePsd. A failure that netResendUtils marks for resending calls this
     * method again with the same params. Any other failure shows its message.
     */
    private void checkPassWord(final RequestParam params) {
        mLoading.show();

        RetrofitClient.getShoppingApi().checkPassWord(userInfo.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                CreateOrderToServer();
                            }
                        });
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        if (throwable.getMessage().indexOf("锁定") != -1) {
                            isUpdatePsd = true;
                            showAlertDialog("", "支付密码已被锁定，请修改密码", new String[]{"取消", "修改密码"}, false, false, "change_password").show();

                        } else {
                            if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                    @Override
                                    public void success() {
                                        // Reuses the same final params, so the retry sends the
                                        // same encoded password.
                                        checkPassWord(params);
                                    }
                                });
                            } else {
                                ToastUtil.show(ScanPayActivity.this, throwable.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Commits the CheBi payment for cheBiOrderId. On success it marks the payment done and removes
     * the cached "myCoin" entry from sDataKeeper before leaving.
     */
    private void CreateOrderToServer() {
        RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", "" + cheBiOrderId);
        // Uses the trimmed Base64 password kept from the dialog, together with the order to pay.
        params.append("password", basePassWord);

        RetrofitClient.getShoppingApi().commitCheBiPayToServive(userInfo.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        if (response.getStatus().equals("err")) {
                            ToastUtil.show(ScanPayActivity.this, response.getMsg());
                        } else {
                            payState = 1;
                            MyApplication.sDataKeeper.remove("myCoin");
                            finishActivity();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * An unpaid state only finishes the screen. A paid state opens either ScH5 or
     * ScanPayCompleteActivity and then finishes.
     */
    public void finishActivity() {
        if (payState <= 0) {
            finish();
        } else {
            if (from.equals("ScH5") && !h5_url.equals("")) {
                Intent intent = new Intent(ScanPayActivity.this, ScH5.class);
                // order_id is appended with "&", so h5_url is expected to carry a query already;
                // for example "...?a=1" with order_id 42 becomes "...?a=1&order_id=42". This is
                // the extras' order_id, not the one the server created.
                intent.putExtra("url", h5_url + "&order_id=" + order_id);
                intent.putExtra("title", title);
                startActivity(intent);
                finish();
            } else {
                // The completion screen gets the seller name and dPrice, the amount chosen in the
                // pay sheet.
                Intent intent = new Intent(ScanPayActivity.this, ScanPayCompleteActivity.class);
                intent.putExtra("sellername", sellername);
                intent.putExtra("original_fee", dPrice);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * By EventBus's method naming this is delivered on the main thread. Only ERR_OK marks the
     * payment done and leaves; every other code sets payState to 0 and keeps the screen open for
     * another try.
     */
    public void onEventMainThread(WeChatPayResultEvent event) {
        int msg = event.getMsg();
        switch (msg) {
            case BaseResp.ErrCode.ERR_OK:
                payState = 1;
                finishActivity();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                payState = 0;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                payState = 0;
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                payState = 0;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                payState = 0;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                payState = 0;
                break;
            default:
                payState = 0;
                break;
        }
    }

    /**
     * 获取微信支付参数并调起微信支付
     */
    private void payWechatByOrderId(int orderId) {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", orderId + "");
        new WechatPayUtil(userInfo.getAccess_token(), params.toHashMap(), new WechatPayUtil.WechatPayCallBack() {
            @Override
            public void onNext(ResponseEntity<WxBean> responseEntity) {
                mLoading.dismiss();
                if (responseEntity.getStatus().equals("err")) {
                    ToastUtil.show(ScanPayActivity.this, responseEntity.getMsg());
                } else {
                    wxMsgApi.registerApp("YOUR_WECHAT_APP_ID");
                    PayReq req = new PayReq();
                    req.appId = responseEntity.getData().getAppid();
                    req.partnerId = responseEntity.getData().getPartnerid();
                    req.prepayId = responseEntity.getData().getPrepayid();
                    req.nonceStr = responseEntity.getData().getNoncestr();
                    req.timeStamp = responseEntity.getData().getTimestamp();
                    req.packageValue = "Sign=WXPay";
                    req.sign = responseEntity.getData().getSign();
                    wxMsgApi.sendReq(req);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }


    public void cancelPay() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initParams, so no WeChat result is delivered after the
        // screen is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // As with the back button, cancelPay runs only while nothing has been paid.
        if (payState == 0) {
            cancelPay();
        }
        finish();
    }
}
