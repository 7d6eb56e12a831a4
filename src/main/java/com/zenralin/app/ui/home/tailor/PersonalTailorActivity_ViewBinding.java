/*
 * Looks up the views of a PersonalTailorActivity by id inside a source view, assigns them to its
 * fields, and routes clicks on five of them to its handler methods. The constructor does all the
 * binding. unbind undoes it: it clears the fields, removes the click listeners through the
 * retained view references, and then drops the target.
 */
package com.zenralin.app.ui.home.tailor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class PersonalTailorActivity_ViewBinding<T extends PersonalTailorActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a second unbind call finds it null and throws.
   */
  protected T target;

  /**
   * References to the five clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131690409;

  private View view2131689675;

  private View view2131689676;

  private View view2131690421;

  private View view2131690423;

  @UiThread
  public PersonalTailorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.select_car, "field 'selest_car' and method 'selectCar'");
    target.selest_car = Utils.castView(view, R.id.select_car, "field 'selest_car'", RelativeLayout.class);
    view2131690409 = view;
    // Clicks go through DebouncingOnClickListener before reaching the handler method, so rapid
    // repeated taps are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCar();
      }
    });
    target.have_select = Utils.findRequiredViewAsType(source, R.id.have_select, "field 'have_select'", LinearLayout.class);
    // The name and phone fields both call the same OnClick, passing the clicked view so it can
    // switch on the view's id.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mName' and method 'OnClick'");
    target.mName = Utils.castView(view, R.id.et_name, "field 'mName'", EditText.class);
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mPhone' and method 'OnClick'");
    target.mPhone = Utils.castView(view, R.id.et_phone, "field 'mPhone'", EditText.class);
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_city_ry, "field 'select_city_ry' and method 'selectCity'");
    target.select_city_ry = Utils.castView(view, R.id.select_city_ry, "field 'select_city_ry'", RelativeLayout.class);
    view2131690421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_ok, "field 'mButton' and method 'submitOk'");
    target.mButton = Utils.castView(view, R.id.submit_ok, "field 'mButton'", Button.class);
    view2131690423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOk();
      }
    });
    target.person_car_name = Utils.findRequiredViewAsType(source, R.id.person_car_name, "field 'person_car_name'", TextView.class);
    target.person_nationality = Utils.findRequiredViewAsType(source, R.id.person_nationality, "field 'person_nationality'", TextView.class);
    target.person_rank = Utils.findRequiredViewAsType(source, R.id.person_rank, "field 'person_rank'", TextView.class);
    target.person_discharge = Utils.findRequiredViewAsType(source, R.id.person_discharge, "field 'person_discharge'", TextView.class);
    target.person_seat_count = Utils.findRequiredViewAsType(source, R.id.person_seat_count, "field 'person_seat_count'", TextView.class);
    target.select_city_tv = Utils.findRequiredViewAsType(source, R.id.select_city_tv, "field 'select_city_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because the view references below would already be null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selest_car = null;
    target.have_select = null;
    target.mName = null;
    target.mPhone = null;
    target.select_city_ry = null;
    target.mButton = null;
    target.person_car_name = null;
    target.person_nationality = null;
    target.person_rank = null;
    target.person_discharge = null;
    target.person_seat_count = null;
    target.select_city_tv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that call back into the target.
    view2131690409.setOnClickListener(null);
    view2131690409 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
    view2131690421.setOnClickListener(null);
    view2131690421 = null;
    view2131690423.setOnClickListener(null);
    view2131690423 = null;

    this.target = null;
  }
}
