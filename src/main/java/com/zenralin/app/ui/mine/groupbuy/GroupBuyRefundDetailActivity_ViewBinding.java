/*
 * Binds the four refund-detail text views of GroupBuyRefundDetailActivity by id when constructed,
 * and nulls them again in unbind. No click listeners are set, so unbind only clears the fields and
 * the target. A second call to unbind throws, because target is already null at that point.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class GroupBuyRefundDetailActivity_ViewBinding<T extends GroupBuyRefundDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupBuyRefundDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view is not a TextView.
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tvRefundPrice, "field 'tvRefundPrice'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tvRefundStatus, "field 'tvRefundStatus'", TextView.class);
    target.tvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tvRefundNumber, "field 'tvRefundNumber'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tvRefundTime, "field 'tvRefundTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRefundPrice = null;
    target.tvRefundStatus = null;
    target.tvRefundNumber = null;
    target.tvRefundTime = null;

    this.target = null;
  }
}
