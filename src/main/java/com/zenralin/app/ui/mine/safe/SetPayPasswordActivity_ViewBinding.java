/*
 * Connects SetPayPasswordActivity's annotated fields to the views in its layout by resource id,
 * and forwards clicks on the submit and send-code views to submit() and GetCode(). A required view
 * that is missing fails during binding. unbind() clears the fields and click listeners and may run
 * only once.
 */
package com.zenralin.app.ui.mine.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class SetPayPasswordActivity_ViewBinding<T extends SetPayPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so unbind can remove their listeners.
   */
  private View view2131689922;

  private View view2131689920;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mGetCode'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mCode'", EditText.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.idCard_number, "field 'mIdCard'", EditText.class);
    target.mNewPayPwd = Utils.findRequiredViewAsType(source, R.id.new_pay_pwd, "field 'mNewPayPwd'", EditText.class);
    // One lookup fills the mSubmit field and also receives the submit listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    view2131689922 = view;
    // The debouncing listener drops a second tap that arrives too soon after the first, which
    // helps stop a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.ll_idcard_in_paypwd = Utils.findRequiredViewAsType(source, R.id.ll_idcard_in_paypwd, "field 'll_idcard_in_paypwd'", LinearLayout.class);
    target.view_paypwd = Utils.findRequiredView(source, R.id.view_paypwd, "field 'view_paypwd'");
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
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGetCode = null;
    target.mCode = null;
    target.mIdCard = null;
    target.mNewPayPwd = null;
    target.mSubmit = null;
    target.ll_idcard_in_paypwd = null;
    target.view_paypwd = null;

    view2131689922.setOnClickListener(null);
    view2131689922 = null;
    view2131689920.setOnClickListener(null);
    view2131689920 = null;

    this.target = null;
  }
}
