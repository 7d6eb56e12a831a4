/*
 * Binds PostMessagePositionActivity's three view fields by resource id and sends taps on the
 * no-address text to the activity's position(). The constructor sets the fields and the listener.
 * unbind() clears the fields, removes the listener and nulls the target, so a second call throws
 * IllegalStateException.
 */
package com.zenralin.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class PostMessagePositionActivity_ViewBinding<T extends PostMessagePositionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can detach the click listener after the target's field has been nulled.
     */
    private View noAddressView;

    @UiThread
    public PostMessagePositionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.carBussinessPostMessagePositionRv = Utils.findRequiredViewAsType(source, R.id.id_rv_car_business_post_message_position, "field 'carBussinessPostMessagePositionRv'", RecyclerView.class);
        target.carBussinessPostMessagePositionATv = Utils.findRequiredViewAsType(source, R.id.id_tv_car_business_post_message_position_where, "field 'carBussinessPostMessagePositionATv'", AutoCompleteTextView.class);
        // Looked up once as a plain View. castView then checks that it is a TextView before it is
        // stored in the field.
        View view = Utils.findRequiredView(source, R.id.id_tv_car_business_post_message_position_no_address, "field 'carBussinessPostMessagePositionNoAddressTv' and method 'position'");
        target.carBussinessPostMessagePositionNoAddressTv = Utils.castView(view, R.id.id_tv_car_business_post_message_position_no_address, "field 'carBussinessPostMessagePositionNoAddressTv'", TextView.class);
        noAddressView = view;
        // The listener captures target, so removing it in unbind() stops the view from keeping the
        // activity reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.position();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.carBussinessPostMessagePositionRv = null;
        target.carBussinessPostMessagePositionATv = null;
        target.carBussinessPostMessagePositionNoAddressTv = null;

        noAddressView.setOnClickListener(null);
        noAddressView = null;

        this.target = null;
    }
}
