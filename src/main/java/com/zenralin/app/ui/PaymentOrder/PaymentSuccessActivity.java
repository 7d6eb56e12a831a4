/*
 * Shows the store behind an order whose payment has just completed. initParams resolves the order
 * id from the intent, falling back to a cached value, and points both the back action and the
 * right header button at MainActivity. It then calls getData, which runs the token check and then
 * requests the payment result for that id. On success the result is stored and fillData shows the
 * store logo, name and star rating. gotoAssess forwards the order id, plus store details once they
 * have arrived, to StoreAssessmentActivity.
 */
package com.zenralin.app.ui.PaymentOrder;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.order.PaymentSuccessBean;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.store.StoreAssessmentActivity;
import com.zenralin.app.ui.mine.reserve.StarBar;
import com.zenralin.app.user.CurrentUserManager;

/**
 * 订单支付成功
 */

public class PaymentSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.sb_store_star)
    StarBar starBar;
    @BindView(R.id.btn_goto_assess)
    Button btnGotoAssess;

    /**
     * This stays null until the payment-result request succeeds, which is why gotoAssess checks
     * it.
     */
    private PaymentSuccessBean paymentSuccessBean;
    /**
     * The value is zero when neither the intent nor the cache supplied an id.
     */
    private int order_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_pay_success;
    }

    @Override
    protected void initParams() {
        // getIntExtra returns the default 0 when the extra is missing, which triggers the cache
        // fallback below.
        order_id = getIntent().getIntExtra("order_id", 0);
        if (order_id == 0) {
            // Fallback for launches without the extra. The cast unboxes the cached object, so it
            // must be an Integer.
            Object cachedOrderId = aCache.getAsObject("orderID_wechat");
            if (cachedOrderId != null) {
                order_id = (int) cachedOrderId;
            }
            // The entry is removed whether or not it was found, so a later launch cannot reuse
            // this order's id.
            aCache.remove("orderID_wechat");
        }
        setHeaderCenterText("交易详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
            }
        });
        setHeaderRightOnClick(
                true,
                "完成",
                false,
                0,
                false,
                0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

        getData();
    }

    @Override
    public void onBackPressed() {
        // super handles the default back behaviour first, and then the activity stack is popped
        // back to MainActivity, the same as the header buttons do.
        super.onBackPressed();
        ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
    }

    /**
     * 获取支付结果
     */
    private void getData() {
        mLoading.show();
        // The request is issued only from the token check's success callback, so it reads the
        // current user's access token after that check.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getMineApi().getPaymentSuccResult(order_id, CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.<PaymentSuccessBean>applySchedulers())
                        .subscribe(new ResponseObserve<PaymentSuccessBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<PaymentSuccessBean> response) {
                                // The dialog is dismissed on both success and failure, so it never
                                // stays on screen.
                                mLoading.dismiss();
                                paymentSuccessBean = response.getData();
                                fillData(paymentSuccessBean);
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

    private void fillData(PaymentSuccessBean info) {
        Glide.with(this).load(info.getSeller_banner()).into(ivStoreIcon);
        tvStoreName.setText(info.getSeller_name());
        starBar.setStarMark(info.getSeller_star_level());
        // The rating is only displayed here and cannot be changed by touch.
        starBar.setTouchable(false);
    }

    @OnClick(R.id.btn_goto_assess)
    public void gotoAssess() {
        Intent intent = new Intent(this, StoreAssessmentActivity.class);
        intent.putExtra("order_id", order_id);
        if (paymentSuccessBean != null) { // the result may not have arrived yet
            intent.putExtra("banner", paymentSuccessBean.getSeller_banner());
            intent.putExtra("sellerName", paymentSuccessBean.getSeller_name());
        }
        startActivity(intent);
    }
}
