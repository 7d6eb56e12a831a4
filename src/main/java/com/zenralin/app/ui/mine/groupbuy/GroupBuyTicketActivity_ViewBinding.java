/*
 * Connects GroupBuyTicketActivity's payment-status layout and ticket RecyclerView to the inflated
 * view for ButterKnife. The constructor looks up ll_payment_status and rvTicketList in source and
 * stores them in the activity's fields, and each view must exist with the expected type. unbind
 * clears both fields and the target, and calling it a second time throws IllegalStateException.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class GroupBuyTicketActivity_ViewBinding<T extends GroupBuyTicketActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupBuyTicketActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llPaymentStatus = Utils.findRequiredViewAsType(source, R.id.ll_payment_status, "field 'llPaymentStatus'", LinearLayout.class);
    target.rvTicketList = Utils.findRequiredViewAsType(source, R.id.rvTicketList, "field 'rvTicketList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPaymentStatus = null;
    target.rvTicketList = null;

    this.target = null;
  }
}
