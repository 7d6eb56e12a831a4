/*
 * Butter Knife-style view binding for AllEvaluateActivity. The constructor finds three required
 * views under the source view and assigns them to the target's fields. unbind sets those fields to
 * null and drops the target reference.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.NoScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllEvaluateActivity_ViewBinding<T extends AllEvaluateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllEvaluateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_all_evaluate, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.evaluateList = Utils.findRequiredViewAsType(source, R.id.list_all_evaluate, "field 'evaluateList'", NoScrollListView.class);
    target.no_data_pingjia = Utils.findRequiredViewAsType(source, R.id.no_data_pingjia, "field 'no_data_pingjia'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.evaluateList = null;
    target.no_data_pingjia = null;

    this.target = null;
  }
}
