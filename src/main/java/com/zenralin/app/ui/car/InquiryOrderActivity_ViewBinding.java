/*
 * Connects an InquiryOrderActivity's view fields to views found under a source view, wires four
 * click handlers, and undoes both on unbind. The constructor looks up each required view by
 * resource id, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps the view in a private field, so that unbind can later detach the listener. Unbind
 * clears every bound field, removes the listeners and drops the target, and a second call throws.
 */
package com.zenralin.app.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class InquiryOrderActivity_ViewBinding<T extends InquiryOrderActivity> implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This field and the three below are kept only so unbind can remove the click listeners attached
   * in the constructor.
   */
  private View view2131690080;

  private View view2131690088;

  private View view2131690090;

  private View view2131690092;

  @UiThread
  public InquiryOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_merchant, "field 'select_merchant' and method 'selectMerchant'");
    target.select_merchant = Utils.castView(view, R.id.select_merchant, "field 'select_merchant'", LinearLayout.class);
    view2131690080 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls selectMerchant
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMerchant();
      }
    });
    target.merchant_arrow = Utils.findRequiredViewAsType(source, R.id.merchant_arrow, "field 'merchant_arrow'", ImageView.class);
    target.inquiry_merchant_name = Utils.findRequiredViewAsType(source, R.id.inquiry_merchant_name, "field 'inquiry_merchant_name'", TextView.class);
    target.inquiry_car_name = Utils.findRequiredViewAsType(source, R.id.inquiry_car_name, "field 'inquiry_car_name'", TextView.class);
    target.inquiry_name = Utils.findRequiredViewAsType(source, R.id.inquiry_user_name, "field 'inquiry_name'", EditText.class);
    target.inquiry_phone = Utils.findRequiredViewAsType(source, R.id.inquiry_phone, "field 'inquiry_phone'", EditText.class);
    target.inquery_target_ly = Utils.findRequiredViewAsType(source, R.id.inquery_target_ly, "field 'inquery_target_ly'", LinearLayout.class);
    // The yes and no containers share one handler, selectTarget, which receives the tapped view so
    // the activity can tell which one was chosen.
    view = Utils.findRequiredView(source, R.id.inquery_target_yes_ly, "field 'inquery_target_yes_ly' and method 'selectTarget'");
    target.inquery_target_yes_ly = Utils.castView(view, R.id.inquery_target_yes_ly, "field 'inquery_target_yes_ly'", LinearLayout.class);
    view2131690088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTarget(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquery_target_no_ly, "field 'inquery_target_no_ly' and method 'selectTarget'");
    target.inquery_target_no_ly = Utils.castView(view, R.id.inquery_target_no_ly, "field 'inquery_target_no_ly'", LinearLayout.class);
    view2131690090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTarget(p0);
      }
    });
    target.inquery_target_yes = Utils.findRequiredViewAsType(source, R.id.inquery_target_yes, "field 'inquery_target_yes'", ImageView.class);
    target.inquery_target_no = Utils.findRequiredViewAsType(source, R.id.inquery_target_no, "field 'inquery_target_no'", ImageView.class);
    target.inquery_target_city = Utils.findRequiredViewAsType(source, R.id.inquery_target_city, "field 'inquery_target_city'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // The submit button is both stored on the target and wired to submitInquiry.
    view = Utils.findRequiredView(source, R.id.submit_inquiry, "field 'submit_inquiry' and method 'submitInquiry'");
    target.submit_inquiry = Utils.castView(view, R.id.submit_inquiry, "field 'submit_inquiry'", Button.class);
    view2131690092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitInquiry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes repeated unbind calls throw instead of reaching the listener fields, which
    // are null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.select_merchant = null;
    target.merchant_arrow = null;
    target.inquiry_merchant_name = null;
    target.inquiry_car_name = null;
    target.inquiry_name = null;
    target.inquiry_phone = null;
    target.inquery_target_ly = null;
    target.inquery_target_yes_ly = null;
    target.inquery_target_no_ly = null;
    target.inquery_target_yes = null;
    target.inquery_target_no = null;
    target.inquery_target_city = null;
    target.tip = null;
    target.submit_inquiry = null;

    // The anonymous listeners capture target, so removing them from the views ends those
    // references.
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
    view2131690088.setOnClickListener(null);
    view2131690088 = null;
    view2131690090.setOnClickListener(null);
    view2131690090 = null;
    view2131690092.setOnClickListener(null);
    view2131690092 = null;

    // Clearing target last is what makes any later unbind call hit the guard above.
    this.target = null;
  }
}
