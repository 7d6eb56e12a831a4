package com.zenralin.app.ui.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenralin.app.R;

/**
 * Fills four view fields of a LiveHomeHotFragment from the given view: refresh layout, live list,
 * pager and container, each looked up by id and checked by type. The fields cannot be private,
 * because this class assigns them directly. unbind sets all four to null and then clears target,
 * so a second call throws.
 */
public class LiveHomeHotFragment_ViewBinding<T extends LiveHomeHotFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveHomeHotFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field; fields
    // assigned before it stay set, and later ones stay unset.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recycleviewLive = Utils.findRequiredViewAsType(source, R.id.recycleview_live, "field 'recycleviewLive'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.recycleviewLive = null;
    target.viewPager = null;
    target.container = null;

    // Clearing target last is what makes a second unbind throw.
    this.target = null;
  }
}
