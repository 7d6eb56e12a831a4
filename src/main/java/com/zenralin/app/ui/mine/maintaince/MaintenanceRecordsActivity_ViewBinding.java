/*
 * Connects the view fields of MaintenanceRecordsActivity to views in a layout and releases them
 * again. The constructor looks up each view by id under the given root and assigns it, cast to the
 * field's type, directly to the target's package-visible fields. unbind clears those fields and
 * the stored target, after which a second unbind fails.
 */
package com.zenralin.app.ui.mine.maintaince;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MaintenanceRecordsActivity_ViewBinding<T extends MaintenanceRecordsActivity> implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, and that null is what marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public MaintenanceRecordsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing or the view has another type,
        // and the quoted field name goes into that error message.
        target.civCar = Utils.findRequiredViewAsType(source, R.id.civ_car, "field 'civCar'", CircleImageView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.headerRightTxt = Utils.findRequiredViewAsType(source, R.id.header_right_txt, "field 'headerRightTxt'", TextView.class);
        target.haveData = Utils.findRequiredViewAsType(source, R.id.have_data, "field 'haveData'", ScrollView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws IllegalStateException instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.civCar = null;
        target.tvCarName = null;
        target.tvCarType = null;
        target.recyclerView = null;
        target.headerRightTxt = null;
        target.haveData = null;
        target.rlNoData = null;

        this.target = null;
    }
}
