/*
 * Connects SelectCarResultActivity's annotated fields and click methods to views under the given
 * source view, and undoes that in unbind. The constructor looks up each required view by id, casts
 * it where a type is given and assigns the activity field, then attaches debouncing listeners that
 * call selectHot, selectPrice and selectMultiple. The three clicked views are kept so unbind can
 * detach their listeners; unbind works once per binding.
 */
package com.zenralin.app.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SelectCarResultActivity_ViewBinding<T extends SelectCarResultActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked view kept only so unbind can remove its listener.
   */
  private View view2131690570;

  private View view2131690572;

  private View view2131690577;

  @UiThread
  public SelectCarResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.ly_have_data = Utils.findRequiredViewAsType(source, R.id.ly_have_data, "field 'ly_have_data'", LinearLayout.class);
    target.mCarResultList = Utils.findRequiredViewAsType(source, R.id.car_result_list, "field 'mCarResultList'", RecyclerView.class);
    target.ly_nodata = Utils.findRequiredViewAsType(source, R.id.ly_nodata, "field 'ly_nodata'", LinearLayout.class);
    target.view_hot = Utils.findRequiredView(source, R.id.view_hot, "field 'view_hot'");
    target.view_price = Utils.findRequiredView(source, R.id.view_price, "field 'view_price'");
    target.view_multiple = Utils.findRequiredView(source, R.id.view_multiple, "field 'view_multiple'");
    target.search_shang_hei_2 = Utils.findRequiredViewAsType(source, R.id.search_shang_hei_2, "field 'search_shang_hei_2'", ImageView.class);
    target.search_xia_hei_2 = Utils.findRequiredViewAsType(source, R.id.search_xia_hei_2, "field 'search_xia_hei_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.result_hot, "method 'selectHot'");
    view2131690570 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHot();
      }
    });
    view = Utils.findRequiredView(source, R.id.result_price, "method 'selectPrice'");
    view2131690572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.result_multiple, "method 'selectMultiple'");
    view2131690577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMultiple();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.ly_have_data = null;
    target.mCarResultList = null;
    target.ly_nodata = null;
    target.view_hot = null;
    target.view_price = null;
    target.view_multiple = null;
    target.search_shang_hei_2 = null;
    target.search_xia_hei_2 = null;

    // Listeners are removed so the views stop holding references back to the activity.
    view2131690570.setOnClickListener(null);
    view2131690570 = null;
    view2131690572.setOnClickListener(null);
    view2131690572 = null;
    view2131690577.setOnClickListener(null);
    view2131690577 = null;

    this.target = null;
  }
}
