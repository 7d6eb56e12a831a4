/*
 * Binds a CommonSuccessActivity's two TextView fields to views found under the given root, and
 * unbind later clears those fields and drops the target reference, so unbind works only once per
 * binding.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CommonSuccessActivity_ViewBinding<T extends CommonSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.success_txt = Utils.findRequiredViewAsType(source, R.id.success_txt, "field 'success_txt'", TextView.class);
    target.success_content = Utils.findRequiredViewAsType(source, R.id.success_content, "field 'success_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of the first unbind, a second call lands here and throws
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.success_txt = null;
    target.success_content = null;

    this.target = null;
  }
}
