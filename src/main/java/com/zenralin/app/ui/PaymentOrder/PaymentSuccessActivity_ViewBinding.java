/*
 * Binds PaymentSuccessActivity's star bar, store icon, store name and assess button from the
 * source view into the activity's fields. Debounced taps on that button call gotoAssess. unbind
 * clears these fields, detaches the listener and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.zenralin.app.ui.PaymentOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.mine.reserve.StarBar;

public class PaymentSuccessActivity_ViewBinding<T extends PaymentSuccessActivity> implements Unbinder{
    protected T target;

    /**
     * This is held only so unbind can remove the click listener.
     */
    private View btnGotoAssessView;

    @UiThread
    public PaymentSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.starBar = Utils.findRequiredViewAsType(source, R.id.sb_store_star, "field 'starBar'", StarBar.class);
        target.ivStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'ivStoreIcon'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);

        View view;
        // One lookup serves both the button field and its click handler, and castView then checks
        // that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_goto_assess, "field 'btnGotoAssess' and method 'gotoAssess'");
        target.btnGotoAssess = Utils.castView(view, R.id.btn_goto_assess, "field 'btnGotoAssess'", android.widget.Button.class);
        btnGotoAssessView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAssess();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.starBar = null;
        target.ivStoreIcon = null;
        target.tvStoreName = null;
        target.btnGotoAssess = null;

        btnGotoAssessView.setOnClickListener(null);
        btnGotoAssessView = null;

        this.target = null;
    }
}
