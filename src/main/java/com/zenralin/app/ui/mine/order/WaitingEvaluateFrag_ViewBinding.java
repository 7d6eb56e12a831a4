/*
 * Connects WaitingEvaluateFrag's three @BindView fields to views in its layout. The constructor
 * looks up each view by id and assigns it to the target; Utils.findRequiredViewAsType fails if a
 * view is missing or of the wrong type. unbind sets the fields and the target reference back to
 * null.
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

public class WaitingEvaluateFrag_ViewBinding<T extends WaitingEvaluateFrag> implements Unbinder {
  protected T target;

  @UiThread
  public WaitingEvaluateFrag_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error message when this lookup fails.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_all, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_all, "field 'mNoData'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.order_list_all, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.mNoData = null;
    target.recycleView = null;

    this.target = null;
  }
}
