package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * Assigns a CommonSelectDataActivity's recyclerView from the view with id data_list, checked to be
 * a RecyclerView. unbind nulls the field and then target, so only the first unbind succeeds.
 */
public class CommonSelectDataActivity_ViewBinding<T extends CommonSelectDataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonSelectDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The field and the id have different names; the layout must use data_list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
