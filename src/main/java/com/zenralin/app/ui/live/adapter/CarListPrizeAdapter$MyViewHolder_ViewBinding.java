/*
 * Binds the three views of a prize-list row holder from its inflated item view and clears them
 * again. The constructor looks up each view by id and casts it, throwing if one is missing or of
 * the wrong type. unbind nulls the holder's fields and its own target, so each instance can be
 * unbound once.
 */
package com.zenralin.app.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarListPrizeAdapter$MyViewHolder_ViewBinding<T extends CarListPrizeAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CarListPrizeAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.cv_live_prize, "field 'circleImageView'", CircleImageView.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.tv_live_prize_1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.tv_live_prize_2, "field 'textView2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.circleImageView = null;
        target.textView1 = null;
        target.textView2 = null;

        this.target = null;
    }
}
