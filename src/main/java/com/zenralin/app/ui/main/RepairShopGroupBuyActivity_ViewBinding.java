/*
 * Copies ten views from the given source hierarchy into fields of a RepairShopGroupBuyActivity
 * when it is constructed, and unbind() clears those fields again. The constructor fills every
 * field, and unbind() sets the same fields back to null and then drops its own reference to the
 * activity. That dropped reference is the only state shared between the two methods. A second
 * unbind() call sees it is null and throws.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class RepairShopGroupBuyActivity_ViewBinding<T extends RepairShopGroupBuyActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). Null afterwards, which is how a repeated
   * unbind() call is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup throws, naming the quoted field, if the id is absent
   * from source or the view is not of the requested type, so any layout change must keep every id
   * and type.
   */
  @UiThread
  public RepairShopGroupBuyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGroupbuyName = Utils.findRequiredViewAsType(source, R.id.tv_groupbuy_name, "field 'tvGroupbuyName'", TextView.class);
    target.tvGroupbuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_groupbuy_price, "field 'tvGroupbuyPrice'", TextView.class);
    target.merechantPic = Utils.findRequiredViewAsType(source, R.id.merechant_pic, "field 'merechantPic'", ImageView.class);
    target.repairGroupNameTop = Utils.findRequiredViewAsType(source, R.id.repair_group_name_top, "field 'repairGroupNameTop'", TextView.class);
    target.repairGroupPriceTop = Utils.findRequiredViewAsType(source, R.id.repair_group_price_top, "field 'repairGroupPriceTop'", TextView.class);
    target.tvGroupbuyTime = Utils.findRequiredViewAsType(source, R.id.tv_groupbuy_time, "field 'tvGroupbuyTime'", TextView.class);
    target.tvGroupbuyAddress = Utils.findRequiredViewAsType(source, R.id.tv_groupbuy_address, "field 'tvGroupbuyAddress'", TextView.class);
    target.recycleviewTip = Utils.findRequiredViewAsType(source, R.id.recycleview_tip, "field 'recycleviewTip'", RecyclerView.class);
    target.rvMenuRepair = Utils.findRequiredViewAsType(source, R.id.rv_menu_repair, "field 'rvMenuRepair'", RecyclerView.class);
    target.tvMerchantIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_merchant_introduce, "field 'tvMerchantIntroduce'", TextView.class);
  }

  /**
   * Subclasses overriding unbind() must call this version so these fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from keeping views it no longer shows.
    target.tvGroupbuyName = null;
    target.tvGroupbuyPrice = null;
    target.merechantPic = null;
    target.repairGroupNameTop = null;
    target.repairGroupPriceTop = null;
    target.tvGroupbuyTime = null;
    target.tvGroupbuyAddress = null;
    target.recycleviewTip = null;
    target.rvMenuRepair = null;
    target.tvMerchantIntroduce = null;

    // Cleared last, so the guard above makes a second call fail instead of silently doing nothing.
    this.target = null;
  }
}
