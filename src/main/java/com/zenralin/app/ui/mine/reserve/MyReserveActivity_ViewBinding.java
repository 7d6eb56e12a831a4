/*
 * Binds a MyReserveActivity's tab strip and no-scroll pager from its view tree and releases them
 * again. The constructor looks each view up by id and expected type and fails when one is missing.
 * unbind nulls both fields and its own target, so unbinding twice throws.
 */
package com.zenralin.app.ui.mine.reserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.NoScrollViewPager;

public class MyReserveActivity_ViewBinding<T extends MyReserveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyReserveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.viewpager = null;

    this.target = null;
  }
}
