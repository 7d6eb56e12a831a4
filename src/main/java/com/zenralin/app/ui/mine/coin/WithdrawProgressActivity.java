/*
 * Shows how far a withdrawal has progressed, based on the "from" and "status" extras. Status "1"
 * shows the submitted image with the bank step grey, and "2" or "4" shows the bank-processing
 * images. When opened after a submit (from "withDraw"), both back and "完成" call
 * ActivityManager.popActivityUntilOne with MyCoinActivity; otherwise they just finish.
 */
package com.zenralin.app.ui.mine.coin;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;

/**
 * 提现详情
 */

public class WithdrawProgressActivity extends BaseActivity{

    @BindView(R.id.have_submit)
    public ImageView have_submit;
    @BindView(R.id.bank_handle)
    public ImageView bank_handle;

    private String from = "";
    private String status = "";

    @Override
    protected int getLayoutId() {

        return R.layout.activity_withdraw_progress;
    }

    @Override
    protected void initParams() {

        // getStringExtra returns null for a missing extra, so from is null-checked in both click
        // handlers.
        from = getIntent().getStringExtra("from");
        status = getIntent().getStringExtra("status");


        setHeaderCenterText("提现详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(from != null && from.equals("withDraw")){
                    ActivityManager.getInstance().popActivityUntilOne(MyCoinActivity.class);
                }else{
                    finish();
                }
            }
        });
        setHeaderRightOnClick(true, "完成", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(from != null && from.equals("withDraw")){
                    ActivityManager.getInstance().popActivityUntilOne(MyCoinActivity.class);
                }else{
                    finish();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // status must be non-null here; a value other than 1, 2 or 4 loads no images.
        if(status.equals("1")){
            Glide.with(this).load(R.drawable.shenqingtu).into(have_submit);
            Glide.with(this).load(R.drawable.tixian_huise).into(bank_handle);
        }else if(status.equals("2") || status.equals("4")){
            Glide.with(this).load(R.drawable.yinhangchulizhong).into(have_submit);
            Glide.with(this).load(R.drawable.goushang).into(bank_handle);
        }
    }
}
