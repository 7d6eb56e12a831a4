/*
 * Connects StoreBookDetailActivity's ten view fields to the views found by id under a source view,
 * and clears them in unbind. No click listeners are bound. The constructor assigns each field
 * through a type-checked required lookup. unbind nulls every field and then drops the target, so a
 * second call throws IllegalStateException.
 */
package com.zenralin.app.ui.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.mine.reserve.StarBar;

public class StoreBookDetailActivity_ViewBinding<T extends StoreBookDetailActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public StoreBookDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view is not of the requested class; the quoted
    // text names the field in that message.
    target.sb_book_succ_star = Utils.findRequiredViewAsType(source, R.id.sb_book_succ_star, "field 'sb_book_succ_star'", StarBar.class);
    target.tv_reserve_status = Utils.findRequiredViewAsType(source, R.id.tv_reserve_status, "field 'tv_reserve_status'", TextView.class);
    target.tv_reserve_banner_name = Utils.findRequiredViewAsType(source, R.id.tv_reserve_banner_name, "field 'tv_reserve_banner_name'", TextView.class);
    target.imgReserveBanner = Utils.findRequiredViewAsType(source, R.id.img_reserve_banner, "field 'imgReserveBanner'", ImageView.class);
    target.tvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'tvReserveTime'", TextView.class);
    target.tvReserveAddress = Utils.findRequiredViewAsType(source, R.id.tv_reserve_address, "field 'tvReserveAddress'", TextView.class);
    target.tvReserveName = Utils.findRequiredViewAsType(source, R.id.tv_reserve_name, "field 'tvReserveName'", TextView.class);
    target.tvReservePhone = Utils.findRequiredViewAsType(source, R.id.tv_reserve_phone, "field 'tvReservePhone'", TextView.class);
    target.tvReserveRemind = Utils.findRequiredViewAsType(source, R.id.tv_reserve_remind, "field 'tvReserveRemind'", TextView.class);
    target.iconReserveStatus = Utils.findRequiredViewAsType(source, R.id.icon_reserve_status, "field 'iconReserveStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the check and the clearing below act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sb_book_succ_star = null;
    target.tv_reserve_status = null;
    target.tv_reserve_banner_name = null;
    target.imgReserveBanner = null;
    target.tvReserveTime = null;
    target.tvReserveAddress = null;
    target.tvReserveName = null;
    target.tvReservePhone = null;
    target.tvReserveRemind = null;
    target.iconReserveStatus = null;

    // Dropping the target makes a later unbind throw instead of running the clearing again.
    this.target = null;
  }
}
