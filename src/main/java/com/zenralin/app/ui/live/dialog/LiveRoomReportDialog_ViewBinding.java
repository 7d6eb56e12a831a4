/*
 * Binds the grid, text box and submit button of a LiveRoomReportDialog, and routes clicks on the
 * submit and cancel views to btnCommit and ivCancel. The submit view is both a field and a click
 * target, so it is found once, cast to Button for the field, and kept for unbind. unbind nulls the
 * three fields, detaches both listeners and then clears target, so it can run only once.
 */
package com.zenralin.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * LiveRoomReportDialog_ViewBinding
 */

public class LiveRoomReportDialog_ViewBinding<T extends LiveRoomReportDialog> implements Unbinder {
    protected T target;

    private View view2131690002;
    private View view2131690829;

    @UiThread
    public LiveRoomReportDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.recycleviewReport = Utils.findRequiredViewAsType(source, R.id.recycleview_report, "field 'recycleviewReport'", RecyclerView.class);
        target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
        
        View view;
        // The quoted description names both uses, so a missing view is reported against the field
        // and the method together.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'btnCommit'");
        // The cast fails with a message naming the field when the view under that id is not a
        // Button.
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view2131690002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCommit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'ivCancel'");
        view2131690829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleviewReport = null;
        target.etOther = null;
        target.btnCommit = null;

        // Removing the listeners means neither view keeps a reference back to the dialog once the
        // binding is cleared.
        view2131690002.setOnClickListener(null);
        view2131690002 = null;
        view2131690829.setOnClickListener(null);
        view2131690829 = null;

        this.target = null;
    }
}
