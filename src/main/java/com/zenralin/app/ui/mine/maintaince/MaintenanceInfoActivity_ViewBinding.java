package com.zenralin.app.ui.mine.maintaince;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class MaintenanceInfoActivity_ViewBinding<T extends MaintenanceInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MaintenanceInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyelerView = Utils.findRequiredViewAsType(source, R.id.recyeler_view, "field 'recyelerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyelerView = null;

    this.target = null;
  }
}
