/*
 * Shows the result after a review is submitted: initParams reads point and seller_id from the
 * launching intent, prints the point count and hides the header's left area. The screen offers two
 * exits. The header's right "完成" action asks the shared ActivityManager to pop activities with
 * MainActivity as the target. The "check my review" text opens StoreEvaluateListActivity for the
 * same seller id and closes this screen.
 */
package com.zenralin.app.ui.PaymentOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.store.StoreEvaluateListActivity;

public class AssessSuccessActivity extends BaseActivity {
    @BindView(R.id.header_left)
    LinearLayout header_left;
    @BindView(R.id.shouhuo_jifen)
    TextView shouhuoJifen;
    @BindView(R.id.tvCheckedMyAssessment)
    TextView tvCheckedMyAssessment;
    private int point;
    private int seller_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_assess_success;
    }

    @Override
    protected void initParams() {
        // Both extras default to 0 when absent, as when AssessOrderActivity starts this screen
        // with a bare intent, so the label then shows 0 and the list opens for seller 0.
        point=getIntent().getIntExtra("point",0);
        seller_id=getIntent().getIntExtra("seller_id",0);
        setHeaderCenterText("评价成功");
        setHeaderRightOnClick(true, "完成", false, 0, false, 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                    }
                },new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        //隐藏header_left
        header_left.setVisibility(View.GONE);

        tvCheckedMyAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssessSuccessActivity.this, StoreEvaluateListActivity.class);
                intent.putExtra("seller_id",seller_id);
                startActivity(intent);
                // finish() after startActivity keeps this screen out of the back stack, so back
                // from the list does not return here.
                finish();
            }
        });

        shouhuoJifen.setText(point+"");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
