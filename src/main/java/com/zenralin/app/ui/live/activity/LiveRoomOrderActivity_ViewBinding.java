/*
 * Connects LiveRoomOrderActivity's annotated fields and click methods to views. The constructor
 * looks up each required view by id inside source and assigns it to the target's field. It then
 * attaches debouncing click listeners that call ryColor, ryCost, selectBuyCarCity, ryInsurance and
 * btnCommit. unbind reverses this: it clears the fields, removes the listeners and drops every
 * reference. A second call to unbind throws IllegalStateException.
 */
package com.zenralin.app.ui.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LiveRoomOrderActivity_ViewBinding<T extends LiveRoomOrderActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Click views are kept only so unbind can remove their listeners later.
   */
  private View view2131690178;

  private View view2131690181;

  private View view2131690176;

  private View view2131690184;

  private View view2131690002;

  @UiThread
  public LiveRoomOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's Utils throws if a required view is absent from source or has another type,
    // naming the field or method in the message.
    target.tvEarnestFee = Utils.findRequiredViewAsType(source, R.id.tv_earnest_fee, "field 'tvEarnestFee'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.selectCarCity = Utils.findRequiredViewAsType(source, R.id.select_buy_car_city, "field 'selectCarCity'", TextView.class);
    target.tvColorSelect = Utils.findRequiredViewAsType(source, R.id.tv_color_select, "field 'tvColorSelect'", TextView.class);
    target.tvMustCost = Utils.findRequiredViewAsType(source, R.id.tv_must_cost, "field 'tvMustCost'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ry_color, "method 'ryColor'");
    view2131690178 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so rapid repeated taps reach the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.ryColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_cost, "method 'ryCost'");
    view2131690181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.ryCost();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dealer, "method 'selectBuyCarCity'");
    view2131690176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectBuyCarCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_insurance, "method 'ryInsurance'");
    view2131690184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.ryInsurance();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'btnCommit'");
    view2131690002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.btnCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEarnestFee = null;
    target.tvDeduction = null;
    target.tvCarName = null;
    target.tvCarType = null;
    target.tvPrice = null;
    target.tvInsurance = null;
    target.etPhone = null;
    target.etName = null;
    target.selectCarCity = null;
    target.tvColorSelect = null;
    target.tvMustCost = null;
    target.tvAll = null;
    target.tvBottom = null;
    target.ivLogo = null;

    // Listeners are removed so that views outliving the binding no longer call into the activity.
    view2131690178.setOnClickListener(null);
    view2131690178 = null;
    view2131690181.setOnClickListener(null);
    view2131690181 = null;
    view2131690176.setOnClickListener(null);
    view2131690176 = null;
    view2131690184.setOnClickListener(null);
    view2131690184 = null;
    view2131690002.setOnClickListener(null);
    view2131690002 = null;

    // Cleared last, marking the binding as released for the check at the top.
    this.target = null;
  }
}
