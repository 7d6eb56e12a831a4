/*
 * Wires the four action rows of a LiveRoomMoreDialog to its click handlers and removes those
 * listeners on unbind. Each row is looked up by id under the source view and stored in its own
 * field so unbind can reach it later. Each row also gets a debouncing listener that forwards to
 * the matching dialog method. All four ids must exist in the layout, because every lookup is
 * required.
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
 * LiveRoomMoreDialog_ViewBinding
 */

public class LiveRoomMoreDialog_ViewBinding<T extends LiveRoomMoreDialog> implements Unbinder {
    protected T target;

    /**
     * These fields exist so unbind can detach the listeners; they hold the same views found in the
     * constructor.
     */
    private View view2131691161;
    private View view2131691162;
    private View view2131691163;
    private View view2131691164;

    @UiThread
    public LiveRoomMoreDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // One local variable is reused for every lookup; each view is copied into its field before
        // the variable is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.ly_add_car, "method 'lyAddCar'");
        view2131691161 = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a quick
        // double tap runs lyAddCar once rather than opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lyAddCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_fans_push, "method 'lyFansPush'");
        view2131691162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lyFansPush();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_recommend_car, "method 'lyRecommendCar'");
        view2131691163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lyRecommendCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_share_live, "method 'lyShareLive'");
        view2131691164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lyShareLive();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each listener is cleared before its field is dropped, so the view stops calling back
        // into the dialog and can still be reached to do so.
        view2131691161.setOnClickListener(null);
        view2131691161 = null;
        view2131691162.setOnClickListener(null);
        view2131691162 = null;
        view2131691163.setOnClickListener(null);
        view2131691163 = null;
        view2131691164.setOnClickListener(null);
        view2131691164 = null;

        this.target = null;
    }
}
