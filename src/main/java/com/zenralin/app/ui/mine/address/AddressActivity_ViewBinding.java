/*
 * Binds AddressActivity's views and click handlers. The four input and text fields are looked up
 * by id only. The two image views are both assigned to fields and given listeners that call addFm
 * and addZm, while the province row and submit button get listeners without fields. Every view
 * that gets a listener is kept in its own field so that unbind can detach it. unbind nulls all
 * bound fields, removes the four listeners, and throws if it is called a second time.
 */
package com.zenralin.app.ui.mine.address;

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

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one view whose click listener must be removed in unbind.
   */
  private View view2131689682;

  private View view2131689681;

  private View view2131689677;

  private View view2131689683;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_identity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'et_identity'", EditText.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    // One local is reused for every lookup that also needs a listener.
    View view;
    // A single lookup serves both the field and the click handler; the cast fails if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_fm, "field 'iv_fm' and method 'addFm'");
    target.iv_fm = Utils.castView(view, R.id.iv_fm, "field 'iv_fm'", ImageView.class);
    view2131689682 = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so a double tap does not open two pickers or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zm, "field 'iv_zm' and method 'addZm'");
    target.iv_zm = Utils.castView(view, R.id.iv_zm, "field 'iv_zm'", ImageView.class);
    view2131689681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addZm();
      }
    });
    // This view is bound only for its click, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.rl_select_province, "method 'selectAddress'");
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131689683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tv_province = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_identity = null;
    target.et_detail = null;
    target.iv_fm = null;
    target.iv_zm = null;

    // Removing the listeners drops the views' references to the activity before the field is
    // cleared.
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131689681.setOnClickListener(null);
    view2131689681 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689683.setOnClickListener(null);
    view2131689683 = null;

    this.target = null;
  }
}
