/*
 * Binds the fragment's three view fields by resource id when constructed, using ButterKnife's
 * required lookup, which fails with an error naming the field if a view is missing or of the wrong
 * type. unbind sets those fields and the stored target to null; a second call throws
 * IllegalStateException.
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

public class WaitingReceiveGoodsFrag_ViewBinding<T extends WaitingReceiveGoodsFrag> implements Unbinder {
  protected T target;

  @UiThread
  public WaitingReceiveGoodsFrag_ViewBinding(T target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_all, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_all, "field 'mNoData'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.order_list_all, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so this check stops the bindings from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.mNoData = null;
    target.recycleView = null;

    this.target = null;
  }
}
