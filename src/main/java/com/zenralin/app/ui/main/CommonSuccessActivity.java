/*
 * Confirmation screen whose header title, headline and message are picked by the "from" extra. Its
 * back button and its "完成" button each unwind the activity stack to a screen chosen by the same
 * value. An unknown from leaves the texts as laid out, and both buttons just finish.
 */
package com.zenralin.app.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.ui.home.merchant.MerchantDetailActivity;

public class CommonSuccessActivity extends BaseActivity {
    private String from = "";
    @BindView(R.id.success_content)
    TextView success_content;
    @BindView(R.id.success_txt)
    TextView success_txt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_success;
    }

    @Override
    protected void initParams() {
        // The caller must pass "from"; if it is missing, from is null and the equals calls below
        // would throw.
        from = getIntent().getStringExtra("from");
        if (from.equals("tailor")) {
            setHeaderCenterText("定制成功");
            success_txt.setText("定制成功");
            success_content.setText("系统正在匹配中，稍后客服会联系您，请耐心等待...");
        } else if (from.equals("CarDetailActivity")) {
            setHeaderCenterText("等待联系");
            success_txt.setText("提交成功");
            success_content.setText("询价提交成功，稍后客服会联系您，请耐心等待...");
        }else if (from.equals("order")) {
            setHeaderCenterText("等待联系");
            success_txt.setText("提交成功");
            success_content.setText("订单提交成功，稍后客服会联系您，请耐心等待...");
        }else if (from.equals("SaleModelActivity")) {
            setHeaderCenterText("等待联系");
            success_txt.setText("提交成功");
            success_content.setText("订单提交成功，稍后客服会联系您，请耐心等待...");
        }else if (from.equals("MerchantActivity")) {
            setHeaderCenterText("等待联系");
            success_txt.setText("提交成功");
            success_content.setText("订单提交成功，稍后客服会联系您，请耐心等待...");
        }
        // Back goes to MainActivity for "tailor" and to CarDetailActivity for "CarDetailActivity"
        // and "order". Every other value, including "SaleModelActivity" and "MerchantActivity",
        // only finishes.
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (from.equals("tailor")) {
                    ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                } else if (from.equals("CarDetailActivity")){
                    ActivityManager.getInstance().popActivityUntilOne(CarDetailActivity.class);
                } else if (from.equals("order")){
                    ActivityManager.getInstance().popActivityUntilOne(CarDetailActivity.class);
                } else {
                    finish();
                }
            }
        });
        // The done button routes differently from back: "CarDetailActivity" and
        // "SaleModelActivity" go to MerchantDetailActivity, and "MerchantActivity" goes to
        // CarDetailActivity, both through finishToActivity.
        setHeaderRightOnClick(true, "完成", false, 0, false, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (from.equals("tailor")) {
                            ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                        } else if (from.equals("CarDetailActivity")) {
                            ActivityManager.getInstance().finishToActivity(MerchantDetailActivity.class, true);
                        }else if (from.equals("order")){
                            ActivityManager.getInstance().popActivityUntilOne(CarDetailActivity.class);
                        }else if (from.equals("SaleModelActivity")){
                            ActivityManager.getInstance().finishToActivity(MerchantDetailActivity.class, true);
                        }else if (from.equals("MerchantActivity")){
                            ActivityManager.getInstance().finishToActivity(CarDetailActivity.class, true);
                        }else {
                            finish();
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }

                });
    }
}
