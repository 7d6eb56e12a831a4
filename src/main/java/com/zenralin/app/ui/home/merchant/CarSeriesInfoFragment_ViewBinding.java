/*
 * Connects CarSeriesInfoFragment's four view fields to the views of an inflated layout and clears
 * them again later. The constructor looks up each id in the given root view and assigns the typed
 * view to the fragment; unbind nulls those fields and the stored target.
 */
package com.zenralin.app.ui.home.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.MyScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CarSeriesInfoFragment_ViewBinding<T extends CarSeriesInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarSeriesInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type, and the message names the field.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mCarList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'mCarList'", RecyclerView.class);
    target.mNoCar = Utils.findRequiredViewAsType(source, R.id.no_car, "field 'mNoCar'", RelativeLayout.class);
    target.car_fragment_scrollView = Utils.findRequiredViewAsType(source, R.id.car_fragment_scrollView, "field 'car_fragment_scrollView'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.mCarList = null;
    target.mNoCar = null;
    target.car_fragment_scrollView = null;

    this.target = null;
  }
}
