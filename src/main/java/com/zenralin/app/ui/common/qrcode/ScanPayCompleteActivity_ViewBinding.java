/*
 * Binds six views of the payment-complete layout into a ScanPayCompleteActivity and clears them
 * again on unbind; unbind works only once, since it drops the target and a second call throws.
 */
package com.zenralin.app.ui.common.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class ScanPayCompleteActivity_ViewBinding<T extends ScanPayCompleteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanPayCompleteActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.scanPayTitle = Utils.findRequiredViewAsType(source, R.id.scan_pay_title, "field 'scanPayTitle'", RelativeLayout.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    target.mSellerName = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'mSellerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvComplete = null;
    target.scanPayTitle = null;
    target.tvSingle = null;
    target.etMoney = null;
    target.mSellerName = null;

    // Nulling target lets the activity be released and makes the check above fail on a repeated
    // call.
    this.target = null;
  }
}
