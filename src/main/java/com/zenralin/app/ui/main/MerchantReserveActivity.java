/*
 * Collects a reservation for one merchant (time, party size, name, phone), creates the order on
 * the server, then takes payment by coin balance, WeChat or Alipay. onResume refreshes the user,
 * the cached coin balance, the picked time, whether a pay password exists and the allowed party
 * sizes. BtnCommit validates the form, then either creates the order or reopens payment for the
 * order already created. The payment sheet's choice routes to one of three flows, and each success
 * ends in finishActivity. WeChat results arrive as an EventBus event; Alipay results come back
 * through a main-thread Handler.
 */
package com.zenralin.app.ui.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.pay.alipay.PayResult;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.CreateMerchantOrder;
import com.zenralin.app.entities.LocalMerchantDetailBean;
import com.zenralin.app.entities.MerchantNumBean;
import com.zenralin.app.entities.mine.MyCoinBean;
import com.zenralin.app.entities.shop.WxBean;
import com.zenralin.app.event.WeChatPayResultEvent;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.PayDialog;
import com.zenralin.app.ui.common.qrcode.PayDetailFragment;
import com.zenralin.app.ui.home.calculation.OnlyContentDialog;
import com.zenralin.app.ui.home.merchant.DatePickerActivity;
import com.zenralin.app.ui.mine.safe.SetPayPasswordActivity;
import com.zenralin.app.ui.requestUtils.PayAliUtil;
import com.zenralin.app.ui.requestUtils.WechatPayUtil;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MerchantReserveActivity extends BaseActivity {
    /**
     * Server-format arrival time from DateUtils.dataString, sent as arrived_at. It stays empty
     * until the data keeper holds a picked time when onResume runs.
     */
    private String reserveTime = "";
    /**
     * Replaced wholesale by the server list in getPersonNum. While it is empty, tapping the
     * party-size row does nothing.
     */
    private List<String> personNumberList = new ArrayList<>();

    @BindView(R.id.merechant_pic)
    ImageView merechant_pic;
    @BindView(R.id.merechant_name_top)
    TextView merechant_name_top;
    @BindView(R.id.merechant_per_price_top)
    TextView merechant_per_price_top;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_cellphone)
    EditText et_cellphone;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_number)
    TextView tv_number;

    private LoadingDialog mLoading;
    private LocalMerchantDetailBean localMerchantDetailBean;
    private UserInfo userInfo;
    /**
     * order_id, original_fee and remark stay 0/0/null until createMerchantOrder succeeds.
     * BtnCommit treats all three being set as proof that an order already exists.
     */
    private int order_id;
    private double original_fee;
    private String remark;
    /**
     * Coin balance as text. It defaults to "0.00" from the keeper and may be overwritten later by
     * the asynchronous getCoin callback.
     */
    private String userGold;
    private PayDialog payDialog;
    /**
     * Trimmed Base64 of the entered pay password, kept for the final coin-payment commit in
     * CreateOrderToServer.
     */
    private String basePassWord;
    /**
     * Stays false until the CheckPayPwd response arrives. Until then, coin payment prompts the
     * user to set a password.
     */
    private boolean hasPayPwd;
    /**
     * Set when the server reports the password as locked, which blocks the password dialog.
     * onResume clears it, so returning from the password screen re-enables coin payment.
     */
    private Boolean isUpdatePsd = false;
    PayDetailFragment payDetailFragment;

    private IWXAPI wxMsgApi;

    /**
     * Message code that ties the Alipay worker thread's result to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Signed order string from the server, stored statically so the payment thread can read it.
     */
    private static String orderInfoZFB = "";

    /**
     * These three codes are compared with the PayWay value the payment sheet returns.
     */
    private static int CHEBI = 0;// 车币支付
    private static int WEIXIN = 1;// 微信支付
    private static int ZHIFUBAO = 2; // 支付宝支付
    private static int payState = 0;// 0 支付失败或者取消支付 1 支付成功

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_merchant_reserve;
    }

    @Override
    protected void initParams() {
        // Registration is paired with unregister in onDestroy so onEventMainThread receives WeChat
        // results only while this screen exists.
        EventBus.getDefault().register(this);
        // 接收微信支付结果回调
        wxMsgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // The same API instance is later used to check WeChat pay support and to send the PayReq.
        wxMsgApi.registerApp("YOUR_WECHAT_APP_ID");
        setHeaderCenterText("预约信息");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView needs the bound views, so it runs here after the header is set up.
        initView();
    }

    public void initView() {
        mLoading = new LoadingDialog(this);
        // The previous screen must have stored a LocalMerchantDetailBean under "local_merchant".
        // Every later request reads its id from this bean.
        localMerchantDetailBean = (LocalMerchantDetailBean) MyApplication.sDataKeeper.get("local_merchant");
        Glide.with(this).load(localMerchantDetailBean.getThumbnail()).into(merechant_pic);
        merechant_name_top.setText(localMerchantDetailBean.getName());
        merechant_per_price_top.setText("人均/" + localMerchantDetailBean.getConsumption_of_person());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so a lock detected earlier does not survive a trip to the
        // password screen.
        isUpdatePsd = false;
        userInfo = CurrentUserManager.getCurrentUser();
        // The balance is fetched only when no cached "myCoin" exists. CreateOrderToServer removes
        // that entry, so the next resume refetches it.
        if (!MyApplication.sDataKeeper.contains("myCoin")) {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getCoin();
                }
            });
        }
        // This read is synchronous. If the cache was empty, "0.00" is used until getCoin's
        // callback replaces it.
        userGold = MyApplication.sDataKeeper.get("myCoin", "0.00");

        // 从预约时间页拿到返回值
        if (MyApplication.sDataKeeper.contains("local_merchant_time")) {
            tv_time.setText("" + MyApplication.sDataKeeper.get("local_merchant_time", ""));
            reserveTime = DateUtils.dataString(MyApplication.sDataKeeper.get("local_merchant_string", ""));
        }

        // Both requests run only after the token check succeeds. They are repeated on every
        // resume.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                CheckPayPwd();
                getPersonNum();
            }
        });
    }

    private void CheckPayPwd() {
        RetrofitClient.getRequestApi()
                .checkPayPwd(userInfo.getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        // Only the exact string "true" enables coin payment; any other value
                        // leaves it disabled.
                        hasPayPwd = response.getData().equals("true");

                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void getCoin() {
        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getMyCoin(new PublicNetUtil.CoinBackListener() {
            @Override
            public void result(MyCoinBean myCoinBean) {
                // This lands asynchronously, so only a payment sheet opened after this callback
                // shows the new balance.
                userGold = myCoinBean.getValid_gold();
            }
        });
    }

    /**
     * 微信支付接口返回结果
     *
     * @param event
     */
    public void onEventMainThread(WeChatPayResultEvent event) {
        // Code 0 counts as success and opens the success page. Codes -1, -2 and any other value
        // only set payState to 0 and keep the user here.
        int msg = event.getMsg();
        switch (msg) {
            case 0:
                payState = 1;
                finishActivity();
                break;
            case -1:
                payState = 0;
                break;
            case -2:
                payState = 0;
                break;
            default:
                payState = 0;
                break;
        }
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // Position 1 is the second (confirm) button. The tag tells which prompt was shown, and the
        // hasPayPwd extra tells the password screen whether to create a password or change one.
        if (position == 1 && tag.equals("setPayPwd")) {// 设置密码
            Intent intent = new Intent(this, SetPayPasswordActivity.class);
            intent.putExtra("from", "MerchantReserveActivity");
            intent.putExtra("hasPayPwd", "false");
            startActivity(intent);
        } else if (position == 1 && tag.equals("change_password")) {// 修改密码
            Intent pay = new Intent(this, SetPayPasswordActivity.class);
            pay.putExtra("hasPayPwd", "true");
            pay.putExtra("from", "MerchantReserveActivity");
            startActivity(pay);
        }
        // Every button, including cancel, closes the dialog.
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ry_time)
    public void ryTime() {
        // The picked time is not returned directly. onResume reads it from the data keeper.
        Intent intent = new Intent();
        intent.setClass(this, DatePickerActivity.class);
        intent.putExtra("from", "MerchantReserveActivity");
        startActivity(intent);
    }

    @OnClick(R.id.ry_number)
    public void ryNumber() {
        // The list is empty until getPersonNum succeeds, so a tap before then is ignored.
        if (personNumberList.size() > 0) {
            // 数量数据
            OnlyContentDialog onlyContentDialog = new OnlyContentDialog(this,
                    personNumberList, new OnlyContentDialog.ContentDialogListener() {
                @Override
                public void Click(int position) {
                    // The chosen text is shown and later sent unchanged as the num parameter.
                    tv_number.setText(personNumberList.get(position));
                }
            });
            onlyContentDialog.show();
        }
    }

    @OnClick(R.id.btn_commit)
    public void BtnCommit() {
        // Checks run in order and the first failure shows its toast. For example, a one-letter
        // name fails at the name check even if the phone is valid, and the phone only needs at
        // least 11 characters.
        if (tv_time.getText().toString().length() <= 0) {
            ToastUtil.show(this, "请选择时间");
        } else if (tv_number.getText().length() <= 0) {
            ToastUtil.show(this, "请选择人数");
        } else if (et_name.getText().length() < 2) {
            ToastUtil.show(this, "请输入真实的姓名");
        } else if (et_cellphone.getText().length() < 11) {
            ToastUtil.show(this, "请输入正确的手机号");
        } else if (order_id > 0
                && original_fee > 0
                && !remark.equals("")) {
            payFragmentDialog();
        } else {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    createMerchantOrder();
                }
            });
        }
    }

    // 请求人均数量数据
    public void getPersonNum() {
        // Uses the merchant id and current token. On success, the returned list replaces
        // personNumberList.
        RetrofitClient.getShoppingApi()
                .MerchantNum(localMerchantDetailBean.getId(), userInfo.getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<MerchantNumBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<MerchantNumBean> response) {
                        personNumberList = response.getData().getNum_type();
                    }


                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void createMerchantOrder() {
        // The loading dialog is dismissed in both the success and failure callbacks.
        mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        param.append("seller_id", localMerchantDetailBean.getId() + "");
        // reserveTime comes from onResume, and validation has already required a displayed time.
        param.append("arrived_at", reserveTime);
        param.append("num", tv_number.getText().toString() + "");
        param.append("cellphone", et_cellphone.getText().toString());
        param.append("name", et_name.getText().toString());
        RetrofitClient.getShoppingApi()
                .createMerchantOrder(CurrentUserManager.getCurrentUser().getAccess_token(),
                        param.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<CreateMerchantOrder>() {
                    @Override
                    public void onSuccess(ResponseEntity<CreateMerchantOrder> responseEntity) {
                        mLoading.dismiss();
                        order_id = responseEntity.getData().getOrder_id();
                        original_fee = responseEntity.getData().getOriginal_fee();
                        remark = responseEntity.getData().getRemark();
                        // A zero fee needs no payment, so the user goes straight to the success
                        // page.
                        if (original_fee > 0) {
                            payFragmentDialog();
                        } else {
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

    public void payFragmentDialog() {
        payDetailFragment = new PayDetailFragment();
        Bundle bundle = new Bundle();
        // The sheet receives the amount, the balance text and the remark. The key "remake" is used
        // as it stands.
        bundle.putDouble("money", original_fee);
        bundle.putString("usergold", userGold);
        bundle.putString("remake", remark);
        bundle.putString("from", "MerchantReserveActivity");
        payDetailFragment.setArguments(bundle);
        payDetailFragment.show(getSupportFragmentManager(), "payDetailFragment");
        // The callback's price argument is ignored. Only PayWay values equal to one of the three
        // codes start a payment.
        payDetailFragment.setCallBack(new PayDetailFragment.CallBack() {
            @Override
            public void getResult(String price, int PayWay) {
                if (PayWay == CHEBI) {
                    payByCheBi();
                } else if (PayWay == WEIXIN) {
                    PayByWeChat();
                } else if (PayWay == ZHIFUBAO) {
                    payAliByOrder();
                }
            }
        });
    }

    public void finishActivity() {
        // The success page receives the order id, and this screen is closed so Back does not
        // return to the form.
        Intent intent = new Intent(this, ReserveSuccActivity.class);
        intent.putExtra("from", "MerchantReserveActivity");
        intent.putExtra("id", order_id);
        startActivity(intent);
        finish();
    }

    // 车币支付
    private void payByCheBi() {
        // Three cases: no password prompts the user to set one, a locked password prompts a
        // change, and otherwise a single PayDialog is created lazily and reused.
        if (hasPayPwd) {
            if (!isUpdatePsd) {
                if (payDialog == null) {
                    payDialog = new PayDialog(this,
                            new PayDialog.ConfirmListener() {
                                @Override
                                public void onClick(String password) {
                                    // Base64.DEFAULT ends its output with a newline. The trimmed
                                    // copy is kept for the commit, while the check request below
                                    // sends the encoded text as is.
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
                } else {
                    payDialog.show();
                }
            } else {
                showAlertDialog("",
                        "支付密码已被锁定，请修改密码",
                        new String[]{"取消", "修改密码"},
                        false,
                        false,
                        "change_password").show();
            }
        } else {
            showAlertDialog("", "您还没有设置支付密码",
                    new String[]{"稍后再试", "立即设置"},
                    true, true, "setPayPwd").show();
        }
    }

    // 判断支付密码是否正确
    private void checkPassWord(final RequestParam params) {
        // Verification comes before the coin payment. Only a successful check leads on to
        // CreateOrderToServer.
        mLoading.show();
        RetrofitClient.getShoppingApi()
                .checkPassWord(userInfo.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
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
                        // A failure message containing the lock word marks the password as locked.
                        // isUpdatePsd then blocks the dialog until the next onResume.
                        if (throwable.getMessage().indexOf("锁定") != -1) {
                            isUpdatePsd = true;
                            showAlertDialog("",
                                    "支付密码已被锁定，请修改密码",
                                    new String[]{"取消", "修改密码"},
                                    false,
                                    false,
                                    "change_password").show();
                        } else if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    checkPassWord(params);
                                }
                            });
                        } else {
                            ToastUtil.show(MerchantReserveActivity.this, throwable.getMessage());
                        }
                    }
                });
    }

    // 车币支付
    private void CreateOrderToServer() {
        // Sends the order id with the trimmed Base64 password saved when the dialog was confirmed.
        final RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", "" + order_id);
        params.append("password", basePassWord);
        RetrofitClient.getShoppingApi()
                .commitCheBiPayToServive(userInfo.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        payState = 1;
                        // Clears the cached balance so the next onResume fetches the reduced
                        // amount.
                        MyApplication.sDataKeeper.remove("myCoin");
                        finishActivity();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    // 微信支付
    private void PayByWeChat() {
        // Payment starts only if the installed WeChat client reports an API level at or above the
        // SDK's pay-support level.
        boolean isPaySupported = wxMsgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        if (isPaySupported) {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    payWechatByOrderId();
                }
            });
        } else {
            Toast.makeText(this, "请您安装微信后再进行支付！", Toast.LENGTH_SHORT).show();
        }
    }

    private void payWechatByOrderId() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        // The server builds the WeChat prepay data for this order. Its fields are copied one by
        // one into the PayReq.
        params.append("order_id", "" + order_id);
        new WechatPayUtil(userInfo.getAccess_token(), params.toHashMap(), new WechatPayUtil.WechatPayCallBack() {
            @Override
            public void onNext(ResponseEntity<WxBean> responseEntity) {
                mLoading.dismiss();
                wxMsgApi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq req = new PayReq();
                req.appId = responseEntity.getData().getAppid();// 应用APPID
                req.partnerId = responseEntity.getData().getPartnerid();// 商户号
                req.prepayId = responseEntity.getData().getPrepayid();// 预支付订单号
                req.nonceStr = responseEntity.getData().getNoncestr();// 随机字符串
                req.timeStamp = responseEntity.getData().getTimestamp();// 时间戳
                req.packageValue = "Sign=WXPay";// 固定值Sign=WXPay
                req.sign = responseEntity.getData().getSign();// 签名
                //发起请求调起界面
                wxMsgApi.sendReq(req);

            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    // 支付宝支付
    private void payAliByOrder() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", "" + order_id);
        new PayAliUtil(userInfo.getAccess_token(), params.toHashMap(), new PayAliUtil.PayAliCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                // Stored statically before the thread starts so the Runnable can read it.
                orderInfoZFB = response.getData().toString();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(MerchantReserveActivity.this);
                        // payV2 blocks until the Alipay flow ends, which is why it runs on a new
                        // thread rather than the main thread.
                        Map<String, String> result = alipay.payV2(orderInfoZFB, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result map is posted to mHandler so it is processed back on the main
                        // thread.
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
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
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    String result = payResult.getResult();
                    // Status "9000" counts as paid and opens the success page. "8000" shows a
                    // pending toast followed by a pay-again alert, and any other status shows a
                    // failure toast and the same alert. Every branch sets MyAddressId.sorceId to
                    // -1.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payState = 1;
                        Toast.makeText(MerchantReserveActivity.this,
                                "支付成功",
                                Toast.LENGTH_SHORT).show();
                        MyAddressId.sorceId = -1;
                        finishActivity();
                    } else {
                        payState = 0;
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(MerchantReserveActivity.this,
                                    "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();
                            MyAddressId.sorceId = -1;
                            showAlertDialog(null, "支付失败,请重新支付",
                                    new String[]{"确定"}, true, false, null)
                                    .show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            payState = 0;
                            Toast.makeText(MerchantReserveActivity.this,
                                    "支付失败",
                                    Toast.LENGTH_SHORT).show();
                            MyAddressId.sorceId = -1;
                            showAlertDialog(null, "支付失败,请重新支付",
                                    new String[]{"确定"}, true, false, null)
                                    .show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
