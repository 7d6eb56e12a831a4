/*
 * Butter Knife binding that fills SearchRslUserFragment's three view fields from the inflated
 * layout and clears them on unbind. Each view is found by id and cast to its field's type, and
 * findRequiredViewAsType throws if the id is absent from the layout.
 */
package com.zenralin.app.ui.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class SearchRslUserFragment_ViewBinding<T extends SearchRslUserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchRslUserFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
    target.rvResultList = Utils.findRequiredViewAsType(source, R.id.rvResultList, "field 'rvResultList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noResult = null;
    target.rlResult = null;
    target.rvResultList = null;

    // Dropping the reference releases the fragment from this binding object.
    this.target = null;
  }
}
