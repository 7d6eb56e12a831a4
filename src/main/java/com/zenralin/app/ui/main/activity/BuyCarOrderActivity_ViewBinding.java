package com.zenralin.app.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class BuyCarOrderActivity_ViewBinding<T extends BuyCarOrderActivity> implements Unbinder {
  protected T target;

  private View btnCellphoneView;
  private View llToAddressView;

  @UiThread
  public BuyCarOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvAllName = Utils.findRequiredViewAsType(source, R.id.tv_all_name, "field 'tvAllName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'tvSeller'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvDedcution = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDedcution'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvEarnestFee = Utils.findRequiredViewAsType(source, R.id.tv_earnest_fee, "field 'tvEarnestFee'", TextView.class);
    target.headerRightText = Utils.findRequiredViewAsType(source, R.id.header_right_txt, "field 'headerRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cellphone, "method 'call'");
    btnCellphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toAddress, "method 'toAddress'");
    llToAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarName = null;
    target.tvAllName = null;
    target.ivQrCode = null;
    target.tvSeller = null;
    target.tvAddress = null;
    target.tvOrderId = null;
    target.tvOrderDate = null;
    target.tvColor = null;
    target.tvDedcution = null;
    target.tvCarPrice = null;
    target.tvEarnestFee = null;
    target.headerRightText = null;

    btnCellphoneView.setOnClickListener(null);
    btnCellphoneView = null;
    llToAddressView.setOnClickListener(null);
    llToAddressView = null;

    this.target = null;
  }
}
