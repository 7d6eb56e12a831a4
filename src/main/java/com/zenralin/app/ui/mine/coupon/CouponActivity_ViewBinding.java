/*
 * Binds CouponActivity's pager and tab strip fields to views looked up by id in the inflated view,
 * failing if either view is missing or has the wrong type. unbind clears both fields and drops the
 * activity reference.
 */
package com.zenralin.app.ui.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zenralin.app.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.model_viewpager = Utils.findRequiredViewAsType(source, R.id.model_viewpager, "field 'model_viewpager'", ViewPager.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.model_viewpager = null;
    target.viewPagerTab = null;

    // Cleared last, so that a repeated unbind is caught by the check above.
    this.target = null;
  }
}
