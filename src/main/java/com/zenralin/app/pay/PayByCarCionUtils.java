/*
 * Drives a car-coin payment. Each constructor immediately asks the server whether the user has a
 * payment password, then either shows a PayDialog or reports onSetPwd(true) when there is no
 * password or it is locked. The entered password is Base64-encoded and verified. On success, the
 * first constructor's CoinPwdChecklistener gets the encoded password, while the second
 * constructor's CoinResultChecklistener path submits the payment chosen by mTag. Every request
 * first passes HttpUtil.judgeToken and sends the current user's access token, and listener
 * callbacks are skipped when both listener fields are null.
 */
package com.zenralin.app.pay;

import android.content.Context;
import android.util.Base64;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.mine.maintaince.PaymentResultByCoinBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.PayDialog;
import com.zenralin.app.user.CurrentUserManager;

import org.apache.commons.lang.StringUtils;

public class PayByCarCionUtils {

    private Context mContext;
    /**
     * Set once the server reports the password as locked; read by showCarCoinPayDialog to skip the
     * dialog.
     */
    private boolean payPwdLock;
    private int orderId;
    private boolean hasPayPwd;
    private int mTag;
    private boolean isSelectVoucher;
    private String voucherCode;
    private boolean isSelcetGold;

    /**
     * Base64 form of the entered password with the trailing newline trimmed; reused as the payment
     * password in the order request.
     */
    private String basePassWord;
    private LoadingDialog mLoading;
    private PayDialog payDialog;
    private CoinPwdChecklistener coinPwdChecklistener;
    private CoinResultChecklistener coinResultChecklistener;

    /**
     * Password-check only: no order id or tag is stored, so mTag stays 0 and a verified password
     * goes to onSuccess instead of creating an order.
     */
    public PayByCarCionUtils(Context context,CoinPwdChecklistener listener){
        mContext = context;
        coinPwdChecklistener = listener;
        mLoading = new LoadingDialog(context);
        CheckHavePayPwd();

    }

    /**
     * Payment mode: tag 1001 pays a scanned-QR order and 1002 a maintenance order; any other tag
     * verifies the password but submits nothing.
     */
    public PayByCarCionUtils(Context mContext, int orderId,
                             int tag, boolean isSelectVoucher, String voucherCode,
                             boolean isSelcetGold, CoinResultChecklistener listener){
        this.mContext = mContext;
        this.orderId = orderId;
        this.mTag = tag;
        this.isSelectVoucher = isSelectVoucher;
        this.voucherCode = voucherCode;
        this.isSelcetGold = isSelcetGold;
        coinResultChecklistener = listener;
        mLoading = new LoadingDialog(mContext);
        CheckHavePayPwd();

    }

    //检查时候有支付密码
    private void CheckHavePayPwd() {
        // Runs from both constructors, so creating an instance starts network work at once; the
        // dialog appears only when the reply arrives.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getRequestApi().checkPayPwd(CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<String>(){

                            @Override
                            public void onSuccess(ResponseEntity<String> response) {
                                // Only the exact string "true" counts; any other data is treated
                                // as no password and leads to onSetPwd(true).
                                hasPayPwd = response.getData().equals("true");
                                showCarCoinPayDialog();
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                // On failure the dialog is never shown and no listener is called;
                                // ExceptionHandle is the only feedback.
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }

    //检查支付密码
    private void checkPassWord(final RequestParam params) {
        // The loading dialog is dismissed in both result branches before any listener runs.
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi()
                        .checkPassWord(CurrentUserManager.getCurrentUser().getAccess_token(),params.toHashMap())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<String>() {
                            @Override
                            public void onSuccess(ResponseEntity<String> response) {
                                mLoading.dismiss();
                                // CoinPwdChecklistener takes precedence, so an instance never both
                                // returns the password and creates the order.
                                if (coinPwdChecklistener !=null){

                                    coinPwdChecklistener.onSuccess(basePassWord);
                                }else if(coinResultChecklistener !=null){

                                    CreateOrderToServer();
                                }
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                mLoading.dismiss();
                                // A failure whose message contains 锁定 is treated as a locked
                                // password: the lock flag is set and the listener is told to set a
                                // password; any other failure is only shown as a toast.
                                if (throwable.getMessage().indexOf("锁定")!=-1){
                                    payPwdLock = true;
                                    if (coinPwdChecklistener !=null){
                                        coinPwdChecklistener.onSetPwd(true);
                                    }else if (coinResultChecklistener !=null){
                                        coinResultChecklistener.onSetPwd(true);
                                    }
                                }else {
                                    ToastUtil.show(mContext,throwable.getMessage());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Only reached after the password check succeeds with no CoinPwdChecklistener set.
     */
    private void CreateOrderToServer() {
        switch ( mTag){
            case 1001:
                ScanQrcodePay();
                break;
            case 1002:
                MaintainCoinPay();
                break;
            default:
                break;
        }
    }

    /**
     * 扫码支付时使用车币
     */
    private void ScanQrcodePay() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam params = ParamBuilder.buildParam();
                // The order id is sent as a decimal string, e.g. 42 becomes "42", alongside the
                // trimmed encoded password.
                params.append("order_id",orderId+"");
                params.append("password",basePassWord);
                RetrofitClient.getShoppingApi().commitCheBiPayToServive(CurrentUserManager.getCurrentUser().getAccess_token(),params.toHashMap())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<String>() {
                            @Override
                            public void onSuccess(ResponseEntity<String> response) {
                                if (coinResultChecklistener !=null){
                                    coinResultChecklistener.onSuccess(response.getData());
                                }
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                if (coinResultChecklistener !=null){
                                    coinResultChecklistener.onError(throwable.getMessage());
                                }
                            }
                        });
            }
        });
    }

    /**
     * 保养车币支付
     */
    private void MaintainCoinPay() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam params = ParamBuilder.buildParam();
                // Optional fields are added only when chosen: is_deduction_gold=1 when gold
                // deduction is selected, and coupon_code only when a voucher is selected and its
                // code is non-empty.
                if (isSelcetGold){
                    params.append("is_deduction_gold","1");
                }
                params.append("pay_password",basePassWord);
                if(isSelectVoucher && StringUtils.isNotEmpty(voucherCode))params.append("coupon_code",voucherCode);

                RetrofitClient.getHomeApi()
                        .commitPayFromCoin(orderId,
                                CurrentUserManager.getCurrentUser().getAccess_token(),params.toHashMap())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<PaymentResultByCoinBean>(){
                            @Override
                            public void onSuccess(ResponseEntity<PaymentResultByCoinBean> response) {
                                if (coinResultChecklistener !=null){
                                    coinResultChecklistener.onSuccess(response.getData());
                                }
                            }
                            @Override
                            public void onFail(Throwable e) {
                                // Unlike the QR path, maintenance failures go to ExceptionHandle
                                // as well as to onError.
                                ExceptionHandle.handleException(e);
                                if (coinResultChecklistener !=null){
                                    coinResultChecklistener.onError(e.getMessage());
                                }
                            }
                        });
            }
        });
    }

    /**
     * 弹出车币支付页面
     */
    private void showCarCoinPayDialog() {
        // No password and a locked password both end in the same onSetPwd(true) signal, so the
        // listener cannot tell the two apart.
        if (hasPayPwd) {
            if (!payPwdLock){
                // The dialog is built once per instance and reused on later shows.
                if (payDialog ==null){

                    payDialog = new PayDialog(mContext,new PayDialog.ConfirmListener() {
                        @Override
                        public void onClick(String password) {
                            // Base64.DEFAULT ends its output with a newline: "123456" encodes to
                            // "MTIzNDU2\n", which is stored trimmed as "MTIzNDU2", while the check
                            // request sends the untrimmed form.
                            basePassWord = Base64.encodeToString(password.getBytes(), Base64.DEFAULT).trim();
                            RequestParam params = ParamBuilder.buildParam();
                            params.append("password",Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
                            checkPassWord(params);
                        }
                    });
                }
                payDialog.show();
            }else {
                if (coinPwdChecklistener !=null){
                    coinPwdChecklistener.onSetPwd(true);
                }else if (coinResultChecklistener !=null){
                    coinResultChecklistener.onSetPwd(true);
                }
            }
        } else {
            if (coinPwdChecklistener !=null){
                coinPwdChecklistener.onSetPwd(true);
            }else if (coinResultChecklistener !=null){
                coinResultChecklistener.onSetPwd(true);
            }
        }
    }

    public interface CoinPwdChecklistener {

        void onSuccess(String password);
        void onSetPwd(boolean isSetPwd);
    }

    public interface CoinResultChecklistener {

        /**
         * data is a String on the QR path and a PaymentResultByCoinBean for maintenance, so
         * callers cast according to the tag.
         */
        void onSuccess(Object data);
        void onError(String msg);
        void onSetPwd(boolean isSetPwd);
    }
}
