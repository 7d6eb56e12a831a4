/*
 * Connects LoginActivity's login-screen widgets to its fields and sends clicks on eight views to
 * its handler methods. Each clickable view gets a DebouncingOnClickListener that calls one target
 * method, and the view is also kept in a private field here so unbind can remove that listener
 * later. Plain views are set by a typed lookup; clickable views that are also fields are first
 * found as View and then cast. unbind nulls the eleven target fields, detaches all eight listeners
 * and clears target, so it can succeed only once.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these fields holds one clicked view only so unbind can detach its listener; the ones
     * for login_terms and login_forget_password have no matching field on the activity.
     */
    private View view2131689758;

    private View view2131690234;

    private View view2131689759;

    private View view2131690237;

    private View view2131690238;

    private View view2131690239;

    private View view2131690240;

    private View view2131690235;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // view is reused for each clickable widget: found, cast into the target field where one
        // exists, stored in its own field, then given its listener.
        View view;
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mCode'", EditText.class);
        target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", EditText.class);
        // findRequiredView only checks that the id exists; castView then checks the type, so a
        // single lookup serves both the field and the click binding.
        view = Utils.findRequiredView(source, R.id.login_get_code, "field 'mGetCode' and method 'GetCode'");
        target.mGetCode = Utils.castView(view, R.id.login_get_code, "field 'mGetCode'", TextView.class);
        view2131689758 = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // handled the previous one, so a fast double tap calls GetCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final constructor parameter rather than this.target,
                // so it keeps reaching the activity until unbind removes it.
                target.GetCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.change_login, "field 'mChangeLogin' and method 'ChangeLogin'");
        target.mChangeLogin = Utils.castView(view, R.id.change_login, "field 'mChangeLogin'", TextView.class);
        view2131690234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ChangeLogin();
            }
        });
        // ll_password and ll_code have no click handlers, so the direct typed lookup is enough.
        target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
        target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginButton' and method 'Login'");
        target.mLoginButton = Utils.castView(view, R.id.login_btn, "field 'mLoginButton'", Button.class);
        view2131689759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Login();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_captcha_qq, "field 'login_captcha_qq' and method 'QQLogin'");
        target.login_captcha_qq = Utils.castView(view, R.id.login_captcha_qq, "field 'login_captcha_qq'", Button.class);
        view2131690237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.QQLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_captcha_weixin, "field 'login_captcha_weixin' and method 'WeiXinLogin'");
        target.login_captcha_weixin = Utils.castView(view, R.id.login_captcha_weixin, "field 'login_captcha_weixin'", Button.class);
        view2131690238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.WeiXinLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_captcha_weibo, "field 'login_captcha_weibo' and method 'WeiBoLogin'");
        target.login_captcha_weibo = Utils.castView(view, R.id.login_captcha_weibo, "field 'login_captcha_weibo'", Button.class);
        view2131690239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.WeiBoLogin();
            }
        });
        // login_terms and login_forget_password only get click handlers; their views are stored in
        // this binding but never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.login_terms, "method 'terms'");
        view2131690240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.terms();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget_password, "method 'forgetPassword'");
        view2131690235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhone = null;
        target.mCode = null;
        target.mLoginPassword = null;
        target.mGetCode = null;
        target.mChangeLogin = null;
        target.ll_password = null;
        target.ll_code = null;
        target.mLoginButton = null;
        target.login_captcha_qq = null;
        target.login_captcha_weixin = null;
        target.login_captcha_weibo = null;

        // Removing each listener before dropping the reference stops later clicks on those views
        // from calling into the activity.
        view2131689758.setOnClickListener(null);
        view2131689758 = null;
        view2131690234.setOnClickListener(null);
        view2131690234 = null;
        view2131689759.setOnClickListener(null);
        view2131689759 = null;
        view2131690237.setOnClickListener(null);
        view2131690237 = null;
        view2131690238.setOnClickListener(null);
        view2131690238 = null;
        view2131690239.setOnClickListener(null);
        view2131690239 = null;
        view2131690240.setOnClickListener(null);
        view2131690240 = null;
        view2131690235.setOnClickListener(null);
        view2131690235 = null;

        this.target = null;
    }
}
