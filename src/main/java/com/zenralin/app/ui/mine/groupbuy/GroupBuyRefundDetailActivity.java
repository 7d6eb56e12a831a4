/*
 * Shows the refund details of one group-buy order. It reads the order id from the launching intent
 * and closes at once when the id is missing. Otherwise it fetches the refund record with the
 * current user's access token and writes the fee, status, first code and time into four text
 * views. The request is sent only from the success callback of the token check, and the loading
 * indicator shown before it is dismissed on both the success and the failure path of the request.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.mine.groupbuy.RefundDetailBean;
import com.zenralin.app.user.CurrentUserManager;

/**
 * 团购退款详情
 */

public class GroupBuyRefundDetailActivity extends BaseActivity {

    @BindView(R.id.tvRefundPrice)
    TextView tvRefundPrice;
    @BindView(R.id.tvRefundStatus)
    TextView tvRefundStatus;
    @BindView(R.id.tvRefundNumber)
    TextView tvRefundNumber;
    @BindView(R.id.tvRefundTime)
    TextView tvRefundTime;

    /**
     * Read from the intent extra order_id; the value 0 stands for "not supplied".
     */
    private int order_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_refund_detail;
    }

    @Override
    protected void initParams() {
        order_id = getIntent().getIntExtra("order_id", 0);
        // An intent without order_id yields the default 0, so the screen finishes before setting
        // the header or sending any request.
        if (order_id == 0) {
            finish();
            return;
        }
        setHeaderCenterText("退款详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        mLoading.show();
        /** 判断Token */
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // The access token is read only after judgeToken reports success, and the same
                // order_id is passed as the path argument.
                RetrofitClient.getMineApi().getRefundDetail(order_id, CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<RefundDetailBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<RefundDetailBean> response) {
                                mLoading.dismiss();
                                fillData(response.getData());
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
     * Only the first entry of the code list is shown; refund_at is turned into a String by
     * concatenation before JDateKit formats it.
     */
    private void fillData(RefundDetailBean data) {
        // The fee is shown with the yuan unit appended as text.
        tvRefundPrice.setText(data.getRefund_fee() + "元");
        tvRefundStatus.setText(data.getRefund_status_name());
        tvRefundNumber.setText(data.getCode().get(0));
        tvRefundTime.setText(JDateKit.timedate(data.getRefund_at() + ""));
    }
}
