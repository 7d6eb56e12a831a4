/*
 * Connects a BusinessInsuranceActivity's fields to its layout views using ButterKnife. The
 * constructor finds three required views inside the source view and stores them on the target.
 * Debounced taps on the company row call target.InsuranceCompany(). unbind() undoes this a single
 * time by clearing the fields and the row's listener; calling it again throws
 * IllegalStateException.
 */
package com.zenralin.app.ui.home.calculation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class BusinessInsuranceActivity_ViewBinding<T extends BusinessInsuranceActivity> implements Unbinder {
  protected T target;

  /**
   * The row is also held here, so unbind can still detach its listener after the target field has
   * been nulled.
   */
  private View insuranceCompanyLyView;

  @UiThread
  public BusinessInsuranceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same looked-up view is cast into the target field and also kept in view, so the listener
    // and the unbind cleanup attach to one instance.
    target.insurance_company_ly = Utils.castView(view = Utils.findRequiredView(source, R.id.insurance_company_ly, "field 'insurance_company_ly' and method 'InsuranceCompany'"), R.id.insurance_company_ly, "field 'insurance_company_ly'", LinearLayout.class);
    insuranceCompanyLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.InsuranceCompany();
      }
    });
    target.insurance_company_name = Utils.findRequiredViewAsType(source, R.id.insurance_company_name, "field 'insurance_company_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview_insurance, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.insurance_company_ly = null;
    target.insurance_company_name = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class's hold on the target, so the activity is no
    // longer reachable through the view.
    insuranceCompanyLyView.setOnClickListener(null);
    insuranceCompanyLyView = null;

    this.target = null;
  }
}
