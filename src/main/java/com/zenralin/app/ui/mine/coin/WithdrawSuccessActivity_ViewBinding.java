/*
 * Fills the detail screen's five view fields (bank image, bank name, amount, account info and
 * time) from the given root view, each looked up by id and cast to its widget type.
 * WithdrawSuccessActivity reads these fields in initParams. unbind nulls all five.
 */
package com.zenralin.app.ui.mine.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class WithdrawSuccessActivity_ViewBinding<T extends WithdrawSuccessActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WithdrawSuccessActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.bank_img = Utils.findRequiredViewAsType(source, R.id.bank_img, "field 'bank_img'", ImageView.class);
        target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
        target.withdraw_money = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'withdraw_money'", TextView.class);
        target.withdraw_info = Utils.findRequiredViewAsType(source, R.id.withdraw_info, "field 'withdraw_info'", TextView.class);
        target.withdraw_time = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'withdraw_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here rather than touching a target that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bank_img = null;
        target.bank_name = null;
        target.withdraw_money = null;
        target.withdraw_info = null;
        target.withdraw_time = null;

        this.target = null;
    }
}
