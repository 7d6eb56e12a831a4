/*
 * Binds UserProtocolActivity's RecyclerView and two policy rows to its fields and wires five rows
 * to its click handlers through ButterKnife's Utils. Each clickable view is also kept privately.
 * unbind nulls the three target fields, uses those kept references to detach each listener, and
 * then clears target, so a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.mine.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class UserProtocolActivity_ViewBinding<T extends UserProtocolActivity> implements Unbinder {
  protected T target;

  private View view2131690662;

  private View view2131690663;

  private View view2131690661;

  private View view2131690664;

  private View view2131690665;

  /**
   * Runs on the UI thread, and every id must exist in source or findRequiredView throws. A row
   * that is both a field and a click target is found once and cast, so the field and the listener
   * share one instance.
   */
  @UiThread
  public UserProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ry_seller_exception, "field 'rySellerException' and method 'sellerException'");
    target.rySellerException = Utils.castView(view, R.id.ry_seller_exception, "field 'rySellerException'", RelativeLayout.class);
    view2131690662 = view;
    // Debounced, so a quick repeated tap opens only one policy page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellerException();
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_customer_exception, "field 'ryCustomerException' and method 'customerException'");
    target.ryCustomerException = Utils.castView(view, R.id.ry_customer_exception, "field 'ryCustomerException'", RelativeLayout.class);
    view2131690663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerException();
      }
    });
    // ry_exception, ry_customer_service and ry_car_maintain have handlers but no field, so only
    // the private reference is stored, and only unbind uses it.
    view = Utils.findRequiredView(source, R.id.ry_exception, "method 'Exception'");
    view2131690661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exception();
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_customer_service, "method 'customerService'");
    view2131690664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerService();
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_car_maintain, "method 'carMaintain'");
    view2131690665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carMaintain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview = null;
    target.rySellerException = null;
    target.ryCustomerException = null;

    // Removing the listeners releases the anonymous classes, each of which captures target.
    view2131690662.setOnClickListener(null);
    view2131690662 = null;
    view2131690663.setOnClickListener(null);
    view2131690663 = null;
    view2131690661.setOnClickListener(null);
    view2131690661 = null;
    view2131690664.setOnClickListener(null);
    view2131690664 = null;
    view2131690665.setOnClickListener(null);
    view2131690665 = null;

    this.target = null;
  }
}
