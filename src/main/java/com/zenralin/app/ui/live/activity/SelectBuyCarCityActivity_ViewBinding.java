/*
 * Connects SelectBuyCarCityActivity to its inflated layout. The constructor resolves each required
 * view id into the matching field of the target. It then attaches debounced click listeners that
 * call showProvince, showCity and btnConfirm. unbind clears those fields and detaches the
 * listeners, and it may run only once.
 */
package com.zenralin.app.ui.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.SmallWaveSideBar;

public class SelectBuyCarCityActivity_ViewBinding<T extends SelectBuyCarCityActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131756076;

  private View view2131756080;

  private View view2131756081;

  @UiThread
  public SelectBuyCarCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or has a different view type, so
    // all thirteen fields must exist in the layout.
    target.rlProvince = Utils.findRequiredViewAsType(source, R.id.rl_province, "field 'rlProvince'", RelativeLayout.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.recyelerProvince = Utils.findRequiredViewAsType(source, R.id.recyeler_province, "field 'recyelerProvince'", RecyclerView.class);
    target.recyelerCity = Utils.findRequiredViewAsType(source, R.id.recyeler_city, "field 'recyelerCity'", RecyclerView.class);
    target.provinceSideBar = Utils.findRequiredViewAsType(source, R.id.province_side_bar, "field 'provinceSideBar'", SmallWaveSideBar.class);
    target.cityArrowSideBar = Utils.findRequiredViewAsType(source, R.id.city_arrow_side_bar, "field 'cityArrowSideBar'", SmallWaveSideBar.class);
    target.tvDealer = Utils.findRequiredViewAsType(source, R.id.tv_dealer, "field 'tvDealer'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvDealerAddress = Utils.findRequiredViewAsType(source, R.id.tv_dealer_address, "field 'tvDealerAddress'", TextView.class);
    target.tvEarnestFee = Utils.findRequiredViewAsType(source, R.id.earnest_fee, "field 'tvEarnestFee'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvPro'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131756076 = Utils.findRequiredView(source, R.id.rl_btn_province, "method 'showProvince'");
    // The province and city toggles and the confirm button each use a debouncing listener, so a
    // rapid double tap triggers the handler only once.
    view2131756076.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProvince();
      }
    });
    view2131756080 = Utils.findRequiredView(source, R.id.rl_btn_city, "method 'showCity'");
    view2131756080.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCity();
      }
    });
    view2131756081 = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirm'");
    view2131756081.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so the activity drops its references to the views.
    target.rlProvince = null;
    target.rlCity = null;
    target.recyelerProvince = null;
    target.recyelerCity = null;
    target.provinceSideBar = null;
    target.cityArrowSideBar = null;
    target.tvDealer = null;
    target.tvCarPrice = null;
    target.tvDealerAddress = null;
    target.tvEarnestFee = null;
    target.llSelect = null;
    target.tvPro = null;
    target.tvCity = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target.
    view2131756076.setOnClickListener(null);
    view2131756076 = null;
    view2131756080.setOnClickListener(null);
    view2131756080 = null;
    view2131756081.setOnClickListener(null);
    view2131756081 = null;

    this.target = null;
  }
}
