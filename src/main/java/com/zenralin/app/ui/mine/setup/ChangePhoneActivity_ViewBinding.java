/*
 * Connects the ChangePhoneActivity fields to their views in the source layout and sends clicks on
 * the submit and send_code views to submit and GetCode. The submit view is looked up once and
 * serves both as the mSubmit field and as a click target. unbind nulls every bound field and
 * detaches both listeners, and it may run only once per binding.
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

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Views that have listeners are held here so unbind can detach them.
   */
  private View view2131689922;

  private View view2131689920;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mNewPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'mNewPhone'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mGetCode'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    view2131689922 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // send_code is used only for its click, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.send_code, "method 'GetCode'");
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GetCode();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mNewPhone = null;
    target.mGetCode = null;
    target.mCode = null;
    target.mSubmit = null;

    view2131689922.setOnClickListener(null);
    view2131689922 = null;
    view2131689920.setOnClickListener(null);
    view2131689920 = null;

    this.target = null;
  }
}
