/*
 * Butter Knife binding for PreferentialChooseActivity. The constructor finds the list and the two
 * containers (with data, without data) in the source view and assigns them to the activity's
 * fields, failing if an id is missing or has the wrong view type. unbind nulls those fields and
 * drops the target, and a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class PreferentialChooseActivity_ViewBinding<T extends PreferentialChooseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PreferentialChooseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.preferentialChooseRv = Utils.findRequiredViewAsType(source, R.id.id_rv_preferential_choose, "field 'preferentialChooseRv'", RecyclerView.class);
    target.rlHaveData = Utils.findRequiredViewAsType(source, R.id.rl_have_data, "field 'rlHaveData'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.preferentialChooseRv = null;
    target.rlHaveData = null;
    target.rlNoData = null;

    this.target = null;
  }
}
