/*
 * Binds the fragment's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor fills ptrFrame, mNoData and recycleView from source,
 * passing each field's name for Utils.findRequiredViewAsType to use in its error message. unbind
 * works once per binding: a second call finds target null and throws.
 */
package com.zenralin.app.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WaitingSendGoodsFrag_ViewBinding<T extends WaitingSendGoodsFrag> implements Unbinder {
    protected T target;

    @UiThread
    public WaitingSendGoodsFrag_ViewBinding(T target, View source) {
        this.target = target;

        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_all, "field 'ptrFrame'", PtrClassicFrameLayout.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data_all, "field 'mNoData'", LinearLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.order_list_all, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ptrFrame = null;
        target.mNoData = null;
        target.recycleView = null;
        this.target = null;
    }
}
