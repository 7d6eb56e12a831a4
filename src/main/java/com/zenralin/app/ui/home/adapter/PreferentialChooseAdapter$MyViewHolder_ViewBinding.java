/*
 * Wires the five views of a voucher row into the fields of a
 * PreferentialChooseAdapter.MyViewHolder, looking each one up by id inside the row view, and
 * clears them again on unbind. The constructor fills the fields. Unbind works once per binding,
 * since it nulls the target and a second call throws.
 */
package com.zenralin.app.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class PreferentialChooseAdapter$MyViewHolder_ViewBinding<T extends PreferentialChooseAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PreferentialChooseAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not of
    // the given type, so the row layout must contain all five views.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.id_tv_preferential_choose_rv_item_money, "field 'tvMoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.id_tv_preferential_choose_rv_item_state, "field 'tvState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.id_tv_preferential_choose_rv_item_date, "field 'tvDate'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.id_tv_preferential_choose_rv_item_shop, "field 'tvShop'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvState = null;
    target.tvDate = null;
    target.tvShop = null;
    target.rlItem = null;

    this.target = null;
  }
}
