/*
 * Looks up the five views of an advance-car row by id and assigns them to the matching fields of
 * an AdvanceCarAdapter.MyViewHolder, then clears those fields again on unbind. Create it on the UI
 * thread with the row's root view.
 */
package com.zenralin.app.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class AdvanceCarAdapter$MyViewHolder_ViewBinding<T extends AdvanceCarAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AdvanceCarAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another class;
        // the quoted name only labels that error.
        target.ivCarIcon = Utils.findRequiredViewAsType(source, R.id.ivCarIcon, "field 'ivCarIcon'", ImageView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
        target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCarIcon = null;
        target.tvCarName = null;
        target.tvNumber = null;
        target.tvAnchorName = null;
        target.tvCarPrice = null;

        // Dropping the holder reference ends this binding and lets the holder be collected.
        this.target = null;
    }
}
