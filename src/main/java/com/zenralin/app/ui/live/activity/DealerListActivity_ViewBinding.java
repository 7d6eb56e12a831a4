/*
 * Binds DealerListActivity's two annotated view fields to views found in a source view, and clears
 * them again on unbind.
 */
package com.zenralin.app.ui.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class DealerListActivity_ViewBinding<T extends DealerListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DealerListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, findRequiredViewAsType throws an
        // exception that names the field.
        target.lyHaveData = Utils.findRequiredViewAsType(source, R.id.ly_have_data, "field 'lyHaveData'", LinearLayout.class);
        target.recyclerViewDealer = Utils.findRequiredViewAsType(source, R.id.recyclerView_dealer, "field 'recyclerViewDealer'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lyHaveData = null;
        target.recyclerViewDealer = null;


        this.target = null;
    }
}
