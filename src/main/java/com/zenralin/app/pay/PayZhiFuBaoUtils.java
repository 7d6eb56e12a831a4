/*
 * Runs an Alipay payment for one order, starting from the constructor. payZhiFuBao waits for the
 * token check's success callback, then fetches an order string from PayAliUtil and calls the
 * Alipay SDK's payV2 on a new thread. The result map is posted as an SDK_PAY_FLAG message to
 * mHandler, which turns resultStatus into a boolean for OnResultListener; request errors report
 * false. The order string reaches the worker thread through the static field orderInfoZFB.
 */
package com.zenralin.app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.pay.alipay.PayResult;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.requestUtils.PayAliUtil;
import com.zenralin.app.user.CurrentUserManager;

import java.util.HashMap;
import java.util.Map;

public class PayZhiFuBaoUtils {
    private Context mContext; //上下文content
    private LoadingDialog mLoading; //加载提示ui
    private String orderKey; //支付方式所对应的key值
    private int orderId;    //订单ID
    /**
     * Static, so every instance shares it; the worker thread reads it when run executes, not when
     * the Runnable is created.
     */
    private static String orderInfoZFB = "";//支付宝支付信息

    /**
     * Message id that routes the payV2 result map to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private OnResultListener onResultListener;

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
                    payResult.getResult();
                    // Only resultStatus decides the outcome: 9000 gives true, 8000 calls the
                    // listener not at all, and any other value, such as a user cancel, gives
                    // false.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onResultListener.getPayResult(true);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        onResultListener.getPayResult(false);
                    }
                    break;
                }
            }
        }
    };

    public PayZhiFuBaoUtils(Context content, LoadingDialog loading, String orderKey, int orderId, OnResultListener onResultListener) {
        this.mContext = content;
        this.mLoading = loading;
        this.orderKey = orderKey;
        this.orderId = orderId;
        this.onResultListener = onResultListener;
        // Every field is set before payment starts, because the network and handler callbacks read
        // them later.
        payZhiFuBao();
    }

    private void payZhiFuBao() {
        // Shown before the token check and dismissed in onNext or onError, so it covers the whole
        // order-string request.
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam params = ParamBuilder.buildParam();
                params.append(orderKey + "", orderId + "");

                new PayAliUtil(CurrentUserManager.getCurrentUser().getAccess_token(), params.toHashMap(), new PayAliUtil.PayAliCallBack() {
                    @Override
                    public void onNext(ResponseEntity<String> entity) {
                        mLoading.dismiss();
                        orderInfoZFB = entity.getData().toString();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // PayTask needs an Activity, so mContext must be an Activity here
                                // or the cast throws on the pay thread.
                                PayTask alipay = new PayTask((Activity) mContext);
                                // payV2 blocks until the Alipay screens finish and returns the
                                // result map; true lets the SDK show its own loading view.
                                Map<String, String> result = alipay.payV2(orderInfoZFB, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Posting to mHandler moves the result back to the handler's
                                // thread before the listener runs.
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed and a failed result is reported on this path.
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                        onResultListener.getPayResult(false);
                    }
                });
            }
        });

    }


    /**
     * Receives true only for resultStatus 9000, and false for request errors or any status other
     * than 9000 and 8000.
     */
    public interface OnResultListener {
        void getPayResult(boolean isPayResult);
    }

}
