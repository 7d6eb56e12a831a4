/*
 * Binds five TextView fields of an OrderSuccessActivity to views under the source view, and clears
 * them again on unbind. No click listeners are attached, so unbind only nulls the fields and the
 * target. A second unbind call throws because target is already null.
 */
package com.zenralin.app.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class OrderSuccessActivity_ViewBinding<T extends OrderSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.car_order_merchant_name = Utils.findRequiredViewAsType(source, R.id.car_order_merchant_name, "field 'car_order_merchant_name'", TextView.class);
    target.car_order_brand_name = Utils.findRequiredViewAsType(source, R.id.car_order_brand_name, "field 'car_order_brand_name'", TextView.class);
    target.car_order_car_name = Utils.findRequiredViewAsType(source, R.id.car_order_car_name, "field 'car_order_car_name'", TextView.class);
    target.car_order_target_city = Utils.findRequiredViewAsType(source, R.id.car_order_target_city, "field 'car_order_target_city'", TextView.class);
    target.car_order_target_yes = Utils.findRequiredViewAsType(source, R.id.car_order_target_yes, "field 'car_order_target_yes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.car_order_merchant_name = null;
    target.car_order_brand_name = null;
    target.car_order_car_name = null;
    target.car_order_target_city = null;
    target.car_order_target_yes = null;

    this.target = null;
  }
}
