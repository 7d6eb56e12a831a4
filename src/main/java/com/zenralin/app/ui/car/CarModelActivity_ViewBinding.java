/*
 * Binds CarModelActivity's brand logo, brand name and car list from the source view into the
 * activity's fields. It throws if any id is missing or the view has the wrong type. unbind clears
 * those three fields and the target, and a second call throws IllegalStateException. No click
 * listeners are attached.
 */
package com.zenralin.app.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CarModelActivity_ViewBinding<T extends CarModelActivity> implements Unbinder {

    protected T target;

    @UiThread
    public CarModelActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.car_model_logo = Utils.findRequiredViewAsType(source, R.id.car_model_logo, "field 'car_model_logo'", ImageView.class);
        target.car_brand_name = Utils.findRequiredViewAsType(source, R.id.car_brand_name, "field 'car_brand_name'", TextView.class);
        // The list field recyclerView is bound to R.id.car_list.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'recyclerView'", RecyclerView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is null only after a previous unbind, so this check rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.car_model_logo = null;
        target.car_brand_name = null;
        target.recyclerView = null;

        this.target = null;
    }
}
