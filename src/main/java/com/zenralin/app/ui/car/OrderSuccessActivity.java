/*
 * Shows one car order's details and lets the user cancel it. Setup builds a loading dialog and the
 * header. If a user is logged in, it fetches the order details from the success callback of
 * HttpUtil.judgeToken; otherwise the activity finishes. The details response fills the text views
 * and stores the order id, which the cancel request later sends. Cancelling passes through a
 * confirm dialog whose tag routes the answer in onButtonClicked, and a successful cancel closes
 * the screen.
 */
package com.zenralin.app.ui.car;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.CarOrderDetailsBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

public class OrderSuccessActivity extends BaseActivity {
    @BindView(R.id.car_order_merchant_name)
    TextView car_order_merchant_name;
    @BindView(R.id.car_order_brand_name)
    TextView car_order_brand_name;
    @BindView(R.id.car_order_car_name)
    TextView car_order_car_name;
    @BindView(R.id.car_order_target_city)
    TextView car_order_target_city;
    @BindView(R.id.car_order_target_yes)
    TextView car_order_target_yes;
    /**
     * Set from the details response and sent by CancleOrderStatus; it stays 0 until details have
     * loaded.
     */
    private int order_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_success;
    }

    private LoadingDialog mLoading;

    /**
     * Captured when the activity is constructed; both requests take their access token from this
     * instance.
     */
    com.zenralin.app.user.UserInfo mCurrentUser = CurrentUserManager.getCurrentUser();

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        setHeaderCenterText("等待联系");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first listener opens a two-button confirm dialog tagged "cancle_car_order", where
        // index 1 is "确定". The second listener does nothing.
        setHeaderRightOnClick(true, "取消订单", false,0,false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertDialog(null, "您确定要取消订单？", new String[]{"取消","确定"}, true, true, "cancle_car_order");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Details are requested only when a user object exists and the login flag is set;
        // otherwise the screen closes at once.
        if (mCurrentUser!=null&&UserInfo.isLogined()) {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    OrderDetails();
                }
            });

        }else {
            finish();
        }

    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        if (tag.equals("cancle_car_order")) {
            if (position == 1) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        CancleOrderStatus();
                    }
                });
            }
        }
        dismissDialog();
    }

    /**
     * The loading dialog is shown before the request and dismissed in both the success and failure
     * callbacks.
     */
    private void OrderDetails() {
        mLoading.show();
        RetrofitClient.getShoppingApi().CarOrderDetails(mCurrentUser.getAccess_token())
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<CarOrderDetailsBean>() {
            @Override
            public void onSuccess(ResponseEntity<CarOrderDetailsBean> responseEntity) {
                mLoading.dismiss();
                // The order id is stored for a later cancel request.
                order_id = responseEntity.getData().getId();
                car_order_merchant_name.setText(responseEntity.getData().getStore().getName());
                car_order_brand_name.setText(responseEntity.getData().getCar().getBrand());
                car_order_car_name.setText(responseEntity.getData().getCar().getName());
                // An is_licensed value of "1" shows "是"; any other value shows "否".
                car_order_target_yes.setText(responseEntity.getData().getIs_licensed().equals("1")?"是":"否");

            }

            @Override
            public void onFail(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    private void CancleOrderStatus() {
        mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        // The id is sent as text, so for example 42 becomes "42".
        param.append("order_id",order_id+"");
        RetrofitClient.getShoppingApi().CancleOrderStatus(mCurrentUser.getAccess_token(),param.toHashMap())
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                mLoading.dismiss();
                // The screen closes only on success; on failure it stays open and ExceptionHandle
                // receives the error.
                finish();
            }

            @Override
            public void onFail(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }
}
