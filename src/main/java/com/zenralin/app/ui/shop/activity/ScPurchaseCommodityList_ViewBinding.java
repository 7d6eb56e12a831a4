/*
 * Connects a ScPurchaseCommodityList screen to its layout by looking up its TextView and ListView
 * in the source view and storing them in the tv and listView fields. It gives the back image a
 * debouncing click listener that forwards to target.OnClick and keeps that view so unbind can
 * remove the listener. unbind clears the fields, detaches the listener and nulls target, so
 * calling it twice throws IllegalStateException.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class ScPurchaseCommodityList_ViewBinding<T extends ScPurchaseCommodityList> implements Unbinder {
  protected T target;

  private View view2131691977;

  @UiThread
  public ScPurchaseCommodityList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has a
    // different type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.sc_purchase_commodity_tv, "field 'tv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.sc_purchase_commodity_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.sc_purchase_commodity_back_img, "method 'OnClick'");
    view2131691977 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.listView = null;

    view2131691977.setOnClickListener(null);
    view2131691977 = null;

    this.target = null;
  }
}
