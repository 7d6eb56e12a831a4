/*
 * Binds the fragment's four annotated view fields to views found in its layout and clears them
 * again on unbind.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenralin.app.R;

public class GroupBuyManagerFragment_ViewBinding<T extends GroupBuyManagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GroupBuyManagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.groupBuyListAll = Utils.findRequiredViewAsType(source, R.id.group_buy_list_all, "field 'groupBuyListAll'", RecyclerView.class);
    target.noDataAll = Utils.findRequiredViewAsType(source, R.id.no_data_all, "field 'noDataAll'", LinearLayout.class);
    target.hasData = Utils.findRequiredViewAsType(source, R.id.has_data, "field 'hasData'", RelativeLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupBuyListAll = null;
    target.noDataAll = null;
    target.hasData = null;
    target.srlRefresh = null;

    this.target = null;
  }
}
