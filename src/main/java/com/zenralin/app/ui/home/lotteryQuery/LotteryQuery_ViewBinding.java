/*
 * Connects LotteryQuery's @BindView fields and its OnClick handler to views found in a source
 * view, and undoes both in unbind. The constructor must run before the activity's views are used,
 * and unbind clears everything it set.
 */
package com.zenralin.app.ui.home.lotteryQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LotteryQuery_ViewBinding<T extends LotteryQuery> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the views that received click listeners, so unbind can detach them.
   */
  private View view2131690257;

  private View view2131690258;

  private View view2131690256;

  @UiThread
  public LotteryQuery_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The message
    // names the field or method that needed it.
    target.lottery_bg = Utils.findRequiredViewAsType(source, R.id.lottery_bg, "field 'lottery_bg'", ImageView.class);
    target.lottery_city = Utils.findRequiredViewAsType(source, R.id.lottery_city, "field 'lottery_city'", TextView.class);
    // The switch view serves both as a field and as a click target, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.lottery_switch_city_tv, "field 'lottery_switch_city_tv' and method 'OnClick'");
    target.lottery_switch_city_tv = Utils.castView(view, R.id.lottery_switch_city_tv, "field 'lottery_switch_city_tv'", TextView.class);
    view2131690257 = view;
    // Every click forwards the view to target.OnClick, which then acts on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lottery_temperature_tv = Utils.findRequiredViewAsType(source, R.id.lottery_temperature_tv, "field 'lottery_temperature_tv'", TextView.class);
    target.lottery_temperature_pic = Utils.findRequiredViewAsType(source, R.id.lottery_temperature_pic, "field 'lottery_temperature_pic'", ImageView.class);
    target.lottery_data = Utils.findRequiredViewAsType(source, R.id.lottery_data, "field 'lottery_data'", TextView.class);
    target.lottery_apply_total = Utils.findRequiredViewAsType(source, R.id.lottery_apply_total, "field 'lottery_apply_total'", TextView.class);
    target.lottery_lucky_num = Utils.findRequiredViewAsType(source, R.id.lottery_lucky_num, "field 'lottery_lucky_num'", TextView.class);
    target.lottery_lucky_probability = Utils.findRequiredViewAsType(source, R.id.lottery_lucky_probability, "field 'lottery_lucky_probability'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lottery_user_recycleview, "field 'recyclerView'", RecyclerView.class);
    // The add-person view only gets a click listener and no field.
    view = Utils.findRequiredView(source, R.id.lottery_query_add_person, "method 'OnClick'");
    view2131690258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_back, "method 'OnClick'");
    view2131690256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lottery_bg = null;
    target.lottery_city = null;
    target.lottery_switch_city_tv = null;
    target.lottery_temperature_tv = null;
    target.lottery_temperature_pic = null;
    target.lottery_data = null;
    target.lottery_apply_total = null;
    target.lottery_lucky_num = null;
    target.lottery_lucky_probability = null;
    target.recyclerView = null;

    // Removing each listener stops these views from holding a reference to the activity after
    // unbind.
    view2131690257.setOnClickListener(null);
    view2131690257 = null;
    view2131690258.setOnClickListener(null);
    view2131690258 = null;
    view2131690256.setOnClickListener(null);
    view2131690256 = null;

    this.target = null;
  }
}
