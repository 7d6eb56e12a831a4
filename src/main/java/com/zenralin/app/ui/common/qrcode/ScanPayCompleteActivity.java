/*
 * Shows the finished state of a scan payment, filling the seller name and amount from the
 * launching intent's "sellername" and "original_fee" extras; the back image and the complete text
 * both just close the screen.
 */
package com.zenralin.app.ui.common.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;

public class ScanPayCompleteActivity extends BaseActivity {

  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.tv_complete)
  TextView  tvComplete;
  @BindView(R.id.scan_pay_title)
  RelativeLayout scanPayTitle;
  @BindView(R.id.tv_single)
  TextView       tvSingle;
  @BindView(R.id.et_money)
  TextView       etMoney;
  @BindView(R.id.seller_name)
  TextView  mSellerName;

  @Override
  protected int getLayoutId(){
    return R.layout.activity_scan_pay_complete;
  }

  @Override
  protected void initParams(){
    String sellername = getIntent().getStringExtra("sellername");
    mSellerName.setText(sellername);
    // A missing fee becomes 0.0, and string concatenation prints the double's default form, so a
    // fee of 25 shows as "25.0".
    double fee = getIntent().getDoubleExtra("original_fee", 0.00);
    etMoney.setText(fee+"");

    imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v){

        finish();
      }
    });
    tvComplete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v){

        finish();
      }
    });

  }
}
