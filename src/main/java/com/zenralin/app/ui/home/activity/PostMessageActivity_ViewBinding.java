/*
 * Connects PostMessageActivity's view fields to views looked up by resource id inside the source
 * view, and sends taps on two row containers to the activity's belongto() and position() methods.
 * The constructor fills every field and registers both listeners. unbind() undoes that work: it
 * nulls the fields, detaches both listeners and drops the target. Because the target is then null,
 * a second unbind() call throws.
 */
package com.zenralin.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class PostMessageActivity_ViewBinding<T extends PostMessageActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind() can remove the click listener. unbind() nulls the target's field for the
     * same view before it gets to the listener.
     */
    private View belongtoView;

    private View positionView;

    @UiThread
    public PostMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted string names the field in that error.
        target.carBusinessPostMessageRv = Utils.findRequiredViewAsType(source, R.id.id_rv_car_business_post_message, "field 'carBusinessPostMessageRv'", RecyclerView.class);
        // The row is looked up once as a plain View, so one instance serves both the typed field
        // and the click listener.
        View view = Utils.findRequiredView(source, R.id.id_rl_car_business_post_message_belongto, "field 'carBusinessPostMessageBelongtoRl' and method 'belongto'");
        target.carBusinessPostMessageBelongtoRl = Utils.castView(view, R.id.id_rl_car_business_post_message_belongto, "field 'carBusinessPostMessageBelongtoRl'", RelativeLayout.class);
        belongtoView = view;
        // DebouncingOnClickListener filters rapid repeat taps, so a double tap calls belongto()
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.belongto();
            }
        });
        // The same local variable is reused for the second clickable row.
        view = Utils.findRequiredView(source, R.id.id_rl_car_business_post_message_position, "field 'carBusinessPostMessagePositionRl' and method 'position'");
        target.carBusinessPostMessagePositionRl = Utils.castView(view, R.id.id_rl_car_business_post_message_position, "field 'carBusinessPostMessagePositionRl'", RelativeLayout.class);
        positionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.position();
            }
        });
        target.carBusinessPostMessagePositionTv = Utils.findRequiredViewAsType(source, R.id.id_tv_car_business_post_message_position, "field 'carBusinessPostMessagePositionTv'", TextView.class);
        target.carBusinessPostMessageBelongtoTv = Utils.findRequiredViewAsType(source, R.id.id_tv_car_business_post_message_belongto, "field 'carBusinessPostMessageBelongtoTv'", TextView.class);
        target.carBusinessPostMessageEt = Utils.findRequiredViewAsType(source, R.id.id_tv_car_business_post_message, "field 'carBusinessPostMessageEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.carBusinessPostMessageRv = null;
        target.carBusinessPostMessageBelongtoRl = null;
        target.carBusinessPostMessagePositionRl = null;
        target.carBusinessPostMessagePositionTv = null;
        target.carBusinessPostMessageBelongtoTv = null;
        target.carBusinessPostMessageEt = null;

        // Each anonymous listener captures target, so clearing the listeners stops the views from
        // holding the activity.
        belongtoView.setOnClickListener(null);
        belongtoView = null;
        positionView.setOnClickListener(null);
        positionView = null;

        this.target = null;
    }
}
