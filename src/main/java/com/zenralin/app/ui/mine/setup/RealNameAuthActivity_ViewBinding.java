/*
 * Binds RealNameAuthActivity's view fields by id from a source view and connects the two OCR
 * containers to ocrFront and ocrBack. The constructor must run before the activity touches any
 * bound field. Each lookup fails at bind time if its id is missing or has the wrong type, and the
 * error message names the field. unbind reverses the work: it nulls every field, detaches both
 * click listeners and clears target, so a second call throws.
 */
package com.zenralin.app.ui.mine.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class RealNameAuthActivity_ViewBinding<T extends RealNameAuthActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners from the same two views.
   */
  private View rlOcrFrontView;
  private View rlOcrBackView;

  @UiThread
  public RealNameAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

      // Fields declared as plain View need no cast; the others are checked against the field's
      // declared class.
      target.view_top_padding = Utils.findRequiredView(source, R.id.view_top_padding, "field 'view_top_padding'");
    target.auth_bg = Utils.findRequiredViewAsType(source, R.id.auth_bg, "field 'auth_bg'", RelativeLayout.class);
    target.auth_img = Utils.findRequiredViewAsType(source, R.id.auth_img, "field 'auth_img'", ImageView.class);
    target.auth_name = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'auth_name'", TextView.class);
    target.ly_card_succ = Utils.findRequiredViewAsType(source, R.id.ly_card_succ, "field 'ly_card_succ'", LinearLayout.class);
    target.ident_status_line = Utils.findRequiredView(source, R.id.ident_status_line, "field 'ident_status_line'");
    target.name_idcard = Utils.findRequiredViewAsType(source, R.id.name_idcard, "field 'name_idcard'", EditText.class);
    target.number_idcard = Utils.findRequiredViewAsType(source, R.id.number_idcard, "field 'number_idcard'", EditText.class);
    target.ll_choose_time = Utils.findRequiredViewAsType(source, R.id.ll_choose_time, "field 'll_choose_time'", LinearLayout.class);
    target.ll_start_time = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    target.ll_end_time = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.cb_is_forever = Utils.findRequiredViewAsType(source, R.id.cb_is_forever, "field 'cb_is_forever'", CheckBox.class);
    View view;
    // One lookup serves both the field and the click method, so the message for a missing view
    // names both.
    view = Utils.findRequiredView(source, R.id.rl_ocr_front, "field 'rlOcrFront' and method 'ocrFront'");
    target.rlOcrFront = Utils.castView(view, R.id.rl_ocr_front, "field 'rlOcrFront'", RelativeLayout.class);
    rlOcrFrontView = view;
    // The debouncing listener drops a repeat tap that lands right after an accepted one, so a
    // quick double tap calls ocrFront only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ocrFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ocr_back, "field 'rlOcrBack' and method 'ocrBack'");
    target.rlOcrBack = Utils.castView(view, R.id.rl_ocr_back, "field 'rlOcrBack'", RelativeLayout.class);
    rlOcrBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ocrBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading target into a local and checking it first makes a second unbind fail at once instead
    // of running the clearing steps again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_top_padding = null;
    target.auth_bg = null;
    target.auth_img = null;
    target.auth_name = null;
    target.ly_card_succ = null;
    target.ident_status_line = null;
    target.name_idcard = null;
    target.number_idcard = null;
    target.ll_choose_time = null;
    target.ll_start_time = null;
    target.ll_end_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.cb_is_forever = null;
    target.rlOcrFront = null;
    target.rlOcrBack = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity after unbinding.
    rlOcrFrontView.setOnClickListener(null);
    rlOcrFrontView = null;
    rlOcrBackView.setOnClickListener(null);
    rlOcrBackView = null;

    this.target = null;
  }
}
