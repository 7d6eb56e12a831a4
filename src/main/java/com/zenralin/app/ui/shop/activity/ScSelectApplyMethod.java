/*
 * Lets the user choose WeChat Pay or Alipay for an order and then starts that payment. initParams
 * reads the caller's source_class extra, sets sourceID and either pay_id or order_id, and shows
 * the amount. OnClick keeps the two choice flags in step. On confirm it checks the token with
 * HttpUtil.judgeToken, then calls one of six pay methods chosen by payment method and sourceID.
 * Alipay results come back from a worker thread through mHandler, and WeChat results arrive in
 * onEvent over EventBus, which is why the activity registers in onCreate and unregisters in
 * onDestroy. Both result paths end by returning to the live room or opening OrderActivity.
 */
package com.zenralin.app.ui.shop.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.pay.alipay.PayResult;
import com.zenralin.app.entities.shop.WxBean;
import com.zenralin.app.event.WeChatPayResultEvent;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.live.activity.LiveRoomActivity;
import com.zenralin.app.ui.mine.order.OrderActivity;
import com.zenralin.app.ui.requestUtils.PayAliUtil;
import com.zenralin.app.ui.requestUtils.WechatPayUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ScSelectApplyMethod extends BaseActivity {

    @BindView(R.id.sc_pay_method_1)
    RelativeLayout sc_pay_method_1;//微信支付
    @BindView(R.id.sc_pay_method_1_gou)
    ImageView sc_pay_method_1_gou;//微信支付
    @BindView(R.id.sc_pay_method_2)
    RelativeLayout sc_pay_method_2;//支付宝支付
    @BindView(R.id.sc_pay_method_2_gou)
    ImageView sc_pay_method_2_gou;//支付宝支付

    @BindView(R.id.sc_pay_method_3_tv_2)
    TextView sc_pay_method_3_tv_2;//支付金额

    /**
     * Read once in initParams; its access token is passed to every WeChat and Alipay request
     * below.
     */
    UserInfo userInfo;
    private LoadingDialog mLoading;

    /**
     * Shows AllPrice with exactly two decimals, so 12.5f becomes "12.50" and 3f becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Read as a float extra for sources 0 to 2. For source 3 it stays 0 and the screen shows
     * livePrice instead.
     */
    private float AllPrice;
    private String livePrice;
    /**
     * Set only for source 0 and sent under the key pay_id by the two ByPayId methods.
     */
    private int pay_id;
    /**
     * Set for sources 1 to 3. It is sent as order_id for sources 1 and 2 and as live_order_id for
     * source 3.
     */
    private int order_id;
    /**
     * Created and registered in initParams; every WeChat request and the install check in OnClick
     * go through it.
     */
    private IWXAPI wxMsgApi;
    /**
     * OnClick always sets these two flags to opposite values, so exactly one is true. The screen
     * starts with WeChat selected.
     */
    private boolean kWeiXin = true;
    private boolean kZhiFuBao = false;
    /**
     * All sources start a payment in OnClick. Source 2 pays by order id, the same as source 1.
     */
    private int sourceID = 0;                //0是结算中心，1是我的订单，2是订单详情，3是直播间订单

    @Override
    protected int getLayoutId() {
        return R.layout.sc_select_apply_method;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        userInfo = CurrentUserManager.getCurrentUser();
        // The same app id is registered here and again in each WeChat onNext before sendReq.
        wxMsgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxMsgApi.registerApp("YOUR_WECHAT_APP_ID");

        // Requires the extras to contain a source_class string. Each branch calls getString again.
        // If the value matches none of the four names, sourceID and pay_id stay 0, so confirm
        // takes the pay_id path and the amount reads "0.00".
        if (getIntent().getExtras().getString("source_class").equals("ScAccountingCenter")) {
            sourceID = 0;
            pay_id = getIntent().getExtras().getInt("pay_id");
            AllPrice = getIntent().getExtras().getFloat("AllPrice");
        } else if (getIntent().getExtras().getString("source_class").equals("MyOrderActivity")) {
            sourceID = 1;
            order_id = getIntent().getExtras().getInt("order_id");
            AllPrice = getIntent().getExtras().getFloat("AllPrice");
        } else if (getIntent().getExtras().getString("source_class").equals("DetailPayingActivity")) {
            sourceID = 2;
            order_id = getIntent().getExtras().getInt("order_id");
            AllPrice = getIntent().getExtras().getFloat("AllPrice");
        }else if(getIntent().getExtras().getString("source_class").equals(LiveConstantName.LIVEROOMORDERACTIVITY)){
            sourceID = 3;
            order_id = getIntent().getExtras().getInt("order_id");
            livePrice = getIntent().getExtras().getString("price") ;        }

        // Repeats the live-room test to pick the text: livePrice exactly as passed, or AllPrice
        // formatted, so 99.9f shows "99.90".
        if(getIntent().getExtras().getString("source_class").equals(LiveConstantName.LIVEROOMORDERACTIVITY)){
            sc_pay_method_3_tv_2.setText(livePrice);
        }else {
            sc_pay_method_3_tv_2.setText(df.format(AllPrice) + "");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press (repeat count 0) opens the cancel dialog and returns true, which
        // consumes the key so the activity stays open. Held-key repeats and every other key go to
        // the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    // onButtonClicked matches the tag "pay_back_title"; button index 1 is "取消付款".
                    showAlertDialog("提示", "您确认要取消付款", new String[]{"留在本页", "取消付款"}, true, true, "pay_back_title");
                    break;
                }
                return super.onKeyDown(keyCode, event);

            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;

    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // Only the cancel dialog is handled here. Position 1 leaves the page: from the accounting
        // centre (sourceID 0) it first opens the mall order list, while other sources just finish.
        // Every button, including "stay" at position 0, dismisses the dialog.
        if (tag.equals("pay_back_title")) {
            if (position == 1) {
                if (sourceID == 0) {
                    // Sets the static sorceId on MyAddressId to -1 before leaving, as
                    // payByZhiFuBaoResult also does.
                    MyAddressId.sorceId = -1;
                    Intent in23 = new Intent();
                    in23.setClass(ScSelectApplyMethod.this, OrderActivity.class);
                    in23.putExtra("from", "Mall");
                    in23.putExtra("id", 0);
                    startActivity(in23);
                }
                finish();
            }
        }
        dialog.dismiss();
    }

    @OnClick({R.id.product_jszx_back_img, R.id.sc_pay_method_1, R.id.sc_pay_method_2, R.id.sc_pay_method_queding})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.product_jszx_back_img:
                showAlertDialog("提示", "您确认要取消付款", new String[]{"留在本页", "取消付款"}, true, true, "pay_back_title");
                break;

            case R.id.sc_pay_method_1:         //微信
                // The chosen row gets the jszx_hei_gou_2 tick and the other row gets
                // jszx_huise_gou_2, matching the flags set next.
                sc_pay_method_1_gou.setImageResource(R.drawable.jszx_hei_gou_2);
                sc_pay_method_2_gou.setImageResource(R.drawable.jszx_huise_gou_2);
                kWeiXin = true;
                kZhiFuBao = false;
                break;
            case R.id.sc_pay_method_2:       //支付宝
                sc_pay_method_1_gou.setImageResource(R.drawable.jszx_huise_gou_2);
                sc_pay_method_2_gou.setImageResource(R.drawable.jszx_hei_gou_2);
                kWeiXin = false;
                kZhiFuBao = true;
                break;
            case R.id.sc_pay_method_queding:
                if (kWeiXin == true && kZhiFuBao == false) {
                    // WeChat requires the installed app's API level to be at least the SDK's
                    // payment level. If the check fails, a toast asks the user to install WeChat
                    // and no request is made. The Alipay branch has no such check.
                    boolean isPaySupported = wxMsgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                    if (isPaySupported) {
                        if (sourceID == 0) {
                            // judgeToken runs the pay method only inside its success callback, so
                            // every payment first needs a valid token. Source 0 pays by pay_id,
                            // sources 1 and 2 by order_id, and source 3 by live_order_id.
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    payWechatByPayId();
                                }
                            });
                        } else if (sourceID == 1 || sourceID == 2) {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    payWechatByOrderId();
                                }
                            });
                        }else if (sourceID == 3) {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    payWechatByLiveOrderId();
                                }
                            });
                        }
                    } else {
                        Toast.makeText(ScSelectApplyMethod.this, "请您安装微信后再进行支付！", Toast.LENGTH_SHORT).show();
                    }
                } else if (kWeiXin == false && kZhiFuBao == true) {
                    // Alipay uses the same source-to-method mapping as WeChat.
                    if (sourceID == 0) {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                payZhifubaoByPayId();
                            }
                        });
                    } else if (sourceID == 1 || sourceID == 2) {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                payZhifubaoByOrderId();
                            }
                        });
                    }else if (sourceID == 3) {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                payZhifubaoByLiveOrderId();
                            }
                        });
                    }
                } else {
                    Toast.makeText(ScSelectApplyMethod.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // 支付宝

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built by the no-argument Handler constructor while the activity is created on the main
     * thread, so handleMessage runs on the UI thread. The Alipay worker threads post their results
     * here because the toasts and navigation must run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map from payV2. PayResult gives access to its status
                    // and result strings.
                    PayResult payResult = new PayResult((HashMap<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only the toast depends on the status. "9000", "8000" and any other value
                    // each show a different message, but all three then call payByZhiFuBaoResult,
                    // so the user leaves this screen whatever the outcome.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ScSelectApplyMethod.this, "支付成功",
                                Toast.LENGTH_SHORT).show();
                        payByZhiFuBaoResult();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // "8000"代表支付结果还在等待确认
                            Toast.makeText(ScSelectApplyMethod.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();
                            payByZhiFuBaoResult();
                        } else {
                            Toast.makeText(ScSelectApplyMethod.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();
                            payByZhiFuBaoResult();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The shared exit after Alipay. A live-room order pops the stack back to LiveRoomActivity
     * through ActivityManager. Any other source resets sorceId, opens the order list with
     * from="Mall" and id=0, and finishes this screen.
     */
    private void payByZhiFuBaoResult() {
        if(getIntent().getExtras().getString("source_class").equals(LiveConstantName.LIVEROOMORDERACTIVITY)){
            ActivityManager.getInstance().popActivityUntilOne(LiveRoomActivity.class);
        }else {
            MyAddressId.sorceId = -1;
            Intent in23 = new Intent();
            in23.setClass(ScSelectApplyMethod.this, OrderActivity.class);
            in23.putExtra("from", "Mall");
            in23.putExtra("id", 0);
            startActivity(in23);
            finish();
        }
    }

    //    weixin
    private void payWechatByPayId() {
        // The three WeChat methods differ only in the request key: pay_id here, order_id and
        // live_order_id below. The loading dialog shown here is dismissed in both callbacks.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("pay_id", "" + pay_id);
        WechatPayUtil wechatPayUtil = new WechatPayUtil(userInfo.getAccess_token(), params.toHashMap(), new WechatPayUtil.WechatPayCallBack() {
            @Override
            public void onNext(ResponseEntity<WxBean> responseEntity) {
                mLoading.dismiss();
                // onNext copies the server's WxBean into a PayReq field by field, except
                // packageValue, which is the fixed "Sign=WXPay". The app is registered again
                // before sendReq passes the request to WeChat.
                wxMsgApi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = responseEntity.getData().getAppid();
                request.partnerId = responseEntity.getData().getPartnerid();
                request.prepayId = responseEntity.getData().getPrepayid();
                request.nonceStr = responseEntity.getData().getNoncestr();
                request.timeStamp = responseEntity.getData().getTimestamp();
                request.packageValue = "Sign=WXPay";
                request.sign = responseEntity.getData().getSign();
                wxMsgApi.sendReq(request);
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                // An error only closes the dialog and goes to ExceptionHandle. The user stays on
                // this screen and can confirm again.
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    private void payWechatByOrderId() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", "" + order_id);
        WechatPayUtil wechatPayUtil = new WechatPayUtil(userInfo.getAccess_token(), params.toHashMap(), new WechatPayUtil.WechatPayCallBack() {
            @Override
            public void onNext(ResponseEntity<WxBean> responseEntity) {
                mLoading.dismiss();
                wxMsgApi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = responseEntity.getData().getAppid();
                request.partnerId = responseEntity.getData().getPartnerid();
                request.prepayId = responseEntity.getData().getPrepayid();
                request.nonceStr = responseEntity.getData().getNoncestr();
                request.timeStamp = responseEntity.getData().getTimestamp();
                request.packageValue = "Sign=WXPay";
                request.sign = responseEntity.getData().getSign();
                wxMsgApi.sendReq(request);
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    private void payWechatByLiveOrderId() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        // The live-room variant sends the same order_id value, but under the key live_order_id.
        params.append("live_order_id", "" + order_id);
        WechatPayUtil wechatPayUtil = new WechatPayUtil(userInfo.getAccess_token(), params.toHashMap(), new WechatPayUtil.WechatPayCallBack() {
            @Override
            public void onNext(ResponseEntity<WxBean> responseEntity) {
                mLoading.dismiss();
                wxMsgApi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = responseEntity.getData().getAppid();
                request.partnerId = responseEntity.getData().getPartnerid();
                request.prepayId = responseEntity.getData().getPrepayid();
                request.nonceStr = responseEntity.getData().getNoncestr();
                request.timeStamp = responseEntity.getData().getTimestamp();
                request.packageValue = "Sign=WXPay";
                request.sign = responseEntity.getData().getSign();
                wxMsgApi.sendReq(request);
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    // 支付宝
    private static String orderInfoZFB = "";

    /**
     * The Alipay methods fetch an order string from the server, then run PayTask.payV2 on a new
     * thread because payV2 blocks until the Alipay flow ends. The result map reaches mHandler as
     * an SDK_PAY_FLAG message. orderInfoZFB is a static field that is written just before the
     * thread starts and read inside it. The three variants differ only in the request key.
     */
    private void payZhifubaoByPayId() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("pay_id", "" + pay_id);
        PayAliUtil payAliUtil = new PayAliUtil(userInfo.getAccess_token(), params.toHashMap(), new PayAliUtil.PayAliCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                orderInfoZFB = response.getData().toString();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ScSelectApplyMethod.this);
                        // The second argument, true, asks payV2 to show its own loading indicator.
                        Map<String, String> result = alipay.payV2(orderInfoZFB, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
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

    private void payZhifubaoByOrderId() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", "" + order_id);
        PayAliUtil payAliUtil = new PayAliUtil(userInfo.getAccess_token(), params.toHashMap(), new PayAliUtil.PayAliCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                orderInfoZFB = response.getData().toString();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ScSelectApplyMethod.this);
                        Map<String, String> result = alipay.payV2(orderInfoZFB, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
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

    private void payZhifubaoByLiveOrderId() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("live_order_id", "" + order_id);
        PayAliUtil payAliUtil = new PayAliUtil(userInfo.getAccess_token(), params.toHashMap(), new PayAliUtil.PayAliCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                orderInfoZFB = response.getData().toString();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ScSelectApplyMethod.this);
                        Map<String, String> result = alipay.payV2(orderInfoZFB, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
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

    /**
     * 微信支付返回结果
     */
    public void onEvent(WeChatPayResultEvent event) {
        int msg = event.getMsg();
        switch (msg) {
            default:
                // Every result code falls to the default branch, so the handling does not depend
                // on msg. Live-room orders pop back to LiveRoomActivity. Other sources broadcast a
                // "pay_result" intent carrying the code, then open the order list through onNext.
                if(getIntent().getExtras().getString("source_class").equals(LiveConstantName.LIVEROOMORDERACTIVITY)){
                    ActivityManager.getInstance().popActivityUntilOne(LiveRoomActivity.class);
                }else {
                    Intent pay = new Intent("pay_result");
                    pay.putExtra("code", msg);
                    sendBroadcast(pay);
                    onNext();
                }
                break;
        }
    }

    /**
     * Opens the same order list as payByZhiFuBaoResult and finishes this screen, but does not
     * reset sorceId.
     */
    private void onNext() {
        Intent intent = new Intent(ScSelectApplyMethod.this, OrderActivity.class);
        intent.putExtra("from", "Mall");
        intent.putExtra("id", 0);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so EventBus stops delivering WeChatPayResultEvent
        // to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
