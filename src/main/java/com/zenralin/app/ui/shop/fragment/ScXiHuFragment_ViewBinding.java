/*
 * Binds ScXiHuFragment's RecyclerView and refresh layout from the ids recyclerview and
 * refreshLayout. unbind nulls both fields and the target, and it throws if repeated.
 */
package com.zenralin.app.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenralin.app.R;

public class ScXiHuFragment_ViewBinding<T extends ScXiHuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScXiHuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The cast targets the RefreshLayout interface rather than a concrete class, so any view at
    // this id that implements that interface passes the type check.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
