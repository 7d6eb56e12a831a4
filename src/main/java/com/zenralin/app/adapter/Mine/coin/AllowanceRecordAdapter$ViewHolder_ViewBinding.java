/*
 * Finds the three record TextViews of AllowanceRecordAdapter.ViewHolder by id and stores them in
 * its fields. unbind nulls those fields again.
 */
package com.zenralin.app.adapter.Mine.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class AllowanceRecordAdapter$ViewHolder_ViewBinding<T extends AllowanceRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllowanceRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so a missing or wrongly typed view in the layout makes Butter
    // Knife throw while binding.
    target.tvRecordDate = Utils.findRequiredViewAsType(source, R.id.tvRecordDate, "field 'tvRecordDate'", TextView.class);
    target.tvRecordPrice = Utils.findRequiredViewAsType(source, R.id.tvRecordPrice, "field 'tvRecordPrice'", TextView.class);
    target.tvRecordStatus = Utils.findRequiredViewAsType(source, R.id.tvRecordStatus, "field 'tvRecordStatus'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecordDate = null;
    target.tvRecordPrice = null;
    target.tvRecordStatus = null;

    this.target = null;
  }
}
