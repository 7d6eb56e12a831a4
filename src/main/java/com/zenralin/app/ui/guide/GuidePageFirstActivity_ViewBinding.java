/*
 * Wires GuidePageFirstActivity to its layout. The constructor fills the four label fields and puts
 * debounced click listeners on four container views, each calling one handler method, and unbind
 * undoes all of it. The container views are kept in fields only so unbind can remove their
 * listeners. Bindings can be cleared once; after that the object cannot be reused.
 */
package com.zenralin.app.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class GuidePageFirstActivity_ViewBinding<T extends GuidePageFirstActivity> implements Unbinder {
  /**
   * Non-null while bound and null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View view2131690901;

  private View view2131690903;

  private View view2131690905;

  private View view2131690907;

  @UiThread
  public GuidePageFirstActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guide_prepare_buycar = Utils.findRequiredViewAsType(source, R.id.guide_prepare_buycar, "field 'guide_prepare_buycar'", TextView.class);
    target.guide_already_buycar = Utils.findRequiredViewAsType(source, R.id.guide_already_buycar, "field 'guide_already_buycar'", TextView.class);
    target.guide_transfer_car = Utils.findRequiredViewAsType(source, R.id.guide_transfer_car, "field 'guide_transfer_car'", TextView.class);
    target.guide_no_will = Utils.findRequiredViewAsType(source, R.id.guide_no_will, "field 'guide_no_will'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guide_prepare_buycar_ly, "method 'PrepareBuyCar'");
    view2131690901 = view;
    // Debouncing drops a click that follows another before clicks are re-enabled, so a double tap
    // does not open two guide pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PrepareBuyCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_already_buycar_ly, "method 'AlreadlyBuyCar'");
    view2131690903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AlreadlyBuyCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_transfer_car_ly, "method 'TansferCar'");
    view2131690905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TansferCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_no_will_ly, "method 'NoWill'");
    view2131690907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.NoWill();
      }
    });
  }

  /**
   * Calling this twice throws; the fields are nulled so the views can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guide_prepare_buycar = null;
    target.guide_already_buycar = null;
    target.guide_transfer_car = null;
    target.guide_no_will = null;

    // Removing the listeners drops their references to the activity.
    view2131690901.setOnClickListener(null);
    view2131690901 = null;
    view2131690903.setOnClickListener(null);
    view2131690903 = null;
    view2131690905.setOnClickListener(null);
    view2131690905 = null;
    view2131690907.setOnClickListener(null);
    view2131690907 = null;

    this.target = null;
  }
}
