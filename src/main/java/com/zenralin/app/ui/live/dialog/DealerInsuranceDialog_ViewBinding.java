package com.zenralin.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * Wires the insurance list and its cancel and confirm buttons to the dialog.
 */
public class DealerInsuranceDialog_ViewBinding<T extends DealerInsuranceDialog> implements Unbinder {
  protected T target;

  private View view2131690822;

  private View view2131690828;

  @UiThread
  public DealerInsuranceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if recyclerView_cost is missing from the layout or is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_cost, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cost_cancle, "method 'costCancle'");
    view2131690822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.costCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_insurance_confirm, "method 'costOk'");
    view2131690828 = view;
    // The debouncing listener drops a rapid repeat click, so costOk is not run twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.costOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Both listeners are cleared so the views no longer hold the dialog.
    view2131690822.setOnClickListener(null);
    view2131690822 = null;
    view2131690828.setOnClickListener(null);
    view2131690828 = null;

    this.target = null;
  }
}
