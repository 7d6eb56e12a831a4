/*
 * Connects DealerCostDialog's annotated fields and close handler to views found under a source
 * view, and disconnects them again. The constructor fills the five text fields and hooks the close
 * icon to costCancle. unbind nulls those fields, removes the listener and drops the target, so it
 * may run only once per binding.
 */
package com.zenralin.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class DealerCostDialog_ViewBinding<T extends DealerCostDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131690822;

  @UiThread
  public DealerCostDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPurchaseTax = Utils.findRequiredViewAsType(source, R.id.tv_purchase_tax, "field 'tvPurchaseTax'", TextView.class);
    target.tvSetupFee = Utils.findRequiredViewAsType(source, R.id.tv_setup_fee, "field 'tvSetupFee'", TextView.class);
    target.tvUseTax = Utils.findRequiredViewAsType(source, R.id.tv_use_tax, "field 'tvUseTax'", TextView.class);
    target.tvForceInsurance = Utils.findRequiredViewAsType(source, R.id.tv_force_insurance, "field 'tvForceInsurance'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cost_cancle, "method 'costCancle'");
    view2131690822 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid repeat tap does not call costCancle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.costCancle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPurchaseTax = null;
    target.tvSetupFee = null;
    target.tvUseTax = null;
    target.tvForceInsurance = null;
    target.tvTotal = null;

    view2131690822.setOnClickListener(null);
    view2131690822 = null;

    this.target = null;
  }
}
