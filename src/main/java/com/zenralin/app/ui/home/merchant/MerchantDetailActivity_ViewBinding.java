/*
 * Connects MerchantDetailActivity's annotated view fields and click methods to the views inside a
 * given source view. The constructor looks up each id, casts it to the field's type and stores it,
 * and gives merchant_address_map and ll_recommend_car debounced click listeners that call
 * detailImg and recommendCar. unbind sets every field, both listeners and the target to null, so
 * it works once; a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.home.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.banner.CustomBanner;
import com.zenralin.app.R;

public class MerchantDetailActivity_ViewBinding<T extends MerchantDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener that calls detailImg.
   */
  private View view2131690283;

  /**
   * Kept so unbind can detach the click listener that calls recommendCar.
   */
  private View view2131690292;

  @UiThread
  public MerchantDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or has another view type, so
    // the layout must contain each bound id.
    target.mBann = Utils.findRequiredViewAsType(source, R.id.banner_dealer, "field 'mBann'", CustomBanner.class);
    target.merchant_bg = Utils.findRequiredViewAsType(source, R.id.merchant_bg, "field 'merchant_bg'", ImageView.class);
    target.merchant_address_pic = Utils.findRequiredViewAsType(source, R.id.merchant_address_pic, "field 'merchant_address_pic'", ImageView.class);
    target.merchant_logo = Utils.findRequiredViewAsType(source, R.id.merchant_logo, "field 'merchant_logo'", ImageView.class);
    target.merchant_type = Utils.findRequiredViewAsType(source, R.id.merchant_type, "field 'merchant_type'", TextView.class);
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchant_name_tv'", TextView.class);
    target.merchant_address = Utils.findRequiredViewAsType(source, R.id.merchant_address, "field 'merchant_address'", TextView.class);
    target.mCarList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'mCarList'", RecyclerView.class);
    // One lookup supplies both the field and the click target; the text names both for the error
    // message.
    view2131690283 = Utils.findRequiredView(source, R.id.merchant_address_map, "field 'merchant_address_map' and method 'detailImg'");
    target.merchant_address_map = Utils.castView(view2131690283, R.id.merchant_address_map, "field 'merchant_address_map'", LinearLayout.class);
    // DebouncingOnClickListener ignores quick repeat taps, so one tap starts the map screen once.
    view2131690283.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailImg();
      }
    });
    target.rl_wait_loading = Utils.findRequiredViewAsType(source, R.id.rl_wait_loading, "field 'rl_wait_loading'", RelativeLayout.class);
    view2131690292 = Utils.findRequiredView(source, R.id.ll_recommend_car, "field 'll_recommend_car' and method 'recommendCar'");
    target.ll_recommend_car = Utils.castView(view2131690292, R.id.ll_recommend_car, "field 'll_recommend_car'", LinearLayout.class);
    view2131690292.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendCar();
      }
    });
    target.rl_no_banner_dealer = Utils.findRequiredViewAsType(source, R.id.rl_no_banner_dealer, "field 'rl_no_banner_dealer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBann = null;
    target.merchant_bg = null;
    target.merchant_address_pic = null;
    target.merchant_logo = null;
    target.merchant_type = null;
    target.merchant_name_tv = null;
    target.merchant_address = null;
    target.mCarList = null;
    target.merchant_address_map = null;
    target.rl_wait_loading = null;
    target.ll_recommend_car = null;
    target.rl_no_banner_dealer = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    view2131690283.setOnClickListener(null);
    view2131690283 = null;
    view2131690292.setOnClickListener(null);
    view2131690292 = null;

    this.target = null;
  }
}
