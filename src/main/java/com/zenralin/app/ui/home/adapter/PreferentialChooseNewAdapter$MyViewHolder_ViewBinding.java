/*
 * Wires the four text views of a voucher row into a PreferentialChooseNewAdapter.MyViewHolder by
 * id and nulls them again on unbind. Unbind works once per binding; a second call throws because
 * the target is already cleared.
 */
package com.zenralin.app.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class PreferentialChooseNewAdapter$MyViewHolder_ViewBinding<T extends PreferentialChooseNewAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PreferentialChooseNewAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every id is required. A missing view, or one that is not a TextView, fails here with an
    // error naming the field.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.id_tv_preferential_choose_rv_item_money, "field 'tvMoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.id_tv_preferential_choose_rv_item_state, "field 'tvState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.id_tv_preferential_choose_rv_item_date, "field 'tvDate'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.id_tv_preferential_choose_rv_item_shop, "field 'tvShop'", TextView.class);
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

    this.target = null;
  }
}
