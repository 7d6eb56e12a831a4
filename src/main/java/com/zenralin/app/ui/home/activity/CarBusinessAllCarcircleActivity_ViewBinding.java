/*
 * Finds the RecyclerView with the given id in the source layout, stores it in the activity's
 * field, and sets that field back to null on unbind. findRequiredViewAsType fails with a message
 * naming the field if the id is absent or the view is of another type.
 */
package com.zenralin.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CarBusinessAllCarcircleActivity_ViewBinding<T extends CarBusinessAllCarcircleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarBusinessAllCarcircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.carBussinessAllCarcircleRv = Utils.findRequiredViewAsType(source, R.id.id_rv_car_business_all_carcircle, "field 'carBussinessAllCarcircleRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carBussinessAllCarcircleRv = null;

    this.target = null;
  }
}
