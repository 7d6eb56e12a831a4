/*
 * Binds FailureActivity's commit button and two text views from a root view, and sends clicks on
 * the button to resubmit. The button is also kept in a field of this binding, so unbind can remove
 * its click listener besides nulling the activity's fields. After unbind the target is null and a
 * further call throws.
 */
package com.zenralin.app.ui.mine.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * Desc: FailureActivity
 */
public class FailureActivity_ViewBinding<T extends FailureActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the commit button so unbind can detach the listener set in the constructor.
   */
  private View view2131689941;

  @UiThread
  public FailureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the commit field and the resubmit click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'resubmit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    view2131689941 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a double tap should not
    // send two resubmit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resubmit();
      }
    });
    target.tv_contents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tv_contents'", TextView.class);
    target.tv_audit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tv_audit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commit = null;
    target.tv_contents = null;
    target.tv_audit = null;

    // The listener is removed before the reference is dropped, so the button no longer holds a
    // callback into the activity.
    view2131689941.setOnClickListener(null);
    view2131689941 = null;

    this.target = null;
  }
}
