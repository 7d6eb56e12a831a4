/*
 * Binds the dialog's OK image view to the target's imageView field and sends its clicks, through a
 * debouncing listener, to the target's btnCommit method. The constructor must run on the UI
 * thread. unbind undoes the binding and clears the target, so a second call throws.
 */
package com.zenralin.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LiveRoomWifiDialog_ViewBinding<T extends LiveRoomWifiDialog> implements Unbinder {
  protected T target;

  private View ivOkView;

  @UiThread
  public LiveRoomWifiDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'imageView' and method 'btnCommit'");
    target.imageView = Utils.castView(view, R.id.iv_ok, "field 'imageView'", ImageView.class);
    // Kept in this binding so that unbind can still reach the view and remove its click listener
    // after the target's field has been set to null.
    ivOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    ivOkView.setOnClickListener(null);
    ivOkView = null;

    this.target = null;
  }
}
