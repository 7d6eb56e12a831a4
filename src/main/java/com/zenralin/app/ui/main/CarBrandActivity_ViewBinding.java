package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.WaveSideBar;

/**
 * Looks up a CarBrandActivity's brand list and WaveSideBar by id and type and assigns them to its
 * fields; unbind nulls both and throws if it runs twice.
 */
public class CarBrandActivity_ViewBinding<T extends CarBrandActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarBrandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvCarBrand = Utils.findRequiredViewAsType(source, R.id.rv_car_brand, "field 'rvCarBrand'", RecyclerView.class);
    // Checked as WaveSideBar: any other view type under side_bar makes this throw
    // IllegalStateException naming sideBar.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCarBrand = null;
    target.sideBar = null;

    this.target = null;
  }
}
