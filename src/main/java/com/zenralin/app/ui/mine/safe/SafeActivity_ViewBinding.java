/*
 * Binds SafeActivity's two label TextViews and two clickable rows from the given root view, and
 * routes the rows' clicks to setLoginPwd and setPayPwd through debouncing listeners. The
 * constructor writes the target's fields directly, which is why those fields are public. unbind
 * reverses the work and may run only once per binding.
 */
package com.zenralin.app.ui.mine.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class SafeActivity_ViewBinding<T extends SafeActivity> implements Unbinder {
    protected T target;

    /**
     * Row views kept here so unbind can detach their listeners after the target's fields have been
     * nulled.
     */
    private View view2131690531;
    private View view2131690529;

    @UiThread
    public SafeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing view or one of the wrong type fails with an exception; the description string
        // names the field in that error.
        target.mPayPassword = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'mPayPassword'", TextView.class);
        target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding, hence the description naming
        // both.
        view = Utils.findRequiredView(source, R.id.rl_set_Login_pwd, "field 'rl_set_Login_pwd' and method 'setLoginPwd'");
        target.rl_set_Login_pwd = Utils.castView(view, R.id.rl_set_Login_pwd, "field 'rl_set_Login_pwd'", RelativeLayout.class);
        view2131690531 = view;
        // The debouncing listener suppresses repeat taps in quick succession, so a fast double tap
        // starts one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLoginPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_set_pay_pwd, "field 'rl_set_pay_pwd' and method 'setPayPwd'");
        target.rl_set_pay_pwd = Utils.castView(view, R.id.rl_set_pay_pwd, "field 'rl_set_pay_pwd'", RelativeLayout.class);
        view2131690529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPayPwd();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPayPassword = null;
        target.mLoginPassword = null;
        target.rl_set_Login_pwd = null;
        target.rl_set_pay_pwd = null;
        // Listeners are removed so the rows no longer reference the target through the anonymous
        // click handlers.
        view2131690531.setOnClickListener(null);
        view2131690531 = null;
        view2131690529.setOnClickListener(null);
        view2131690529 = null;

    }
}
