/*
 * Connects an ScGroupPurchase screen to its layout. The constructor looks up the scroll group, the
 * two time text views and the pager by id and stores them on the target. It also gives the back
 * view a debounced click listener that forwards to target.OnClick. unbind undoes this once: it
 * nulls those fields, removes the listener and clears the target, so a second call throws.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.GroupView.ScrollViewGroup;

public class ScGroupPurchase_ViewBinding<T extends ScGroupPurchase> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can remove the click listener that the constructor put on it.
   */
  private View view2131692043;

  @UiThread
  public ScGroupPurchase_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPluginScrollView = Utils.findRequiredViewAsType(source, R.id.tuangou_PluginScrollView, "field 'mPluginScrollView'", ScrollViewGroup.class);
    target.tuangou_time_text = Utils.findRequiredViewAsType(source, R.id.tuangou_time_text, "field 'tuangou_time_text'", TextView.class);
    target.tuangou_time_tip = Utils.findRequiredViewAsType(source, R.id.tuangou_time_tip, "field 'tuangou_time_tip'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tuangou_viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tuangou_back, "method 'OnClick'");
    view2131692043 = view;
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
    // A null target means unbind already ran, so this instance cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPluginScrollView = null;
    target.tuangou_time_text = null;
    target.tuangou_time_tip = null;
    target.viewPager = null;

    view2131692043.setOnClickListener(null);
    view2131692043 = null;

    this.target = null;
  }
}
