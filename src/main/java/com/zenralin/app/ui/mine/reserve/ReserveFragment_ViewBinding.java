/*
 * Binds a ReserveFragment's refresh layout, recycler view and the no_data and have_data layouts
 * from the fragment's view, and releases them again. Each lookup goes by id and expected type, and
 * it fails, naming the field, when the view is missing or of another type.
 */
package com.zenralin.app.ui.mine.reserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenralin.app.R;

public class ReserveFragment_ViewBinding<T extends ReserveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", RelativeLayout.class);
    target.have_data = Utils.findRequiredViewAsType(source, R.id.have_data, "field 'have_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.have_data = null;

    // Clearing the target last is what makes a second unbind hit the check above and throw,
    // instead of quietly nulling fields again.
    this.target = null;
  }
}
