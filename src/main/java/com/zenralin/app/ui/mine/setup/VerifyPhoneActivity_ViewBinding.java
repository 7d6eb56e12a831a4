/*
 * Wires a VerifyPhoneActivity to its layout: the constructor finds the code label, code input and
 * submit button under the given root view, stores them in the activity's fields, and attaches
 * debounced click listeners that call submit() and GetCode(). unbind() clears those fields and
 * listeners and may run only once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.zenralin.app.ui.mine.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class VerifyPhoneActivity_ViewBinding<T extends VerifyPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131689922;

  /**
   * Holds the send_code view, which gets a listener but no field on the activity, so this is
   * unbind()'s only way to reach it.
   */
  private View view2131689920;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mGetCode'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    view2131689922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "method 'GetCode'");
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GetCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGetCode = null;
    target.mCode = null;
    target.mSubmit = null;

    view2131689922.setOnClickListener(null);
    view2131689922 = null;
    view2131689920.setOnClickListener(null);
    view2131689920 = null;

    // Nulled last so that the check at the top of unbind() rejects any later call.
    this.target = null;
  }
}
