/*
 * Puts the layout's RecyclerView into the activity's list field and removes it again when unbound.
 * The lookup fails with a message that names the field if that id has no view or the view is not a
 * RecyclerView.
 */
package com.zenralin.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class PostMessageBelongToActivity_ViewBinding<T extends PostMessageBelongToActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PostMessageBelongToActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.carBussinessPostMessageBelongtoRv = Utils.findRequiredViewAsType(source, R.id.id_rv_car_business_post_message_belongto, "field 'carBussinessPostMessageBelongtoRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carBussinessPostMessageBelongtoRv = null;

    this.target = null;
  }
}
