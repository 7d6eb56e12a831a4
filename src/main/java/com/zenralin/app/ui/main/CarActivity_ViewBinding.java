/*
 * Butter Knife-style binding for CarActivity. The constructor assigns the pager and tab-strip
 * fields from required views, and unbind sets them to null.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zenralin.app.R;

public class CarActivity_ViewBinding<T extends CarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.model_viewpager = Utils.findRequiredViewAsType(source, R.id.model_viewpager, "field 'model_viewpager'", ViewPager.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.model_viewpager = null;
    target.viewPagerTab = null;

    this.target = null;
  }
}
