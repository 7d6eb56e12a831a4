/*
 * Looks up AssessSuccessActivity's three required views in the given root, casts each to its
 * declared type and stores it in the activity's field. unbind clears those fields and may be
 * called only once; a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.PaymentOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class AssessSuccessActivity_ViewBinding<T extends AssessSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AssessSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view, or a view of another type, makes the lookup throw with the quoted field name
    // in the message.
    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", LinearLayout.class);
    target.shouhuoJifen = Utils.findRequiredViewAsType(source, R.id.shouhuo_jifen, "field 'shouhuoJifen'", TextView.class);
    target.tvCheckedMyAssessment = Utils.findRequiredViewAsType(source, R.id.tvCheckedMyAssessment, "field 'tvCheckedMyAssessment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header_left = null;
    target.shouhuoJifen = null;
    target.tvCheckedMyAssessment = null;

    this.target = null;
  }
}
