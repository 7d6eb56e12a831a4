package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * Assigns a ProvinceActivity's mRegionList from region_list, which must be a RecyclerView or the
 * constructor throws naming the field. unbind nulls it and then target, so a second call throws.
 */
public class ProvinceActivity_ViewBinding<T extends ProvinceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProvinceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRegionList = Utils.findRequiredViewAsType(source, R.id.region_list, "field 'mRegionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegionList = null;

    this.target = null;
  }
}
