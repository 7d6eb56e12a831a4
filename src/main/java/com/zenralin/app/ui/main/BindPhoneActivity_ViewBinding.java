/*
 * Butter Knife-style binding for BindPhoneActivity. It assigns the phone and code fields, then
 * finds the get-code and login views, assigns them, and attaches click listeners that call GetCode
 * and Login. It keeps both views so unbind can detach the listeners before nulling every field.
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

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View getCodeView;
  private View loginView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mCode'", EditText.class);
    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the same view serves as
    // both a field and a click target. castView then checks its type.
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'mGetCode' and method 'GetCode'");
    target.mGetCode = Utils.castView(view, R.id.login_get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // re-enabled on the main thread. A quick double tap therefore runs GetCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginButton' and method 'Login'");
    target.mLoginButton = Utils.castView(view, R.id.login_btn, "field 'mLoginButton'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mLoginButton = null;

    // Listeners are cleared before the references are dropped so the views no longer call back
    // into the target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
