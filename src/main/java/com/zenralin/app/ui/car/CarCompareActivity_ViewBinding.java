/*
 * Connects CarCompareActivity to its layout. The car list, the parameter list, the horizontal
 * scroll view, the classify list and the has-car and no-car containers are looked up by id and
 * stored in the activity's fields. Three views get debounced click listeners that call AddCarOn,
 * CompareClassify and AddCar. Those three views are kept in this object so unbind can detach their
 * listeners before it clears the target. After that, a repeated unbind throws
 * IllegalStateException.
 */
package com.zenralin.app.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.MyHScrollView;

public class CarCompareActivity_ViewBinding<T extends CarCompareActivity> implements Unbinder {
  protected T target;

  private View llAddCarView;

  private View compareClassifyView;

  private View rvAddCarView;

  @UiThread
  public CarCompareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view has another type, so a stale layout
    // fails at bind time.
    target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'mRecyclerViewList'", RecyclerView.class);
    target.parameterRecyclerView = Utils.findRequiredViewAsType(source, R.id.parameter_list, "field 'parameterRecyclerView'", RecyclerView.class);
    target.hs_scroll_view = Utils.findRequiredViewAsType(source, R.id.hs_scroll_view, "field 'hs_scroll_view'", MyHScrollView.class);
    target.rv_compare_classify = Utils.findRequiredViewAsType(source, R.id.recycle_compare_classify, "field 'rv_compare_classify'", RecyclerView.class);
    target.ry_car_list = Utils.findRequiredViewAsType(source, R.id.ry_car_list, "field 'ry_car_list'", RelativeLayout.class);
    target.ll_has_car = Utils.findRequiredViewAsType(source, R.id.ll_has_car, "field 'll_has_car'", LinearLayout.class);
    target.ll_no_car = Utils.findRequiredViewAsType(source, R.id.ll_no_car, "field 'll_no_car'", LinearLayout.class);
    // ll_add_car and rv_add_car are separate views with separate handlers, AddCarOn and AddCar.
    View addCarView = Utils.findRequiredView(source, R.id.ll_add_car, "method 'AddCarOn'");
    llAddCarView = addCarView;
    addCarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddCarOn();
      }
    });
    View compareClassifyView = Utils.findRequiredView(source, R.id.compare_classify, "method 'CompareClassify'");
    // The local variable shadows the field of the same name, so the field is written through this.
    this.compareClassifyView = compareClassifyView;
    compareClassifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CompareClassify();
      }
    });
    View view = Utils.findRequiredView(source, R.id.rv_add_car, "method 'AddCar'");
    rvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddCar();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail instead of dereferencing listener views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerViewList = null;
    target.parameterRecyclerView = null;
    target.hs_scroll_view = null;
    target.rv_compare_classify = null;
    target.ry_car_list = null;
    target.ll_has_car = null;
    target.ll_no_car = null;

    // Clearing each listener releases the anonymous class that captured target.
    llAddCarView.setOnClickListener(null);
    llAddCarView = null;
    compareClassifyView.setOnClickListener(null);
    compareClassifyView = null;
    rvAddCarView.setOnClickListener(null);
    rvAddCarView = null;

    this.target = null;
  }
}
