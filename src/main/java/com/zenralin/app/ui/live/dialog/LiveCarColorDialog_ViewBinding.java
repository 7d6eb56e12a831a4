/*
 * Connects LiveCarColorDialog's annotated views and click handlers to views under a source view,
 * and undoes this in unbind. The close icon and OK button are each found once, cast into their
 * fields and given a listener, while the grid is only assigned to its field. unbind clears all
 * three fields, removes both listeners and drops the target, so a second call fails.
 */
package com.zenralin.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LiveCarColorDialog_ViewBinding<T extends LiveCarColorDialog> implements Unbinder {
  protected T target;

  private View view2131690822;

  private View view2131690669;

  @UiThread
  public LiveCarColorDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivCostCancle field and the costCancle handler, and castView
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_cost_cancle, "field 'ivCostCancle' and method 'costCancle'");
    target.ivCostCancle = Utils.castView(view, R.id.iv_cost_cancle, "field 'ivCostCancle'", ImageView.class);
    view2131690822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.costCancle();
      }
    });
    target.colorRecyeler = Utils.findRequiredViewAsType(source, R.id.color_recyeler, "field 'colorRecyeler'", RecyclerView.class);
    // The OK button follows the same pattern: one view becomes the btnOk field and also triggers
    // the btnOk handler.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'btnOk'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131690669 = view;
    // The debouncing listener drops a rapid repeat tap, so the callback and dismiss in btnOk are
    // not run twice for one quick double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so calling unbind again stops here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCostCancle = null;
    target.colorRecyeler = null;
    target.btnOk = null;

    view2131690822.setOnClickListener(null);
    view2131690822 = null;
    view2131690669.setOnClickListener(null);
    view2131690669 = null;

    this.target = null;
  }
}
