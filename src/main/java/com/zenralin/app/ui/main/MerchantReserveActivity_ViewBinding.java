/*
 * Connects a MerchantReserveActivity to its inflated views and click handlers, and undoes that
 * later. The constructor looks up seven required views and stores them in the target's fields. It
 * then attaches ButterKnife debouncing click listeners to three more views, which call ryTime,
 * ryNumber and BtnCommit on the target. unbind reverses all of this in the same order and finally
 * nulls the target, so it can run only once.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class MerchantReserveActivity_ViewBinding<T extends MerchantReserveActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can detach their listeners; the target has no
   * fields for them.
   */
  private View ryTimeView;

  private View ryNumberView;

  private View btnCommitView;

  @UiThread
  public MerchantReserveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.merechant_pic = Utils.findRequiredViewAsType(source, R.id.merechant_pic, "field 'merechant_pic'", ImageView.class);
    target.merechant_name_top = Utils.findRequiredViewAsType(source, R.id.merechant_name_top, "field 'merechant_name_top'", TextView.class);
    target.merechant_per_price_top = Utils.findRequiredViewAsType(source, R.id.merechant_per_price_top, "field 'merechant_per_price_top'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_cellphone = Utils.findRequiredViewAsType(source, R.id.et_cellphone, "field 'et_cellphone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ry_time, "method 'ryTime'");
    ryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ryTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_number, "method 'ryNumber'");
    ryNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ryNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'BtnCommit'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnCommit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check after the last line of the first call nulled target, so
    // it throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.merechant_pic = null;
    target.merechant_name_top = null;
    target.merechant_per_price_top = null;
    target.tv_time = null;
    target.tv_number = null;
    target.et_name = null;
    target.et_cellphone = null;

    // Detaching each listener drops the anonymous class, which captures target, before the view
    // reference itself is released.
    ryTimeView.setOnClickListener(null);
    ryTimeView = null;
    ryNumberView.setOnClickListener(null);
    ryNumberView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
