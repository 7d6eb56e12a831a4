/*
 * Binds the pager and tab strip views of SaleModelActivity by id. The constructor fills both
 * target fields, and unbind clears them and the target.
 */
package com.zenralin.app.ui.home.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zenralin.app.R;

public class SaleModelActivity_ViewBinding<T extends SaleModelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SaleModelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A view missing from source or of the wrong type makes findRequiredViewAsType throw.
    target.model_viewpager = Utils.findRequiredViewAsType(source, R.id.model_viewpager, "field 'model_viewpager'", ViewPager.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.model_viewpager = null;
    target.viewPagerTab = null;

    this.target = null;
  }
}
