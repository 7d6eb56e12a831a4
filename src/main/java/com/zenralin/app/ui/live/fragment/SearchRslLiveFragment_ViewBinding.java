/*
 * Connects the two view fields of SearchRslLiveFragment to the views with matching ids in its
 * layout, and sets them back to null on unbind.
 */
package com.zenralin.app.ui.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class SearchRslLiveFragment_ViewBinding<T extends SearchRslLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchRslLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in the error.
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.rvResultList = Utils.findRequiredViewAsType(source, R.id.rvResultList, "field 'rvResultList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noResult = null;
    target.rvResultList = null;

    this.target = null;
  }
}
