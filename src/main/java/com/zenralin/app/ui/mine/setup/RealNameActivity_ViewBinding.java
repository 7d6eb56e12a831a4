/*
 * Binds RealNameActivity's field mRealName to the view at id real_name. A click on the view at id
 * clear calls the activity's clear method. unbind nulls mRealName, detaches that listener and
 * forgets the target, and it throws if called twice.
 */
package com.zenralin.app.ui.mine.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.LimitEditText;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clear view only so that unbind can remove its listener, which keeps a reference to
   * target.
   */
  private View clearView;

  @UiThread
  public RealNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view at real_name must be a LimitEditText or a subclass, or castView throws an exception
    // naming mRealName.
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRealName = null;

    clearView.setOnClickListener(null);
    clearView = null;

    this.target = null;
  }
}
