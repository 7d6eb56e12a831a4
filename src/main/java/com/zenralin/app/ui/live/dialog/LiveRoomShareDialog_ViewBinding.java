/*
 * Routes clicks on the four share rows of a LiveRoomShareDialog to Wechat, WechatFrid, Sina and
 * Link, each through its own debouncing listener, and removes those listeners on unbind. Every row
 * is a required lookup under the source view, so the layout must define all four ids. Each found
 * view is also kept in a field, because unbind needs it to detach the listener.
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
 * LiveRoomShareDialog_ViewBinding
 */

public class LiveRoomShareDialog_ViewBinding<T extends LiveRoomShareDialog> implements Unbinder {
    /**
     * Null after unbind; a repeated unbind is detected by this.
     */
    protected T target;

    private View view2131691169;
    private View view2131691170;
    private View view2131691171;
    private View view2131691172;

    @UiThread
    public LiveRoomShareDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // One local variable serves every lookup; each view is saved to a field before the
        // variable is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.ly_share_wechat, "method 'Wechat'");
        view2131691169 = view;
        // Each handler starts a share or a clipboard copy and then dismisses, so debouncing makes
        // a quick double tap run it once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Wechat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_share_wechat_frid, "method 'WechatFrid'");
        view2131691170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.WechatFrid();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_share_sina, "method 'Sina'");
        view2131691171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Sina();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_share_link, "method 'Link'");
        view2131691172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Link();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each listener is cleared before its field is nulled, because the view could not be
        // reached afterwards.
        view2131691169.setOnClickListener(null);
        view2131691169 = null;
        view2131691170.setOnClickListener(null);
        view2131691170 = null;
        view2131691171.setOnClickListener(null);
        view2131691171 = null;
        view2131691172.setOnClickListener(null);
        view2131691172 = null;

        this.target = null;
    }
}
