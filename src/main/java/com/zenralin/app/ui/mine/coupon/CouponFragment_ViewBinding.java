/*
 * Binds CouponFragment's list, empty-state layout and refresh layout to views looked up by id,
 * failing if any of them is missing or has another type. unbind clears the three fields and drops
 * the fragment reference, and a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenralin.app.R;

public class CouponFragment_ViewBinding<T extends CouponFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouponFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCouponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'mCouponList'", RecyclerView.class);
    target.mNoCoupon = Utils.findRequiredViewAsType(source, R.id.no_coupon, "field 'mNoCoupon'", RelativeLayout.class);
    target.refreshLayoutCoupon = Utils.findRequiredViewAsType(source, R.id.id_refreshLayout_coupon, "field 'refreshLayoutCoupon'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which is what makes the second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCouponList = null;
    target.mNoCoupon = null;
    target.refreshLayoutCoupon = null;

    // Cleared after the fields, so that a repeated unbind is detected above.
    this.target = null;
  }
}
