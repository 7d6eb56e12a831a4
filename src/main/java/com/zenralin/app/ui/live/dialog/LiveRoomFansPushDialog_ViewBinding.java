/*
 * Hooks the cancel and confirm views under a source view to LiveRoomFansPushDialog's Cancle and
 * Confirm handlers, and removes those hooks in unbind. No fields of the target are bound, so
 * unbind only clears the two stored views and the target. A second unbind fails because the target
 * is already gone.
 */
package com.zenralin.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LiveRoomFansPushDialog_ViewBinding<T extends LiveRoomFansPushDialog> implements Unbinder {
  protected T target;

  private View view2131691146;

  private View view2131691147;

  @UiThread
  public LiveRoomFansPushDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each click goes through a debouncing listener, so a rapid repeat tap does not call the
    // handler twice.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'Cancle'");
    view2131691146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'Confirm'");
    view2131691147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // The stored views are needed here because the listeners can only be removed from the views
    // they were set on.
    view2131691146.setOnClickListener(null);
    view2131691146 = null;
    view2131691147.setOnClickListener(null);
    view2131691147 = null;

    this.target = null;
  }
}
