/*
 * Assigns the record screen's mRecordList and mNoRecord from the given root view, looking each up
 * by id and type. unbind clears both fields and the target reference.
 */
package com.zenralin.app.ui.mine.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class WithdrawRecordActivity_ViewBinding<T extends WithdrawRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WithdrawRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'mRecordList'", RecyclerView.class);
        target.mNoRecord = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'mNoRecord'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise null fields on an already released
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecordList = null;
        target.mNoRecord = null;

        this.target = null;
    }
}
