/*
 * Attaches the five views of a HotCouponAdapter.MyViewHolder to fields looked up by id in its item
 * layout, and detaches them in unbind. Each lookup throws if the id is absent or if the view's
 * type differs from the field's type.
 */
package com.zenralin.app.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class HotCouponAdapter$MyViewHolder_ViewBinding<T extends HotCouponAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotCouponAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'ivVoucher'", ImageView.class);
    target.tvVoucherName = Utils.findRequiredViewAsType(source, R.id.tv_voucher_name, "field 'tvVoucherName'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvSourceFee = Utils.findRequiredViewAsType(source, R.id.tv_source_fee, "field 'tvSourceFee'", TextView.class);
    target.llItemCoupon = Utils.findRequiredViewAsType(source, R.id.ll_item_coupon, "field 'llItemCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVoucher = null;
    target.tvVoucherName = null;
    target.tvFee = null;
    target.tvSourceFee = null;
    target.llItemCoupon = null;

    // Clearing the holder reference last marks these bindings as released.
    this.target = null;
  }
}
