/*
 * Connects the cancel view of a LiveRoomRuleDialog to its setIvCancel handler through a debouncing
 * click listener, and detaches the listener on unbind.
 */
package com.zenralin.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * LiveRoomRuleDialog_ViewBinding
 */

public class LiveRoomRuleDialog_ViewBinding<T extends LiveRoomRuleDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View view2131690829;

    @UiThread
    public LiveRoomRuleDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup is required, so the layout must contain iv_cancel or construction throws.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'setIvCancel'");
        view2131690829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws when the binding has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        view2131690829.setOnClickListener(null);
        view2131690829 = null;

        this.target = null;
    }
}
