/*
 * Starts a WeChat Pay payment for one order as soon as it is constructed. The constructor checks
 * the API level the installed WeChat reports; if it is high enough, payWechat shows the loading
 * dialog, waits for the token check's success callback, asks WechatPayUtil for prepay data for the
 * order, and passes a PayReq built from that data to the IWXAPI. This class never receives the
 * payment's own outcome; only request errors reach it, and it passes them to ExceptionHandle.
 */
package com.zenralin.app.pay;

import android.content.Context;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.shop.WxBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.requestUtils.WechatPayUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class PayWebChatUtils {
    private boolean isPaySupported;
    private Context mContext;
    private LoadingDialog mLoading;
    private IWXAPI wxMsgApi;
    private String orderKey;
    private int orderId;

    public PayWebChatUtils( Context context, LoadingDialog loading, IWXAPI wxMssageApi,String orderKey,int orderId) {
        this.wxMsgApi =wxMssageApi;
        this.mContext = context;
        this.mLoading = loading;
        this.orderKey =orderKey;
        this.orderId =orderId;
        // Compares the level WeChat reports with the SDK's minimum for payment; a lower value
        // shows the install toast and no request is made.
        isPaySupported = wxMsgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (isPaySupported) {
            payWechat();
        }else {
            ToastUtil.show(mContext,"请您安装微信后再进行支付！");
        }
    }

    private void payWechat() {
        // The dialog is shown before the token check and is dismissed only inside onNext or
        // onError, so it stays up until WechatPayUtil answers.
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam params = ParamBuilder.buildParam();
                // The request carries one parameter whose name is orderKey and whose value is
                // orderId as text, e.g. orderKey "k" and orderId 42 give k=42.
                params.append(orderKey+"", orderId + "");


                new WechatPayUtil(CurrentUserManager.getCurrentUser().getAccess_token(), params.toHashMap(), new WechatPayUtil.WechatPayCallBack() {
                    @Override
                    public void onNext(ResponseEntity<WxBean> entity) {
                        mLoading.dismiss();
                        //将该app注册到微信
                        wxMsgApi.registerApp("YOUR_WECHAT_APP_ID");
                        // Every field except packageValue is copied from the server's WxBean;
                        // packageValue is the fixed value the SDK uses for app payments.
                        PayReq req = new PayReq();
                        req.appId = entity.getData().getAppid();
                        req.partnerId = entity.getData().getPartnerid();
                        req.prepayId = entity.getData().getPrepayid();
                        req.nonceStr = entity.getData().getNoncestr();
                        req.timeStamp = entity.getData().getTimestamp();
                        req.packageValue = "Sign=WXPay";
                        req.sign = entity.getData().getSign();
                        // sendReq only hands the request to WeChat; nothing in this class is
                        // called back with the result.
                        wxMsgApi.sendReq(req);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
            }
        });

    }
}
