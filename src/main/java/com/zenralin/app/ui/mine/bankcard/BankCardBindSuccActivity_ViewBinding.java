/*
 * Binds the seven view fields of a BankCardBindSuccActivity to views found under a given root
 * view, and clears them again on unbind. The constructor looks up each view by id and expected
 * type, and ButterKnife's Utils throws if a view is absent or has another type. unbind nulls every
 * field and then the stored target, so it can run only once per binding.
 */
package com.zenralin.app.ui.mine.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * Desc: BankCardBindSuccActivity
 */
public class BankCardBindSuccActivity_ViewBinding<T extends BankCardBindSuccActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public BankCardBindSuccActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The ll_unbank field is filled from the view with id header_right, not from an id of the same
    // name.
    target.ll_unbank = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'll_unbank'", LinearLayout.class);
    target.select_bank = Utils.findRequiredViewAsType(source, R.id.select_bank, "field 'select_bank'", LinearLayout.class);
    target.et_card_number = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'et_card_number'", EditText.class);
    target.iv_bank_header = Utils.findRequiredViewAsType(source, R.id.iv_bank_header, "field 'iv_bank_header'", ImageView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.iv_end_picture = Utils.findRequiredViewAsType(source, R.id.iv_end_picture, "field 'iv_end_picture'", ImageView.class);
    target.tv_bank_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_1, "field 'tv_bank_name_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call sees the null left by the first call and throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_unbank = null;
    target.select_bank = null;
    target.et_card_number = null;
    target.iv_bank_header = null;
    target.tv_bank_name = null;
    target.iv_end_picture = null;
    target.tv_bank_name_1 = null;

    // Cleared last, so the guard above only trips once every field has been released.
    this.target = null;
  }
}
