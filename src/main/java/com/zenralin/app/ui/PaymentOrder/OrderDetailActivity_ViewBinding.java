/*
 * Connects an OrderDetailActivity to its inflated layout. The constructor looks up each required
 * view by resource id, checks its type and stores it in the activity's fields. It then attaches
 * debounced click listeners that forward taps on the voucher row to toVoucher and taps on the
 * submit button to toPay. unbind reverses all of this and clears the target, so it may run once
 * per binding.
 */
package com.zenralin.app.ui.PaymentOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    /**
     * The bound activity. It is null after unbind, and that is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These clickable views are kept here only so unbind can detach their listeners, because the
     * activity has no fields for them.
     */
    private View rlVoucherView;
    private View btnSubmitView;

    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, and
        // the message names the field. A layout change therefore fails at bind time instead of as
        // a later null dereference.
        target.rl_user_car_info = Utils.findRequiredViewAsType(source, R.id.rl_user_car_info, "field 'rl_user_car_info'", RelativeLayout.class);
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.rv_goodsList, "field 'goodsList'", RecyclerView.class);
        target.ivSellerLogo = Utils.findRequiredViewAsType(source, R.id.iv_seller_logo, "field 'ivSellerLogo'", ImageView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'tvTotalMileage'", TextView.class);
        target.tvLastMaintain = Utils.findRequiredViewAsType(source, R.id.tv_last_maintain, "field 'tvLastMaintain'", TextView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
        target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
        target.tvWorkFee = Utils.findRequiredViewAsType(source, R.id.tv_work_fee, "field 'tvWorkFee'", TextView.class);
        target.totalFee = Utils.findRequiredViewAsType(source, R.id.total_fee, "field 'totalFee'", TextView.class);
        target.tvCarCoin = Utils.findRequiredViewAsType(source, R.id.tv_car_coin, "field 'tvCarCoin'", TextView.class);
        target.switchBar = Utils.findRequiredViewAsType(source, R.id.switch_bar, "field 'switchBar'", Switch.class);
        target.tvRealityFee = Utils.findRequiredViewAsType(source, R.id.tv_reality_fee, "field 'tvRealityFee'", TextView.class);
        target.tvVouchorDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vouchor_discount, "field 'tvVouchorDiscount'", TextView.class);
        target.tvNextMileage = Utils.findRequiredViewAsType(source, R.id.id_tv_next_mileage, "field 'tvNextMileage'", TextView.class);

        View view;
        // The same local variable is reused for both clickable views, so each reference is copied
        // into its field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.rl_voucher, "method 'toVoucher'");
        rlVoucherView = view;
        // A debouncing listener ignores clicks that arrive before the previous click has been
        // dispatched, so a fast double tap calls toVoucher only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toVoucher();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'toPay'");
        btnSubmitView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPay();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here instead of touching fields
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_user_car_info = null;
        target.goodsList = null;
        target.ivSellerLogo = null;
        target.tvCarName = null;
        target.tvCarType = null;
        target.tvTotalMileage = null;
        target.tvLastMaintain = null;
        target.tvServiceName = null;
        target.tvSellerName = null;
        target.tvWorkFee = null;
        target.totalFee = null;
        target.tvCarCoin = null;
        target.switchBar = null;
        target.tvRealityFee = null;
        target.tvVouchorDiscount = null;
        target.tvNextMileage = null;

        // Removing the listeners drops the anonymous classes that captured target, so these views
        // no longer keep the activity reachable.
        rlVoucherView.setOnClickListener(null);
        rlVoucherView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        this.target = null;
    }
}
