/*
 * Shows the order review screen: the header back button closes it, and the submit button opens
 * AssessSuccessActivity with a bare intent, so that screen reads its point and seller id as 0.
 */
package com.zenralin.app.ui.PaymentOrder;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;

public class AssessOrderActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_assess_order;
    }

    @Override
    protected void initParams() {

        setHeaderCenterText("评价订单");

        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_submit_comment)
    void submit() {

        Intent intent = new Intent(this, AssessSuccessActivity.class);
        startActivity(intent);
    }
}
