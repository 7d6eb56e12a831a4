/*
 * Looks up RefundActivity's three bound views by id in the given source view and stores them in
 * its fields, then sets them back to null on unbind. findRequiredViewAsType fails at construction
 * if a view is missing or has another type. Because target is cleared after the first unbind, a
 * second call throws IllegalStateException.
 */
package com.zenralin.app.ui.mine.order.Refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefundActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_refund, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_refund, "field 'mNoData'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.order_list_refund, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.mNoData = null;
    target.recycleView = null;

    this.target = null;
  }
}
