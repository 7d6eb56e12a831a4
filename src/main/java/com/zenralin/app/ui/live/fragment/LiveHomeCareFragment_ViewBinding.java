/*
 * Binds six views from a fragment's layout into that fragment's fields, and later clears them. The
 * constructor looks up each view by id in the given root view and casts it to its field's type.
 * unbind sets the same six fields and the target to null, so a second unbind call throws
 * IllegalStateException.
 */
package com.zenralin.app.ui.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenralin.app.R;

public class LiveHomeCareFragment_ViewBinding<T extends LiveHomeCareFragment> implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public LiveHomeCareFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error message.
    target.recycleviewHeader = Utils.findRequiredViewAsType(source, R.id.recycleview_header, "field 'recycleviewHeader'", RecyclerView.class);
    target.recycleviewLive = Utils.findRequiredViewAsType(source, R.id.recycleview_live, "field 'recycleviewLive'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recycleviewOther = Utils.findRequiredViewAsType(source, R.id.recycleview_other, "field 'recycleviewOther'", RecyclerView.class);
    target.llTypeAttention = Utils.findRequiredViewAsType(source, R.id.ll_type_attention, "field 'llTypeAttention'", LinearLayout.class);
    target.llTypeAnchor =  Utils.findRequiredViewAsType(source, R.id.ll_type_anchor, "field 'llTypeAnchor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleviewHeader = null;
    target.recycleviewLive = null;
    target.mRefreshLayout = null;
    target.recycleviewOther = null;
    target.llTypeAttention = null;
    target.llTypeAnchor = null;

    this.target = null;
  }
}
