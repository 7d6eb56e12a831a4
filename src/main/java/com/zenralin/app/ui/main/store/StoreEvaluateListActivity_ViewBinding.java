/*
 * Binds StoreEvaluateListActivity's list and placeholder fields by view id in the constructor, and
 * clears them in unbind. After the first unbind the target is null, so a second call throws
 * instead of silently doing nothing. Both lookups are required, so a layout missing either id or
 * holding the wrong view type fails at bind time.
 */
package com.zenralin.app.ui.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class StoreEvaluateListActivity_ViewBinding<T extends StoreEvaluateListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreEvaluateListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvAllEvaluate = Utils.findRequiredViewAsType(source, R.id.rvAllEvaluate, "field 'rvAllEvaluate'", RecyclerView.class);
    target.llNoEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_no_evaluate, "field 'llNoEvaluate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rvAllEvaluate = null;
    target.llNoEvaluate = null;

    this.target = null;
  }
}
