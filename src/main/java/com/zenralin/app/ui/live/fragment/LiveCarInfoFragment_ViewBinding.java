/*
 * Finds the fragment's pull-to-refresh frame, car list and empty-state layout in the source view
 * and assigns them to the target's fields. Each lookup throws if the id is missing or the view has
 * the wrong type. unbind sets those fields and the target to null, so it can succeed only once.
 */
package com.zenralin.app.ui.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LiveCarInfoFragment_ViewBinding<T extends LiveCarInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCarInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mCarList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'mCarList'", RecyclerView.class);
    target.mNoCar = Utils.findRequiredViewAsType(source, R.id.no_car, "field 'mNoCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.mCarList = null;
    target.mNoCar = null;

    // Clearing the target is what makes the null check at the top reject a second unbind.
    this.target = null;
  }
}
