/*
 * Connects VoucherListActivity to its layout: the constructor looks up each view by id, assigns it
 * to the activity's field, and routes clicks on the three filter rows to llAll, llAddress and
 * llNone through debounced listeners. unbind reverses this by nulling the fields and detaching the
 * listeners, and a second call throws.
 */
package com.zenralin.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class VoucherListActivity_ViewBinding<T extends VoucherListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it attached.
   */
  private View llAllView;

  private View llAddressView;

  private View llNoneView;

  @UiThread
  public VoucherListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing view can be reported in
    // terms of the activity's members.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'llAll'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    // DebouncingOnClickListener drops taps that come too close together, so a quick double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adress, "field 'llAdress' and method 'llAddress'");
    target.llAdress = Utils.castView(view, R.id.ll_adress, "field 'llAdress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_none, "field 'llNone' and method 'llNone'");
    target.llNone = Utils.castView(view, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    llNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llNone();
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'rvVoucher'", RecyclerView.class);
    target.tvVoucherListArea = Utils.findRequiredViewAsType(source, R.id.tv_voucher_list_area, "field 'tvVoucherListArea'", TextView.class);
    target.tvVoucherListSort = Utils.findRequiredViewAsType(source, R.id.tv_voucher_list_sort, "field 'tvVoucherListSort'", TextView.class);
    target.tvVoucherListCategory = Utils.findRequiredViewAsType(source, R.id.tv_voucher_list_category, "field 'tvVoucherListCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAll = null;
    target.llAdress = null;
    target.llNone = null;
    target.llTitle = null;
    target.rvVoucher = null;
    target.tvVoucherListArea = null;
    target.tvVoucherListSort = null;
    target.tvVoucherListCategory = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llNoneView.setOnClickListener(null);
    llNoneView = null;

    this.target = null;
  }
}
