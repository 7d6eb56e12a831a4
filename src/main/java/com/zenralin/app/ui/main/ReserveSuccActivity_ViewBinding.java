/*
 * Binds the activity's layout views to its fields and releases them again. The constructor looks
 * up each id in the given root view and assigns the cast result to the matching field of target.
 * unbind sets all of those fields to null and drops the target, so it can run only once per
 * binding.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.MyScrollView;

/**
 * The type parameter lets a subclass of ReserveSuccActivity reuse this binding for the inherited
 * fields.
 */
public class ReserveSuccActivity_ViewBinding<T extends ReserveSuccActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    @UiThread
    public ReserveSuccActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or the view is not of the
        // requested class; the quoted field name is used in that error message.
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.sv_has_data = Utils.findRequiredViewAsType(source, R.id.sv_has_data, "field 'sv_has_data'", MyScrollView.class);

        target.tvReserveStatus = Utils.findRequiredViewAsType(source, R.id.tv_reserve_status, "field 'tvReserveStatus'", TextView.class);
        target.imgReserveBanner = Utils.findRequiredViewAsType(source, R.id.img_reserve_banner, "field 'imgReserveBanner'", ImageView.class);
        target.tvReserveBannerName = Utils.findRequiredViewAsType(source, R.id.tv_reserve_banner_name, "field 'tvReserveBannerName'", TextView.class);
        target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'imgStar1'", ImageView.class);
        target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'imgStar2'", ImageView.class);
        target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.img_star3, "field 'imgStar3'", ImageView.class);
        target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.img_star4, "field 'imgStar4'", ImageView.class);
        target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.img_star5, "field 'imgStar5'", ImageView.class);
        target.tvReserveBannerPrice = Utils.findRequiredViewAsType(source, R.id.tv_reserve_banner_price, "field 'tvReserveBannerPrice'", TextView.class);
        target.tvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'tvReserveTime'", TextView.class);
        target.tvReservePeople = Utils.findRequiredViewAsType(source, R.id.tv_reserve_people, "field 'tvReservePeople'", TextView.class);
        target.tvReserveAddress = Utils.findRequiredViewAsType(source, R.id.tv_reserve_address, "field 'tvReserveAddress'", TextView.class);
        target.tvReserveName = Utils.findRequiredViewAsType(source, R.id.tv_reserve_name, "field 'tvReserveName'", TextView.class);
        target.tvReservePhone = Utils.findRequiredViewAsType(source, R.id.tv_reserve_phone, "field 'tvReservePhone'", TextView.class);
        target.tvReserveRemind = Utils.findRequiredViewAsType(source, R.id.tv_reserve_remind, "field 'tvReserveRemind'", TextView.class);
        target.ll_seller_info = Utils.findRequiredViewAsType(source, R.id.ll_seller_info, "field 'll_seller_info'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_no_data = null;
        target.sv_has_data = null;

        target.tvReserveStatus = null;
        target.imgReserveBanner = null;
        target.tvReserveBannerName = null;
        target.imgStar1 = null;
        target.imgStar2 = null;
        target.imgStar3 = null;
        target.imgStar4 = null;
        target.imgStar5 = null;
        target.tvReserveBannerPrice = null;
        target.tvReserveTime = null;
        target.tvReservePeople = null;
        target.tvReserveAddress = null;
        target.tvReserveName = null;
        target.tvReservePhone = null;
        target.tvReserveRemind = null;
        target.ll_seller_info = null;


        // Clearing the reference releases the activity and makes the check above catch any later
        // call.
        this.target = null;
    }
}
