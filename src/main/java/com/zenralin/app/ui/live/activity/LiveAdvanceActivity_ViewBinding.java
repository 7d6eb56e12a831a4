/*
 * Binds LiveAdvanceActivity's annotated views from a source view and routes clicks on the remind
 * text view to its remiad method. unbind nulls those fields and detaches the listener.
 */
package com.zenralin.app.ui.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveAdvanceActivity_ViewBinding<T extends LiveAdvanceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View remindView;

    @UiThread
    public LiveAdvanceActivity_ViewBinding(final T target, View source) {
        this.target = target;


        target.ivAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'ivAdvance'", ImageView.class);
        target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
        target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
        target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        // tv_remind is fetched as a plain View first, because it serves both the tvRemind field
        // and the click binding, and only then is it cast to TextView.
        remindView = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'remiad'");
        target.tvRemind = Utils.castView(remindView, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // DebouncingOnClickListener filters out clicks that repeat in quick succession before
        // passing a click on to remiad.
        remindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.remiad();
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAdvance = null;
        target.civPortrait = null;
        target.tvAnchorName = null;
        target.tvLiveTime = null;
        target.tvRemind = null;
        target.tvTitle = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the activity.
        remindView.setOnClickListener(null);
        remindView = null;

        this.target = null;
    }
}
