/*
 * Looks up the fragment's three views by id when the binding is created, stores them in its
 * fields, and sets those fields back to null on unbind.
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

public class WaitingPayFrag_ViewBinding<T extends WaitingPayFrag> implements Unbinder {
  protected T target;

  @UiThread
  public WaitingPayFrag_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted field name goes into that error message.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_all, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_all, "field 'mNoData'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.order_list_all, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.mNoData = null;
    target.recycleView = null;

    this.target = null;
  }
}
