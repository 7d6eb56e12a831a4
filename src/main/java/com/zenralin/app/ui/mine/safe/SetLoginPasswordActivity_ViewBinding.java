/*
 * Binds SetLoginPasswordActivity's code label, its two inputs and its submit button from the given
 * root view. Clicks on submit and send_code go through debouncing listeners to submit and GetCode.
 * unbind clears the fields and listeners and may run only once.
 */
package com.zenralin.app.ui.mine.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class SetLoginPasswordActivity_ViewBinding<T extends SetLoginPasswordActivity> implements Unbinder {
    protected T target;

    private View view2131689922;
    private View view2131689920;

    @UiThread
    public SetLoginPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mGetCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mGetCode'", TextView.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mCode'", EditText.class);
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
        View view;
        // One lookup serves both the mSubmit field and its click binding.
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
        view2131689922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // send_code is bound only for its click and gets no field; the countdown label GetCode
        // reads is the separate tv_code view.
        view = Utils.findRequiredView(source, R.id.send_code, "method 'GetCode'");
        view2131689920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.GetCode();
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

        target.mGetCode = null;
        target.mCode = null;
        target.mNewPassword = null;
        target.mSubmit = null;

        // Detaching both listeners ends the views' references to the target through the click
        // handlers.
        view2131689922.setOnClickListener(null);
        view2131689922 = null;
        view2131689920.setOnClickListener(null);
        view2131689920 = null;

    }
}
