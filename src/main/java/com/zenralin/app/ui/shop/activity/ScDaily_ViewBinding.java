/*
 * Binds ScDaily's PluginScrollView and ViewPager, found by the ids richang_PluginScrollView and
 * richang_viewPager, and sends clicks on richang_back and richang_gouwuche to target.OnClick. The
 * two clickable views are held only in the View fields here. unbind nulls the two target fields,
 * removes both listeners and drops the target, and it throws if repeated.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.horScrollView.PluginScrollView;

public class ScDaily_ViewBinding<T extends ScDaily> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listeners, which capture target. The activity itself holds
   * no reference to these views.
   */
  private View richangBackView;
  private View richangGouwucheView;

  @UiThread
  public ScDaily_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPluginScrollView = Utils.findRequiredViewAsType(source, R.id.richang_PluginScrollView, "field 'mPluginScrollView'", PluginScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.richang_viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.richang_back, "method 'OnClick'");
    richangBackView = view;
    // Both listeners hand the clicked view to the one OnClick method, which must branch on it.
    // Clicks that come before the debounce re-enable runs are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richang_gouwuche, "method 'OnClick'");
    richangGouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPluginScrollView = null;
    target.viewPager = null;

    richangBackView.setOnClickListener(null);
    richangBackView = null;
    richangGouwucheView.setOnClickListener(null);
    richangGouwucheView = null;

    this.target = null;
  }
}
