/*
 * Connects a MerchantActivity to its layout through Butter Knife. The constructor finds the
 * merchant RecyclerView and the empty-list layout by id and assigns them to the target's fields.
 * unbind() sets both fields and the target back to null.
 */
package com.zenralin.app.ui.home.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class MerchantActivity_ViewBinding<T extends MerchantActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMerchantList = Utils.findRequiredViewAsType(source, R.id.merchant_list, "field 'mMerchantList'", RecyclerView.class);
    target.mNoMerchant = Utils.findRequiredViewAsType(source, R.id.no_merchant, "field 'mNoMerchant'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMerchantList = null;
    target.mNoMerchant = null;

    this.target = null;
  }
}
