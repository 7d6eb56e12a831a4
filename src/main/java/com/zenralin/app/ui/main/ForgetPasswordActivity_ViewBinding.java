/*
 * Connects ForgetPasswordActivity's five view fields and three click handlers to the inflated
 * layout, and undoes both on unbind. The three clickable views are kept in fields so that unbind
 * can detach their listeners. Each listener is a DebouncingOnClickListener, which drops clicks
 * that arrive in rapid succession. The forget_cellphone view gets only a listener and no field.
 */
package com.zenralin.app.ui.main;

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

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131689758;

  private View view2131689759;

  private View view2131690034;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mCode'", EditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", EditText.class);
    // One lookup serves both the field and the listener, and the error message names both in case
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'mGetCode' and method 'GetCode'");
    target.mGetCode = Utils.castView(view, R.id.login_get_code, "field 'mGetCode'", TextView.class);
    view2131689758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginButton' and method 'Login'");
    target.mLoginButton = Utils.castView(view, R.id.login_btn, "field 'mLoginButton'", Button.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_cellphone, "method 'ForgetCellphone'");
    view2131690034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgetCellphone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;
    target.mCode = null;
    target.mLoginPassword = null;
    target.mGetCode = null;
    target.mLoginButton = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view2131689758.setOnClickListener(null);
    view2131689758 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131690034.setOnClickListener(null);
    view2131690034 = null;

    this.target = null;
  }
}
