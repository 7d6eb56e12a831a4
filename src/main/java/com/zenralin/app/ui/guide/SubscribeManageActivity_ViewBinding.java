/*
 * Binds a SubscribeManageActivity's views from a root view. It puts the status TextView and the
 * hobby_list RecyclerView into the target's fields. A click on subscribe_buycar_status_ry calls
 * BuyCarStatus through a debouncing listener. unbind clears both fields and detaches the listener.
 */
package com.zenralin.app.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class SubscribeManageActivity_ViewBinding<T extends SubscribeManageActivity> implements Unbinder {
  protected T target;

  private View view2131690642;

  @UiThread
  public SubscribeManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.subscribe_buycar_status = Utils.findRequiredViewAsType(source, R.id.subscribe_buycar_status, "field 'subscribe_buycar_status'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.hobby_list, "field 'recycleview'", RecyclerView.class);
    // The clicked view is kept in view2131690642 so that unbind can remove its listener.
    view2131690642 = Utils.findRequiredView(source, R.id.subscribe_buycar_status_ry, "method 'BuyCarStatus'");
    view2131690642.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BuyCarStatus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of the first unbind, any second call throws here
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subscribe_buycar_status = null;
    target.recycleview = null;

    view2131690642.setOnClickListener(null);
    view2131690642 = null;

    this.target = null;
  }
}
