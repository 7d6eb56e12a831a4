/*
 * Connects CarSellerActivity's annotated view fields and its two click handlers to views in the
 * inflated layout, and undoes both in unbind. The constructor looks up each required view by id
 * and casts it to the field's type. For the two clickable bars it also keeps the view, so that
 * unbind can later detach the listener. unbind sets every field and listener to null and clears
 * target last, so a second call throws.
 */
package com.zenralin.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CarSellerActivity_ViewBinding<T extends CarSellerActivity> implements Unbinder {
  protected T target;

  private View view2131689906;

  private View view2131689908;

  @UiThread
  public CarSellerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is included in the error raised when the layout lacks this id, naming
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_adress, "field 'llAdress' and method 'llAddress'");
    target.llAdress = Utils.castView(view, R.id.ll_adress, "field 'llAdress'", LinearLayout.class);
    view2131689906 = view;
    // The debouncing listener passes the click on to llAddress on the activity, and it drops a
    // repeated tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_none, "field 'llNone' and method 'llNone'");
    target.llNone = Utils.castView(view, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llNone();
      }
    });
    // These views only need field binding, so they are not kept for unbind.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rvHaveData = Utils.findRequiredViewAsType(source, R.id.rl_have_data, "field 'rvHaveData'", RelativeLayout.class);
    target.tvCarSellerArea = Utils.findRequiredViewAsType(source, R.id.id_tv_car_seller_area, "field 'tvCarSellerArea'", TextView.class);
    target.tvCarSellerSort = Utils.findRequiredViewAsType(source, R.id.id_tv_car_seller_sort, "field 'tvCarSellerSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAdress = null;
    target.llNone = null;
    target.llTitle = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.rvHaveData = null;
    target.tvCarSellerArea = null;
    target.tvCarSellerSort = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689908.setOnClickListener(null);
    view2131689908 = null;

    this.target = null;
  }
}
