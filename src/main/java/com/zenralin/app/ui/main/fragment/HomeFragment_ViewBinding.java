/*
 * Binds views from the fragment's inflated layout onto HomeFragment's fields and connects taps on
 * ten of those views to its handler methods. The constructor does every lookup in one pass over
 * the root view `source`. It stores `target` and keeps a reference to each view that got a
 * listener, so that `unbind` can later detach the listeners. Construct it once with the target and
 * the root view on the UI thread, then call `unbind` exactly once. A second `unbind` call throws.
 */
package com.zenralin.app.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Fragment whose fields this binding fills. It is set to null in `unbind`, which is how a
   * repeated `unbind` call is detected.
   */
  protected T target;

  /**
   * Each of these view fields holds one view that received a click listener, so `unbind` can
   * remove that listener even after the target's fields are cleared.
   */
  private View view2131690914;

  private View view2131690919;

  private View view2131690920;

  private View view2131690921;

  private View view2131690918;

  private View view2131690932;

  private View view2131690922;

  private View view2131690930;

  private View view2131691795;

  private View view2131690924;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's `findRequiredViewAsType` throws if the id is missing or the view has the
    // wrong type. The quoted text only names the field in that error message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner_main, "field 'mBanner'", Banner.class);
    // A single lookup serves both the `tvSign` field and the `sign` click handler. `castView` then
    // checks the type of the view already found.
    view = Utils.findRequiredView(source, R.id.id_tv_home_page_sign, "field 'tvSign' and method 'sign'");
    target.tvSign = Utils.castView(view, R.id.id_tv_home_page_sign, "field 'tvSign'", TextView.class);
    view2131690914 = view;
    // `DebouncingOnClickListener` drops a repeated tap that arrives before the previous one has
    // been handled, so `sign` is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ly_home_page_dealer, "field 'llHomePageDealer' and method 'toSellerActivity'");
    target.llHomePageDealer = Utils.castView(view, R.id.id_ly_home_page_dealer, "field 'llHomePageDealer'", LinearLayout.class);
    view2131690919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSellerActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ly_home_page_maintain, "field 'llHomePageMaintain' and method 'toCarRepairShopActivity'");
    target.llHomePageMaintain = Utils.castView(view, R.id.id_ly_home_page_maintain, "field 'llHomePageMaintain'", LinearLayout.class);
    view2131690920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCarRepairShopActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ly_home_page_subsidy, "field 'llHomePageSubsidy' and method 'toCalculationActivity'");
    target.llHomePageSubsidy = Utils.castView(view, R.id.id_ly_home_page_subsidy, "field 'llHomePageSubsidy'", LinearLayout.class);
    view2131690921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCalculationActivity();
      }
    });
    // The view with id `iv_bottom_bg` backs `ivHomePageBusinesscircle`, and tapping it calls
    // `businessCircle`.
    view = Utils.findRequiredView(source, R.id.iv_bottom_bg, "field 'ivHomePageBusinesscircle' and method 'businessCircle'");
    target.ivHomePageBusinesscircle = Utils.castView(view, R.id.iv_bottom_bg, "field 'ivHomePageBusinesscircle'", ImageView.class);
    view2131690918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.businessCircle();
      }
    });
    // These four RecyclerViews and the layouts bound further down are fields only. They get no
    // listener, so no view reference is kept for them.
    target.rvHomePageBulletin = Utils.findRequiredViewAsType(source, R.id.id_rv_home_page_bulletin, "field 'rvHomePageBulletin'", RecyclerView.class);
    target.rvHotCarGoods = Utils.findRequiredViewAsType(source, R.id.rv_hot_car_goods, "field 'rvHotCarGoods'", RecyclerView.class);
    target.rvHotCoupon = Utils.findRequiredViewAsType(source, R.id.rv_hot_coupon, "field 'rvHotCoupon'", RecyclerView.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_car_top, "field 'ivCarTop' and method 'toCarTop'");
    target.ivCarTop = Utils.castView(view, R.id.iv_car_top, "field 'ivCarTop'", ImageView.class);
    view2131690932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCarTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_goods_top, "field 'ivCarGoodsTop' and method 'toCarGood'");
    target.ivCarGoodsTop = Utils.castView(view, R.id.iv_car_goods_top, "field 'ivCarGoodsTop'", ImageView.class);
    view2131690922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCarGood();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_coupon_top, "field 'ivHotCouponTop' and method 'toCouponTop'");
    target.ivHotCouponTop = Utils.castView(view, R.id.iv_hot_coupon_top, "field 'ivHotCouponTop'", ImageView.class);
    view2131690930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCouponTop();
      }
    });
    target.llLayoutCars = Utils.findRequiredViewAsType(source, R.id.ll_layout_cars, "field 'llLayoutCars'", LinearLayout.class);
    target.llLayoutCarsGoods = Utils.findRequiredViewAsType(source, R.id.ll_layout_car_goods, "field 'llLayoutCarsGoods'", LinearLayout.class);
    target.llLayoutVoucher = Utils.findRequiredViewAsType(source, R.id.ll_layout_voucher, "field 'llLayoutVoucher'", LinearLayout.class);
    target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.no_net_layout, "field 'noNetLayout'", LinearLayout.class);
    target.haveDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_have_data, "field 'haveDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.no_net_refreash, "field 'noNetRefreash' and method 'toRefresh'");
    target.noNetRefreash = Utils.castView(view, R.id.no_net_refreash, "field 'noNetRefreash'", Button.class);
    view2131691795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRefresh();
      }
    });
    // This view is bound only for its click. The target has no field for it, so the saved
    // reference is the only way `unbind` can reach it.
    view = Utils.findRequiredView(source, R.id.id_iv_home_page_item_news, "method 'toLetterActivity'");
    view2131690924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLetterActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice. The first call clears `this.target` at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views after its view hierarchy is gone.
    target.mBanner = null;
    target.tvSign = null;
    target.llHomePageDealer = null;
    target.llHomePageMaintain = null;
    target.llHomePageSubsidy = null;
    target.ivHomePageBusinesscircle = null;
    target.rvHomePageBulletin = null;
    target.rvHotCarGoods = null;
    target.rvHotCoupon = null;
    target.rvCar = null;
    target.ivCarTop = null;
    target.ivCarGoodsTop = null;
    target.ivHotCouponTop = null;
    target.llLayoutCars = null;
    target.llLayoutCarsGoods = null;
    target.llLayoutVoucher = null;
    target.noNetLayout = null;
    target.haveDataLayout = null;
    target.noNetRefreash = null;

    // Listeners are removed through the saved references. Each one captures `target`, so leaving
    // them attached would keep the fragment reachable from its old views.
    view2131690914.setOnClickListener(null);
    view2131690914 = null;
    view2131690919.setOnClickListener(null);
    view2131690919 = null;
    view2131690920.setOnClickListener(null);
    view2131690920 = null;
    view2131690921.setOnClickListener(null);
    view2131690921 = null;
    view2131690918.setOnClickListener(null);
    view2131690918 = null;
    view2131690932.setOnClickListener(null);
    view2131690932 = null;
    view2131690922.setOnClickListener(null);
    view2131690922 = null;
    view2131690930.setOnClickListener(null);
    view2131690930 = null;
    view2131691795.setOnClickListener(null);
    view2131691795 = null;
    view2131690924.setOnClickListener(null);
    view2131690924 = null;

    // Clearing `this.target` last makes the next `unbind` fail the null check above.
    this.target = null;
  }
}
