/*
 * Looks up the guide screen's views by id and assigns them to WithdrawGuideActivity's
 * package-private fields, then sets them back to null on unbind. Binding happens once, in the
 * constructor, against the given source view.
 */
package com.zenralin.app.ui.mine.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class WithdrawGuideActivity_ViewBinding<T extends WithdrawGuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails during binding, with the
    // field name in the message.
    target.rl_verifyIdCard = Utils.findRequiredViewAsType(source, R.id.rl_verifyIdCard, "field 'rl_verifyIdCard'", RelativeLayout.class);
    target.rl_verifyBankCard = Utils.findRequiredViewAsType(source, R.id.rl_verifyBankCard, "field 'rl_verifyBankCard'", RelativeLayout.class);
    target.idCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_idCardStatus, "field 'idCardStatus'", TextView.class);
    target.bankCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_bankCardStatus, "field 'bankCardStatus'", TextView.class);
    target.withdrawTips = Utils.findRequiredViewAsType(source, R.id.tv_withdrawTips, "field 'withdrawTips'", TextView.class);
    target.status_circle1 = Utils.findRequiredViewAsType(source, R.id.status_circle1, "field 'status_circle1'", ImageView.class);
    target.status_circle2 = Utils.findRequiredViewAsType(source, R.id.status_circle2, "field 'status_circle2'", ImageView.class);
    target.status_circle3 = Utils.findRequiredViewAsType(source, R.id.status_circle3, "field 'status_circle3'", ImageView.class);
    // The status lines are only recoloured, so they are bound as plain Views with no type check.
    target.status_line1 = Utils.findRequiredView(source, R.id.status_line1, "field 'status_line1'");
    target.status_line2 = Utils.findRequiredView(source, R.id.status_line2, "field 'status_line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_verifyIdCard = null;
    target.rl_verifyBankCard = null;
    target.idCardStatus = null;
    target.bankCardStatus = null;
    target.withdrawTips = null;
    target.status_circle1 = null;
    target.status_circle2 = null;
    target.status_circle3 = null;
    target.status_line1 = null;
    target.status_line2 = null;

    this.target = null;
  }
}
