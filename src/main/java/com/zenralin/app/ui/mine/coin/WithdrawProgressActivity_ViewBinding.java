/*
 * Wires the progress screen's have_submit and bank_handle image views from the given root view on
 * construction. unbind clears those fields again. A second unbind call throws instead of passing
 * silently.
 */
package com.zenralin.app.ui.mine.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class WithdrawProgressActivity_ViewBinding<T extends WithdrawProgressActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WithdrawProgressActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.have_submit = Utils.findRequiredViewAsType(source, R.id.have_submit, "field 'have_submit'", ImageView.class);
        target.bank_handle = Utils.findRequiredViewAsType(source, R.id.bank_handle, "field 'bank_handle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.have_submit = null;
        target.bank_handle = null;

        this.target = null;
    }
}
