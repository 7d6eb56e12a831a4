/*
 * Shows the static terms-of-service layout under a header titled 服务条款; the header's back button
 * simply closes the screen.
 */
package com.zenralin.app.ui.main;

import android.view.View;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;

public class TermsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("服务条款");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
