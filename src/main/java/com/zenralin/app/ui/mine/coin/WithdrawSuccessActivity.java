/*
 * Shows one completed withdrawal from the WithdrawRecordBean that WithdrawRecordActivity puts in
 * the intent under the key "WithdrawRecordBean". initParams sets up the header, then fills the
 * bound text views straight from that bean without any network request.
 */
package com.zenralin.app.ui.mine.coin;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.WithdrawRecordBean;

import java.text.DecimalFormat;

public class WithdrawSuccessActivity extends BaseActivity {
    @BindView(R.id.bank_img)
    public ImageView bank_img;
    @BindView(R.id.bank_name)
    public TextView bank_name;
    @BindView(R.id.withdraw_money)
    public TextView withdraw_money;
    @BindView(R.id.withdraw_info)
    public TextView withdraw_info;
    @BindView(R.id.withdraw_time)
    public TextView withdraw_time;
    private WithdrawRecordBean withdrawRecord;

    @Override
    protected void initParams() {
        setHeaderCenterText("提现详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        withdrawRecord = (WithdrawRecordBean) intent.getSerializableExtra("WithdrawRecordBean");

        bank_name.setText(withdrawRecord.getBank_name());
        // The 0.00 pattern always shows two decimals, so 12.5 becomes 12.50.
        DecimalFormat df=new DecimalFormat("0.00");
        withdraw_money.setText(df.format(withdrawRecord.getTotal_amount()));
        String number = withdrawRecord.getAccount_no();
        // Shows only the last four characters of the account number, for example "(1234)"; an
        // account number shorter than four characters makes substring throw.
        withdraw_info.setText(withdrawRecord.getBank_name() + "(" + number.substring(number.length() - 4, number.length()) + ")" + withdrawRecord.getAccount_name());
        // created_at is taken as seconds and multiplied by 1000 to give the milliseconds the
        // formatter expects.
        withdraw_time.setText(JDateKit.transferLongToDate("yyyy-MM-dd HH:mm", Long.valueOf(Long.valueOf(withdrawRecord.getCreated_at()) * 1000l)));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }
}
