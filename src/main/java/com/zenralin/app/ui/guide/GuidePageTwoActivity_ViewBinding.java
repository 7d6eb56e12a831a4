/*
 * Binds a GuidePageTwoActivity's views from a root view. It puts the guide_recycleview
 * RecyclerView into the target's recycleview field and makes a click on guide_enter_main call
 * EnterMain through a debouncing listener. unbind undoes both.
 */
package com.zenralin.app.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class GuidePageTwoActivity_ViewBinding<T extends GuidePageTwoActivity> implements Unbinder {
  protected T target;

  private View view2131690911;

  @UiThread
  public GuidePageTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.guide_recycleview, "field 'recycleview'", RecyclerView.class);
    // The clicked view is kept in view2131690911 so that unbind can detach its listener later.
    view2131690911 = Utils.findRequiredView(source, R.id.guide_enter_main, "method 'EnterMain'");
    view2131690911.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EnterMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview = null;

    view2131690911.setOnClickListener(null);
    view2131690911 = null;

    this.target = null;
  }
}
