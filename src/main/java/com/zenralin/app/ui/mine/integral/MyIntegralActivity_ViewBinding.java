/*
 * Connects MyIntegralActivity's annotated fields and click methods to the views under a given
 * root. The constructor looks up each required view by id, casts it to the field's type and stores
 * it on the target, then attaches debounced click listeners that call rule and goSign. unbind
 * reverses this, clearing the fields and both listeners, and can run only once.
 */
package com.zenralin.app.ui.mine.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class MyIntegralActivity_ViewBinding<T extends MyIntegralActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the integral_rule view.
   */
  private View view2131690314;

  /**
   * Kept so unbind can remove the listener from the go_sign view.
   */
  private View view2131690320;

  @UiThread
  public MyIntegralActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw, with the quoted field name
    // in its message.
    target.tv_my_integral = Utils.findRequiredViewAsType(source, R.id.my_integral, "field 'tv_my_integral'", TextView.class);
    target.mIntegralList = Utils.findRequiredViewAsType(source, R.id.integral_list, "field 'mIntegralList'", RecyclerView.class);
    target.mNoIntegral = Utils.findRequiredViewAsType(source, R.id.no_integral, "field 'mNoIntegral'", RelativeLayout.class);
    target.no_has_integral = Utils.findRequiredViewAsType(source, R.id.no_has_integral, "field 'no_has_integral'", RelativeLayout.class);
    target.has_integral = Utils.findRequiredViewAsType(source, R.id.has_integral, "field 'has_integral'", LinearLayout.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.integral_rule, "method 'rule'");
    view2131690314 = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap calls
    // rule once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_sign, "method 'goSign'");
    view2131690320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSign();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_my_integral = null;
    target.mIntegralList = null;
    target.mNoIntegral = null;
    target.no_has_integral = null;
    target.has_integral = null;
    target.header_right = null;

    view2131690314.setOnClickListener(null);
    view2131690314 = null;
    view2131690320.setOnClickListener(null);
    view2131690320 = null;

    // Clearing target last makes a second unbind call throw above.
    this.target = null;
  }
}
