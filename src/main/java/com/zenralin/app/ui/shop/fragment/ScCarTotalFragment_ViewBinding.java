/*
 * Binds the four annotated views of ScCarTotalFragment from the inflated layout by id and clears
 * those fields again when unbind is called.
 */
package com.zenralin.app.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.MyScrollView;
import com.zenralin.app.ui.common.widget.NoScrollGridView;

public class ScCarTotalFragment_ViewBinding<T extends ScCarTotalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScCarTotalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.scrollview_car_total = Utils.findRequiredViewAsType(source, R.id.scrollview_car_total, "field 'scrollview_car_total'", MyScrollView.class);
    target.sc_car_total_img_1 = Utils.findRequiredViewAsType(source, R.id.sc_car_total_img_1, "field 'sc_car_total_img_1'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.qiche_total_gridview, "field 'listView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.scrollview_car_total = null;
    target.sc_car_total_img_1 = null;
    target.listView = null;

    // Dropping the target reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
