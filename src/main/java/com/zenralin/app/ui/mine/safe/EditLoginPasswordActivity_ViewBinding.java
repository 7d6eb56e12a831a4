/*
 * Connects EditLoginPasswordActivity's views to its fields and routes clicks on the submit view to
 * submit(). The constructor looks up each ID in source and fails if a required view is missing or
 * has the wrong type. unbind reverses this and may run only once.
 */
package com.zenralin.app.ui.mine.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class EditLoginPasswordActivity_ViewBinding<T extends EditLoginPasswordActivity> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public EditLoginPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one double
    // tap does not call submit() twice.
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
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mSubmit = null;

    // Removing the listener stops the view from holding the activity through the click callback.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
