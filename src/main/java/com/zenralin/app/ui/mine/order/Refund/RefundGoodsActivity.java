/*
 * First step of a buyer's return request: it offers three kinds of return and forwards the order
 * details to RefundReasonActivity with a status code for the chosen kind. initParams copies the
 * order id, total, transport fee and origin from the intent extras. Each choice sends the same
 * keys and differs only in status 0, 1 or 2.
 */
package com.zenralin.app.ui.mine.order.Refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 用户退货申请 - 选择退货类型
 */

public class RefundGoodsActivity extends BaseActivity {
    private int orderId;
    /**
     * Raw total from the "total_fee" extra; the forwarded total_fee is this value rounded to two
     * decimals by formatting and parsing back, for example 3.14159 becomes "3.14" and then 3.14.
     */
    private float total;
    private float total_fee;//退款总计金额
    /**
     * Read from the "transport_free" extra and forwarded under the key "transport_fee"; stays 0
     * when the extra is absent.
     */
    private float transport_free;
    @BindView(R.id.refund_return)
    ImageView refund_return;
    @BindView(R.id.ll_return_huokuan)
    LinearLayout ll_return_huokuan;
    @BindView(R.id.ll_return_kuan)
    LinearLayout ll_return_kuan;
    @BindView(R.id.ll_change_huo)
    LinearLayout ll_change_huo;
    private String from;
    /**
     * US symbols keep "." as the decimal separator, so Float.valueOf can parse the formatted text;
     * a comma separator such as "3,14" would make it throw NumberFormatException.
     */
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_goods;
    }

    @Override
    protected void initParams() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                orderId = bundle.getInt("id");

            }
            if (bundle.containsKey("total_fee")) {
                total = bundle.getFloat("total_fee");
                total_fee = Float.valueOf(df.format(total));
            }
            if (bundle.containsKey("transport_free")) {
                transport_free = bundle.getFloat("transport_free");
            }
            if (bundle.containsKey("from")) {
                from = bundle.getString("from");
            }

        }
    }


    @OnClick({R.id.refund_return, R.id.ll_return_huokuan, R.id.ll_return_kuan, R.id.ll_change_huo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_return:
                finish();
                break;
            // Return goods and refund: status 0, with the order id, rounded total, transport fee
            // and origin passed on.
            case R.id.ll_return_huokuan:
                Intent intent = new Intent(this, RefundReasonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", orderId);
                bundle.putFloat("total_fee", total_fee);
                bundle.putFloat("transport_fee", transport_free);
                bundle.putInt("status", 0);//退款类型 0-退货退款 1-仅退款 2-换货
                bundle.putString("from", from);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Refund only: status 1, with the same keys as the other choices.
            case R.id.ll_return_kuan:
                Intent intent1 = new Intent(this, RefundReasonActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", orderId);
                bundle1.putFloat("total_fee", total_fee);
                bundle1.putFloat("transport_fee", transport_free);
                bundle1.putInt("status", 1);//退款类型 0-退货退款 1-仅退款 2-换货
                bundle1.putString("from", from);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            // Exchange: status 2, with the same keys as the other choices.
            case R.id.ll_change_huo:
                Intent intent2 = new Intent(this, RefundReasonActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id", orderId);
                bundle2.putFloat("total_fee", total_fee);
                bundle2.putFloat("transport_fee", transport_free);
                bundle2.putInt("status", 2);//退款类型 0-退货退款 1-仅退款 2-换货
                bundle2.putString("from", from);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }


}
