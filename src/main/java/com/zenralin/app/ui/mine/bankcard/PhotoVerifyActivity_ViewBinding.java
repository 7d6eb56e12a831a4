/*
 * Binds PhotoVerifyActivity's views and click handlers. The constructor looks up each required
 * view in the source and assigns the target's fields. It wires iv_photo, submit and
 * iv_bankCard_ocr to selectPhoto, submit and onClickOCR through debouncing listeners. It keeps
 * those three clickable views so that unbind can detach their listeners and drop every reference.
 * unbind works once; a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class PhotoVerifyActivity_ViewBinding<T extends PhotoVerifyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other two view fields serve the
   * same purpose.
   */
  private View view2131690424;

  private View view2131689922;

  private View view2131689752;

  @UiThread
  public PhotoVerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the layout lacks this id, so a
    // missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'selectPhoto'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view2131690424 = view;
    // The debouncing listener drops repeated clicks that come in quick succession, which keeps a
    // double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", LinearLayout.class);
    target.tv_upload_bankcard = Utils.findRequiredViewAsType(source, R.id.tv_upload_bankcard, "field 'tv_upload_bankcard'", TextView.class);
    target.et_card_number = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'et_card_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131689922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bankCard_ocr, "method 'onClickOCR'");
    view2131689752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOCR();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, which is how a repeat call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_photo = null;
    target.header_right = null;
    target.tv_upload_bankcard = null;
    target.et_card_number = null;

    view2131690424.setOnClickListener(null);
    view2131690424 = null;
    view2131689922.setOnClickListener(null);
    view2131689922 = null;
    view2131689752.setOnClickListener(null);
    view2131689752 = null;

    this.target = null;
  }
}
