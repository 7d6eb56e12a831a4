/*
 * Looks up seventeen views of the activity's layout by id and stores each one in the matching
 * activity field. Five of them also get a click listener that calls a no-argument activity method:
 * toAddress, callPhone, add, reduce and submitOrder. Those five views are kept here as well, so
 * unbind can remove their listeners before nulling every field and the target. A second unbind
 * then throws.
 */
package com.zenralin.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class VoucherActivity_ViewBinding<T extends VoucherActivity> implements Unbinder {
  protected T target;

  /**
   * The five clickable views, held only so unbind can detach their listeners.
   */
  private View tvAddressView;
  private View llPhoneView;
  private View ivAddView;
  private View ivReduceView;
  private View btnOkView;

  @UiThread
  public VoucherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target.
    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvVoucherName = Utils.findRequiredViewAsType(source, R.id.tv_voucher_name, "field 'tvVoucherName'", TextView.class);
    target.tvSellNumber = Utils.findRequiredViewAsType(source, R.id.tv_sell_number, "field 'tvSellNumber'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'tvSeller'", TextView.class);
    // Looked up as a plain View and then cast, so one object serves as both field and click
    // target. The description names both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'toAddress'");
    // castView fails if the view with this id is not a TextView.
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // Debounced, so taps arriving too close together call toAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddress();
      }
    });
    target.tvTermOfValidity = Utils.findRequiredViewAsType(source, R.id.tv_term_of_validity, "field 'tvTermOfValidity'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // Here the whole LinearLayout is the tap target, not a single text or icon inside it.
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'callPhone'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    // Plus and minus each call their own method. This binding never touches tvNumber or tvTotal,
    // so the activity must update them.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'add'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'reduce'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduce();
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // A fast double tap on OK reaches submitOrder only once because of the debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'submitOrder'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so clearing twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBg = null;
    target.tvVoucherName = null;
    target.tvSellNumber = null;
    target.tvVoucher = null;
    target.tvMoney = null;
    target.tvDistance = null;
    target.tvSeller = null;
    target.tvAddress = null;
    target.tvTermOfValidity = null;
    target.tvDiscount = null;
    target.llPhone = null;
    target.tvRules = null;
    target.ivAdd = null;
    target.ivReduce = null;
    target.tvNumber = null;
    target.tvTotal = null;
    // Fields go first, then listeners, then the target.
    target.btnOk = null;

    // The listeners capture the activity, so removing them stops these views from keeping it
    // reachable.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
