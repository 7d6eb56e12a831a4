/*
 * Wires AssessOrderActivity's submit button to its submit method and removes that wiring in
 * unbind; the constructor must run on the UI thread before any click, and unbind may run only
 * once.
 */
package com.zenralin.app.ui.PaymentOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class AssessOrderActivity_ViewBinding<T extends AssessOrderActivity> implements Unbinder {
  protected T target;

  private View btnSubmitCommentView;

  @UiThread
  public AssessOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description ends up in the exception thrown when the layout has no
    // btn_submit_comment view.
    view = Utils.findRequiredView(source, R.id.btn_submit_comment, "method 'submit'");
    btnSubmitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnSubmitCommentView.setOnClickListener(null);
    btnSubmitCommentView = null;

    this.target = null;
  }
}
