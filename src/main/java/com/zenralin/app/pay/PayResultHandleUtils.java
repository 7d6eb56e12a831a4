/*
 * Routes the outcome of a payment to the next screen, chosen by the global Constants.PayType
 * rather than by anything passed in. All work happens inside the constructor, so creating the
 * object is the whole call. Success for group-buy and maintenance opens a result screen and
 * finishes mContext, which must therefore be an Activity. Success for the two voucher types pops
 * the activity stack back to a target, and a failure in any of the four types only shows a toast.
 */
package com.zenralin.app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.network.bean.Constants;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.ui.PaymentOrder.PaymentSuccessActivity;
import com.zenralin.app.ui.home.activity.VoucherListActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.groupbuy.GroupBuyTicketActivity;

public class PayResultHandleUtils {

    private Context mContext;
    private boolean result;
    /**
     * Stays 0 when the two-argument constructor is used, and 0 is then what the group-buy and
     * maintenance screens receive.
     */
    private int orderId;

    public PayResultHandleUtils(Context mContext, boolean result) {
       this.mContext = mContext;
       this.result = result;
       handle();
    }

    public PayResultHandleUtils(Context mContext, boolean result,int orderId) {
        this.mContext = mContext;
        this.result = result;
        this.orderId = orderId;
        handle();
    }

    private void handle() {
        switch (Constants.PayType){
            case Constants.GroupBuy:
                if (result){
                    //成功
                    Intent intent = new Intent(mContext, GroupBuyTicketActivity.class);
                    // Passes from=paymentResult and the order id under key orderId; the
                    // maintenance branch uses key order_id instead.
                    intent.putExtra("from","paymentResult");
                    intent.putExtra("orderId",orderId);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                }else{
                    //失败
                    ToastUtil.show(mContext,"支付失败");
                }

                break;
            case Constants.Maintain:
                if (result){
                    //成功
                    Intent intent = new Intent(mContext, PaymentSuccessActivity.class);
                    intent.putExtra("order_id",orderId);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                }else{
                    //失败
                    ToastUtil.show(mContext,"支付失败");
                }

                break;
            // Voucher payments open nothing new: ActivityManager pops back down to MainActivity
            // here, and to VoucherListActivity for VoucherListPay.
            case Constants.VoucherPay:
                if (result){
                    //成功
                    ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                }else{
                    //失败
                    ToastUtil.show(mContext,"支付失败");
                }
                break;
            case Constants.VoucherListPay:
                if (result){
                    //成功
                    ActivityManager.getInstance().popActivityUntilOne(VoucherListActivity.class);
                }else{
                    //失败
                    ToastUtil.show(mContext,"支付失败");
                }
                break;
            default:
                break;
        }
    }
}
