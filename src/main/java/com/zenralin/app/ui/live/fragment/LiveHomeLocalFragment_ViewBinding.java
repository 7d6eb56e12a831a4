package com.zenralin.app.ui.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenralin.app.R;

/**
 * Sets a LiveHomeLocalFragment's refresh layout and live list from the given view by id and type.
 * unbind clears both and can run only once, since a second call finds target null and throws.
 */
public class LiveHomeLocalFragment_ViewBinding<T extends LiveHomeLocalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveHomeLocalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mRefreshLayout if refreshLayout is absent or is not a
    // SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recycleviewLive = Utils.findRequiredViewAsType(source, R.id.recycleview_live, "field 'recycleviewLive'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.recycleviewLive = null;

    this.target = null;
  }
}
