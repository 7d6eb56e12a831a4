package com.zenralin.app.ui.home.calculation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class MustCost_ViewBinding<T extends MustCost> implements Unbinder {
  protected T target;

  @UiThread
  public MustCost_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycle_must_cost = Utils.findRequiredViewAsType(source, R.id.recycle_must_cost, "field 'recycle_must_cost'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycle_must_cost = null;

    this.target = null;
  }
}
