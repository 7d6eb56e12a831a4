/*
 * Binds ScGroupPurchaseFragment's list at id tuangou_frag_refresh_list to its listView field.
 * unbind clears the field again and throws if called twice.
 */
package com.zenralin.app.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class ScGroupPurchaseFragment_ViewBinding<T extends ScGroupPurchaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScGroupPurchaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The listView field is checked and cast as a RecyclerView, so the layout must hold a
    // RecyclerView at this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.tuangou_frag_refresh_list, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
