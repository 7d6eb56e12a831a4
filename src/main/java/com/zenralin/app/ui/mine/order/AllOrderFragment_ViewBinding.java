/*
 * Connects an AllOrderFragment to its inflated layout with ButterKnife. The constructor finds the
 * pull-to-refresh frame, the empty-state layout and the RecyclerView by id and stores them in the
 * fragment's fields; it fails if any required view is missing. unbind sets those fields and its
 * own target to null, and calling it again throws IllegalStateException.
 */
package com.zenralin.app.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllOrderFragment_ViewBinding<T extends AllOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_all, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_all, "field 'mNoData'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.order_list_all, "field 'recycleView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.mNoData = null;
    target.recycleView = null;

    this.target = null;
  }
}
