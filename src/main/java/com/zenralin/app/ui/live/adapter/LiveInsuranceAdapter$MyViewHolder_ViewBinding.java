/*
 * Binds the eight views of one insurance row into a MyViewHolder and clears them again. The
 * constructor fills the holder's fields from the inflated row, and unbind sets them back to null.
 * Unbind can run only once, because a second call finds target already null and throws.
 */
package com.zenralin.app.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LiveInsuranceAdapter$MyViewHolder_ViewBinding<T extends LiveInsuranceAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup searches source by id and throws if a view is missing or is of another class. The
   * quoted field text names the field in that error, so binding fails at once instead of leaving a
   * null field.
   */
  @UiThread
  public LiveInsuranceAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.insuranceSelcPic = Utils.findRequiredViewAsType(source, R.id.insurance_selc_pic, "field 'insuranceSelcPic'", ImageView.class);
    target.insuranceLeft = Utils.findRequiredViewAsType(source, R.id.insurance_left, "field 'insuranceLeft'", LinearLayout.class);
    target.insuranceName = Utils.findRequiredViewAsType(source, R.id.insurance_name, "field 'insuranceName'", TextView.class);
    target.insuranceCompensate = Utils.findRequiredViewAsType(source, R.id.insurance_compensate, "field 'insuranceCompensate'", TextView.class);
    target.insuranceSurrender = Utils.findRequiredViewAsType(source, R.id.insurance_surrender, "field 'insuranceSurrender'", TextView.class);
    target.insuranceArrow = Utils.findRequiredViewAsType(source, R.id.insurance_arrow, "field 'insuranceArrow'", ImageView.class);
    target.insuranceRight = Utils.findRequiredViewAsType(source, R.id.insurance_right, "field 'insuranceRight'", LinearLayout.class);
    target.insuranceLy = Utils.findRequiredViewAsType(source, R.id.insurance_ly, "field 'insuranceLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views.
    target.insuranceSelcPic = null;
    target.insuranceLeft = null;
    target.insuranceName = null;
    target.insuranceCompensate = null;
    target.insuranceSurrender = null;
    target.insuranceArrow = null;
    target.insuranceRight = null;
    target.insuranceLy = null;

    this.target = null;
  }
}
