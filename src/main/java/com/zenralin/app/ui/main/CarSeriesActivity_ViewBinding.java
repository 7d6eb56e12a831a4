package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * Assigns a CarSeriesActivity's series list, top layout, logo image and name text from the given
 * view, each checked by id and type. unbind clears all four and throws once target is already
 * null.
 */
public class CarSeriesActivity_ViewBinding<T extends CarSeriesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarSeriesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvCarSeries = Utils.findRequiredViewAsType(source, R.id.rv_car_series, "field 'rvCarSeries'", RecyclerView.class);
    // rv_car_top must be a RelativeLayout; any other view type throws IllegalStateException naming
    // the field.
    target.rv_car_top = Utils.findRequiredViewAsType(source, R.id.rv_car_top, "field 'rv_car_top'", RelativeLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCarSeries = null;
    target.rv_car_top = null;
    target.iv_logo = null;
    target.tv_name = null;

    this.target = null;
  }
}
