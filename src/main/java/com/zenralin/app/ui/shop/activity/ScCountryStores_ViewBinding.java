/*
 * Binds ScCountryStores' PluginScrollView, ViewPager, a TextView, a banner ImageView and an
 * AppBarLayout to its fields, then hooks four further views to target.OnClick. The four click
 * views get no target field, so only the View fields here reference them. unbind nulls the five
 * target fields first, then uses those View fields to detach the listeners.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.horScrollView.PluginScrollView;

public class ScCountryStores_ViewBinding<T extends ScCountryStores> implements Unbinder {
  protected T target;

  private View scPinpaistoreDiandianView;
  private View scPinpaistoreGouwucheView;
  private View scPinpaistoreBackImgView;
  /**
   * view2131691880 holds the view with id sc_pinpaistore_sousuo_ly. It is handled like the other
   * three View fields and must be cleared in unbind in the same way.
   */
  private View view2131691880;

  @UiThread
  public ScCountryStores_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that only need a reference use findRequiredViewAsType. It finds and casts in one step
    // and throws if the id is absent or the type differs.
    target.mPluginScrollView = Utils.findRequiredViewAsType(source, R.id.sc_country_store_hor, "field 'mPluginScrollView'", PluginScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sc_country_store_viewPager, "field 'viewPager'", ViewPager.class);
    target.sc_pinpaistore_sousuo = Utils.findRequiredViewAsType(source, R.id.sc_pinpaistore_sousuo, "field 'sc_pinpaistore_sousuo'", TextView.class);
    target.sc_country_store_banner = Utils.findRequiredViewAsType(source, R.id.sc_country_store_banner, "field 'sc_country_store_banner'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBar'", AppBarLayout.class);
    // Each of the four listeners below calls the same OnClick and passes it the clicked view.
    view = Utils.findRequiredView(source, R.id.sc_pinpaistore_diandian, "method 'OnClick'");
    scPinpaistoreDiandianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_pinpaistore_gouwuche, "method 'OnClick'");
    scPinpaistoreGouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_pinpaistore_back_img, "method 'OnClick'");
    scPinpaistoreBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The TextView sc_pinpaistore_sousuo bound above gets no listener. The listener goes on the
    // separate id sc_pinpaistore_sousuo_ly instead.
    view = Utils.findRequiredView(source, R.id.sc_pinpaistore_sousuo_ly, "method 'OnClick'");
    view2131691880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPluginScrollView = null;
    target.viewPager = null;
    target.sc_pinpaistore_sousuo = null;
    target.sc_country_store_banner = null;
    target.appBar = null;

    scPinpaistoreDiandianView.setOnClickListener(null);
    scPinpaistoreDiandianView = null;
    scPinpaistoreGouwucheView.setOnClickListener(null);
    scPinpaistoreGouwucheView = null;
    scPinpaistoreBackImgView.setOnClickListener(null);
    scPinpaistoreBackImgView = null;
    // Like the other View fields, this one is non-null only after a full constructor run. Clearing
    // its listener releases the captured target.
    view2131691880.setOnClickListener(null);
    view2131691880 = null;

    this.target = null;
  }
}
