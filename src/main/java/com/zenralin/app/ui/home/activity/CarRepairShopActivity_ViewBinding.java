/*
 * Binds the views of a CarRepairShopActivity layout into that activity's fields and routes clicks
 * on the area and sort bars to its llAddress and llNone methods. The constructor finds each view
 * by id under source and casts it to the field's type. It keeps the two clickable views so unbind
 * can detach their listeners. unbind then nulls every field and target, and a second call throws
 * IllegalStateException.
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

public class CarRepairShopActivity_ViewBinding<T extends CarRepairShopActivity> implements Unbinder {
  protected T target;

  /**
   * The ll_adress view, kept only so unbind can remove its listener.
   */
  private View view2131689906;

  /**
   * The ll_none view, kept for the same reason.
   */
  private View view2131689908;

  @UiThread
  public CarRepairShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the llAdress field and the llAddress click handler; a missing id
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.ll_adress, "field 'llAdress' and method 'llAddress'");
    target.llAdress = Utils.castView(view, R.id.ll_adress, "field 'llAdress'", LinearLayout.class);
    view2131689906 = view;
    // Rapid repeated taps are debounced, so llAddress runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAddress();
      }
    });
    // Here the field and the method share the name llNone.
    view = Utils.findRequiredView(source, R.id.ll_none, "field 'llNone' and method 'llNone'");
    target.llNone = Utils.castView(view, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llNone();
      }
    });
    // The remaining views have no handlers and are looked up and cast in one step.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rvHaveData = Utils.findRequiredViewAsType(source, R.id.rl_have_data, "field 'rvHaveData'", RelativeLayout.class);
    target.tvCarRepariShopArea = Utils.findRequiredViewAsType(source, R.id.id_tv_car_repari_shop_area, "field 'tvCarRepariShopArea'", TextView.class);
    target.tvCarRepariShopSort = Utils.findRequiredViewAsType(source, R.id.id_tv_car_repari_shop_sort, "field 'tvCarRepariShopSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAdress = null;
    target.llNone = null;
    target.llTitle = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.rvHaveData = null;
    target.tvCarRepariShopArea = null;
    target.tvCarRepariShopSort = null;

    // Removing the listeners releases the activity captured by the anonymous classes before the
    // references are dropped.
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689908.setOnClickListener(null);
    view2131689908 = null;

    this.target = null;
  }
}
