/*
 * Connects the views of a BuyCarCalculationActivity layout to that activity's fields and sends
 * clicks on some of those views to its handler methods. The constructor finds each required view
 * by id in the source view and casts it to the field's widget type. For each clickable view it
 * keeps the view in a private field and attaches a DebouncingOnClickListener that calls one method
 * on the target. unbind is meant to be called once, after construction: it nulls the target's view
 * fields, removes every stored listener and drops the target. A second call throws
 * IllegalStateException.
 */
package com.zenralin.app.ui.home.calculation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class BuyCarCalculationActivity_ViewBinding<T extends BuyCarCalculationActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set in the constructor and set to null at the
   * end of unbind, and that null is what marks a repeated unbind.
   */
  protected T target;

  /**
   * Each view field here holds one clicked view, so that unbind can remove its listener. There are
   * eight fields and eight click handlers, and the constructor assigns every one of them, so
   * unbind uses them without null checks.
   */
  private View view2131689763;

  private View view2131689765;

  private View view2131689777;

  private View view2131689780;

  private View view2131689782;

  private View view2131689784;

  private View view2131689786;

  private View view2131689774;

  @UiThread
  public BuyCarCalculationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method. That way the lookup error points at
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.buycar_full_payment_ly, "field 'buycar_full_payment_ly' and method 'FullPayment'");
    // castView checks the found view against LinearLayout and fails with this description if the
    // layout declares a different widget type.
    target.buycar_full_payment_ly = Utils.castView(view, R.id.buycar_full_payment_ly, "field 'buycar_full_payment_ly'", LinearLayout.class);
    view2131689763 = view;
    // The debouncing listener suppresses repeated clicks in quick succession. A burst of fast taps
    // on this row calls FullPayment once instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FullPayment();
      }
    });
    target.buycar_full_payment = Utils.findRequiredViewAsType(source, R.id.buycar_full_payment, "field 'buycar_full_payment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buycar_loan_payment_ly, "field 'buycar_loan_payment_ly' and method 'LoanPayment'");
    target.buycar_loan_payment_ly = Utils.castView(view, R.id.buycar_loan_payment_ly, "field 'buycar_loan_payment_ly'", LinearLayout.class);
    view2131689765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoanPayment();
      }
    });
    target.buycar_loan_payment = Utils.findRequiredViewAsType(source, R.id.buycar_loan_payment, "field 'buycar_loan_payment'", TextView.class);
    // Views bound with findRequiredViewAsType and no method get no listener, so no view field is
    // kept for them. unbind only nulls them on the target.
    target.buycar_loan_detail_ly = Utils.findRequiredViewAsType(source, R.id.buycar_loan_detail_ly, "field 'buycar_loan_detail_ly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buycar_loan_bank_ly, "field 'buycar_loan_bank_ly' and method 'LoanBank'");
    target.buycar_loan_bank_ly = Utils.castView(view, R.id.buycar_loan_bank_ly, "field 'buycar_loan_bank_ly'", LinearLayout.class);
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoanBank();
      }
    });
    target.buycar_loan_detail_ly2 = Utils.findRequiredViewAsType(source, R.id.buycar_loan_detail_ly2, "field 'buycar_loan_detail_ly2'", LinearLayout.class);
    target.calculation_car_tv = Utils.findRequiredViewAsType(source, R.id.calculation_car_tv, "field 'calculation_car_tv'", TextView.class);
    target.calculation_car_price = Utils.findRequiredViewAsType(source, R.id.calculation_car_price, "field 'calculation_car_price'", EditText.class);
    target.buycar_loan_bank_tv = Utils.findRequiredViewAsType(source, R.id.buycar_loan_bank_tv, "field 'buycar_loan_bank_tv'", TextView.class);
    target.buycar_pay_ratio = Utils.findRequiredViewAsType(source, R.id.buycar_pay_ratio, "field 'buycar_pay_ratio'", TextView.class);
    target.buycar_refund_age_tv = Utils.findRequiredViewAsType(source, R.id.buycar_refund_age_tv, "field 'buycar_refund_age_tv'", TextView.class);
    target.sanjaio_left = Utils.findRequiredViewAsType(source, R.id.sanjaio_left, "field 'sanjaio_left'", ImageView.class);
    target.sanjaio_right = Utils.findRequiredViewAsType(source, R.id.sanjaio_right, "field 'sanjaio_right'", ImageView.class);
    target.susidy_all_price = Utils.findRequiredViewAsType(source, R.id.susidy_all_price, "field 'susidy_all_price'", TextView.class);
    target.susidy_quarter_price_1 = Utils.findRequiredViewAsType(source, R.id.susidy_quarter_price_1, "field 'susidy_quarter_price_1'", TextView.class);
    target.susidy_quarter_price_2 = Utils.findRequiredViewAsType(source, R.id.susidy_quarter_price_2, "field 'susidy_quarter_price_2'", TextView.class);
    target.susidy_quarter_price_3 = Utils.findRequiredViewAsType(source, R.id.susidy_quarter_price_3, "field 'susidy_quarter_price_3'", TextView.class);
    target.buycar_insurance = Utils.findRequiredViewAsType(source, R.id.buycar_insurance, "field 'buycar_insurance'", TextView.class);
    target.must_cost = Utils.findRequiredViewAsType(source, R.id.must_cost, "field 'must_cost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buycar_pay_ratio_ry, "field 'buycar_pay_ratio_ry' and method 'payRatio'");
    target.buycar_pay_ratio_ry = Utils.castView(view, R.id.buycar_pay_ratio_ry, "field 'buycar_pay_ratio_ry'", RelativeLayout.class);
    view2131689780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payRatio();
      }
    });
    view = Utils.findRequiredView(source, R.id.buycar_refund_age, "field 'buycar_refund_age' and method 'RefundAge'");
    target.buycar_refund_age = Utils.castView(view, R.id.buycar_refund_age, "field 'buycar_refund_age'", RelativeLayout.class);
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RefundAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.buycar_must_cost, "field 'buycar_must_cost' and method 'MustCost'");
    target.buycar_must_cost = Utils.castView(view, R.id.buycar_must_cost, "field 'buycar_must_cost'", RelativeLayout.class);
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MustCost();
      }
    });
    view = Utils.findRequiredView(source, R.id.buycar_insurance_ry, "field 'buycar_insurance_ry' and method 'BusinessInsurance'");
    target.buycar_insurance_ry = Utils.castView(view, R.id.buycar_insurance_ry, "field 'buycar_insurance_ry'", RelativeLayout.class);
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BusinessInsurance();
      }
    });
    // This row is bound only for its click handler and the target gets no field for it. unbind
    // therefore has only its listener to clear.
    view = Utils.findRequiredView(source, R.id.calculation_car_ly, "method 'selectCar'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so that the null check and every assignment below work on
    // the same reference.
    T target = this.target;
    // A null target means unbind has already run. The second call fails here, before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means the activity no longer holds these views after unbinding.
    target.buycar_full_payment_ly = null;
    target.buycar_full_payment = null;
    target.buycar_loan_payment_ly = null;
    target.buycar_loan_payment = null;
    target.buycar_loan_detail_ly = null;
    target.buycar_loan_bank_ly = null;
    target.buycar_loan_detail_ly2 = null;
    target.calculation_car_tv = null;
    target.calculation_car_price = null;
    target.buycar_loan_bank_tv = null;
    target.buycar_pay_ratio = null;
    target.buycar_refund_age_tv = null;
    target.sanjaio_left = null;
    target.sanjaio_right = null;
    target.susidy_all_price = null;
    target.susidy_quarter_price_1 = null;
    target.susidy_quarter_price_2 = null;
    target.susidy_quarter_price_3 = null;
    target.buycar_insurance = null;
    target.must_cost = null;
    target.buycar_pay_ratio_ry = null;
    target.buycar_refund_age = null;
    target.buycar_must_cost = null;
    target.buycar_insurance_ry = null;

    // Removing the listeners drops the anonymous listener objects, each of which refers to target,
    // from the views.
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;

    // This is cleared last, after every other step, and it is the flag that the check at the top
    // reads.
    this.target = null;
  }
}
