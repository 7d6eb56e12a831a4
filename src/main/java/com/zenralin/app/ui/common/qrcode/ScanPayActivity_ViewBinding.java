/*
 * Binds the sixteen views of the scan-pay screen into fields of a ScanPayActivity and later clears
 * them. The constructor looks up every view in the given root and assigns it to the target. unbind
 * nulls the same fields and drops the target, so it works once after construction and a second
 * call throws.
 */
package com.zenralin.app.ui.common.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * Holds the activity whose fields are filled; the type parameter lets a subclass of
 * ScanPayActivity use this binding.
 */
public class ScanPayActivity_ViewBinding<T extends ScanPayActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. Each lookup throws an IllegalStateException quoting the field
   * description when the id is absent from source or the view has another type, so the layout must
   * contain all sixteen ids.
   */
  @UiThread
  public ScanPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llSetPay = Utils.findRequiredViewAsType(source, R.id.ll_set_pay, "field 'llSetPay'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.scanPayTitle = Utils.findRequiredViewAsType(source, R.id.scan_pay_title, "field 'scanPayTitle'", RelativeLayout.class);
    target.scanPayUserPhoto = Utils.findRequiredViewAsType(source, R.id.scan_pay_user_photo, "field 'scanPayUserPhoto'", ImageView.class);
    target.scanPayTv = Utils.findRequiredViewAsType(source, R.id.scan_pay_tv, "field 'scanPayTv'", TextView.class);
    target.scanPaySellerName = Utils.findRequiredViewAsType(source, R.id.scan_pay_seller_name, "field 'scanPaySellerName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // The field is named scanPayBtn but is bound to the id scan_pay_btn1; the second group of
    // views uses ids ending in 2.
    target.scanPayBtn = Utils.findRequiredViewAsType(source, R.id.scan_pay_btn1, "field 'scanPayBtn'", Button.class);
    target.llNoSetPay = Utils.findRequiredViewAsType(source, R.id.ll_pay_no_set, "field 'llNoSetPay'", LinearLayout.class);
    target.scanPayUserPhoto2 = Utils.findRequiredViewAsType(source, R.id.scan_pay_user_photo2, "field 'scanPayUserPhoto2'", ImageView.class);
    target.scanPayTv2 = Utils.findRequiredViewAsType(source, R.id.scan_pay_tv2, "field 'scanPayTv2'", TextView.class);
    target.scanPaySellerName2 = Utils.findRequiredViewAsType(source, R.id.scan_pay_seller_name2, "field 'scanPaySellerName2'", TextView.class);
    target.tvSingle2 = Utils.findRequiredViewAsType(source, R.id.tv_single2, "field 'tvSingle2'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.scanPayBtn2 = Utils.findRequiredViewAsType(source, R.id.scan_pay_btn2, "field 'scanPayBtn2'", Button.class);
  }

  /**
   * Subclasses that override this must call super; the null check on target makes a repeated
   * unbind fail loudly instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSetPay = null;
    target.imgBack = null;
    target.scanPayTitle = null;
    target.scanPayUserPhoto = null;
    target.scanPayTv = null;
    target.scanPaySellerName = null;
    target.tvMoney = null;
    target.etMoney = null;
    target.scanPayBtn = null;
    target.llNoSetPay = null;
    target.scanPayUserPhoto2 = null;
    target.scanPayTv2 = null;
    target.scanPaySellerName2 = null;
    target.tvSingle2 = null;
    target.tvMoney2 = null;
    target.scanPayBtn2 = null;

    // Clearing target releases the activity and arms the check above for any later call.
    this.target = null;
  }
}
