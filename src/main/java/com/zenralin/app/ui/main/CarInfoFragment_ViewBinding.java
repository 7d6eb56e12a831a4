/*
 * Binds three views from the fragment's layout into fields of the target fragment with
 * ButterKnife, and clears them again on unbind. The constructor must run before those fields are
 * read, and unbind may be called only once.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CarInfoFragment_ViewBinding<T extends CarInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another type, and the
    // quoted field name appears in the error.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mCarList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'mCarList'", RecyclerView.class);
    target.mNoCar = Utils.findRequiredViewAsType(source, R.id.no_car, "field 'mNoCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the first one nulled target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.mCarList = null;
    target.mNoCar = null;

    this.target = null;
  }
}
