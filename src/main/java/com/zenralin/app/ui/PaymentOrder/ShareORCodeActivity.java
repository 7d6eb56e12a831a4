/*
 * Inflates the activity_payment_share_qrcode layout and does no setup, binding or data loading.
 */
package com.zenralin.app.ui.PaymentOrder;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;

/**
 * 分享二维码
 */

public class ShareORCodeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_share_qrcode;
    }

    @Override
    protected void initParams() {
    }
}
