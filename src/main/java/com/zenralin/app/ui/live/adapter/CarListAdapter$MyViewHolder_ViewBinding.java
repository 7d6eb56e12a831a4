/*
 * Looks up the fourteen views of a live-room car row by id, stores them in the fields of a
 * CarListAdapter.MyViewHolder, and clears the same fields on unbind. The row holds two nested
 * RecyclerViews, one for years and one for models. It also holds the config, dealer, collect and
 * rule controls that CarListAdapter wires up. unbind can run once per binding; after it, the
 * holder's view fields are null.
 */
package com.zenralin.app.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CarListAdapter$MyViewHolder_ViewBinding<T extends CarListAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CarListAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row layout or the view is not of the
        // stated class; the quoted field name only labels that error.
        target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
        target.ryLeft = Utils.findRequiredViewAsType(source, R.id.ry_left, "field 'ryLeft'", RelativeLayout.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.ryRight = Utils.findRequiredViewAsType(source, R.id.ry_right, "field 'ryRight'", RelativeLayout.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
        target.tvCarDealer = Utils.findRequiredViewAsType(source, R.id.tv_car_dealer, "field 'tvCarDealer'", TextView.class);
        // These two RecyclerViews get their layout managers and adapters later, in
        // CarListAdapter.onBindViewHolder.
        target.recyclerYear = Utils.findRequiredViewAsType(source, R.id.recycler_year, "field 'recyclerYear'", RecyclerView.class);
        target.recyclerCarType = Utils.findRequiredViewAsType(source, R.id.recycler_car_type, "field 'recyclerCarType'", RecyclerView.class);
        target.btnConfig = Utils.findRequiredViewAsType(source, R.id.btn_config, "field 'btnConfig'", Button.class);
        target.btnDealer = Utils.findRequiredViewAsType(source, R.id.btn_dealer, "field 'btnDealer'", Button.class);
        target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
        // The field ivCollection is filled from id iv_collect, so renaming the field or the id
        // means changing both this line and the holder's @BindView.
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollection'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCarImg = null;
        target.ryLeft = null;
        target.tvRule = null;
        target.tvNumber = null;
        target.ryRight = null;
        target.tvCarName = null;
        target.tvCarPrice = null;
        target.tvCarDealer = null;
        target.recyclerYear = null;
        target.recyclerCarType = null;
        target.btnConfig = null;
        target.btnDealer = null;
        target.llCollection = null;
        target.ivCollection = null;

        // Releasing the holder reference ends this binding.
        this.target = null;
    }
}
