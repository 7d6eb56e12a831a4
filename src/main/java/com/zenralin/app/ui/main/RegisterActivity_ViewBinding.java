/*
 * Wires the register screen's views into a RegisterActivity using ButterKnife. The constructor
 * finds each required view in the source hierarchy, stores it in the activity's fields, and
 * attaches click handlers that call GetCode, Login and terms on the activity. unbind reverses all
 * of it and can run only once per binding instance.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener; the terms view has no
   * field on the activity, so this is its only reference.
   */
  private View getCodeView;

  private View loginButtonView;

  private View termsView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mCode'", EditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", EditText.class);
    // One view serves both the mGetCode field and the GetCode click method. The description string
    // only feeds the exception message thrown when the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.login_get_code, "field 'mGetCode' and method 'GetCode'");
    target.mGetCode = Utils.castView(view, R.id.login_get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so GetCode is not run twice by a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginButton' and method 'Login'");
    target.mLoginButton = Utils.castView(view, R.id.login_btn, "field 'mLoginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login();
      }
    });
    // Only a click method is bound here, so nothing on the target is assigned for this id.
    view = Utils.findRequiredView(source, R.id.login_terms, "method 'terms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.terms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;
    target.mCode = null;
    target.mLoginPassword = null;
    target.mGetCode = null;
    target.mLoginButton = null;

    // Removing the listeners matters because each anonymous listener captures target; leaving them
    // attached would keep the activity reachable from its views.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    termsView.setOnClickListener(null);
    termsView = null;

    this.target = null;
  }
}
