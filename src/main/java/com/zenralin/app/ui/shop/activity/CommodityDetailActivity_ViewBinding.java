/*
 * Binds the views of a CommodityDetailActivity from a source view into the activity's fields, and
 * routes clicks on nine of those views to the activity's handlers; unbind undoes all of it. The
 * constructor looks up each required id and casts it to the field's type. For each clickable view
 * it also keeps the raw view in a private field of this class, so unbind can remove its listener
 * later. Eight of the clickable views call target.OnClick with the clicked view, so that method
 * has to branch on the view's id; tv_refresh calls toRefresh instead. unbind clears every field
 * the constructor set and then nulls target, so a second unbind throws.
 */
package com.zenralin.app.ui.shop.activity;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.GradationScrollView;
import com.zenralin.app.ui.common.widget.ScrollViewContainer;
import com.youth.banner.Banner;

/**
 * T may be CommodityDetailActivity or any subclass of it. The fields written here are assigned
 * directly from another class, so on the activity they must be visible at package level or wider.
 */
public class CommodityDetailActivity_ViewBinding<T extends CommodityDetailActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind. After unbind it is null, and that null is
   * the only marker that the bindings are already cleared.
   */
  protected T target;

  /**
   * Views with a click listener are kept in private fields like this one so unbind can detach the
   * listener. The views for back_img, gouwuche, diandian and pingjia_ry have no field on the
   * activity and are held only here.
   */
  private View productDetailsKefuRyView;

  private View productDetailsShoucangRyView;

  private View productDetailsJiarugouwucheView;

  private View productDetailsLijigoumaiView;

  private View tvRefreshView;

  private View productDetailsBackImgView;

  private View productDetailsGouwucheView;

  private View commodityDetailsDiandianView;

  private View productDetailsPingjiaRyView;

  /**
   * source is the root that every id is searched in. Every lookup is required: a missing id or a
   * view of the wrong type throws IllegalStateException, and the quoted description names the
   * field or method in that message. The layout and the activity's fields therefore have to agree
   * before the activity can open.
   */
  @UiThread
  public CommodityDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.product_details_jiage_tv = Utils.findRequiredViewAsType(source, R.id.product_details_jiage_tv, "field 'product_details_jiage_tv'", TextView.class);
    target.product_details_jiage_tv2 = Utils.findRequiredViewAsType(source, R.id.product_details_jiage_tv2, "field 'product_details_jiage_tv2'", TextView.class);
    target.product_details_name = Utils.findRequiredViewAsType(source, R.id.product_details_name, "field 'product_details_name'", TextView.class);
    target.product_details_shoucang_num = Utils.findRequiredViewAsType(source, R.id.product_details_shoucang_num, "field 'product_details_shoucang_num'", TextView.class);
    target.product_details_baoyou_btn = Utils.findRequiredViewAsType(source, R.id.product_details_baoyou_btn, "field 'product_details_baoyou_btn'", TextView.class);
    target.product_details_taungou_time = Utils.findRequiredViewAsType(source, R.id.product_details_taungou_time, "field 'product_details_taungou_time'", TextView.class);
    target.product_details_taungou_ry = Utils.findRequiredViewAsType(source, R.id.product_details_taungou_ry, "field 'product_details_taungou_ry'", RelativeLayout.class);
    target.product_details_tips_ry_1 = Utils.findRequiredViewAsType(source, R.id.product_details_tips_ry_1, "field 'product_details_tips_ry_1'", RelativeLayout.class);
    target.product_details_tips_ry_2 = Utils.findRequiredViewAsType(source, R.id.product_details_tips_ry_2, "field 'product_details_tips_ry_2'", RelativeLayout.class);
    target.product_details_tips_ry_3 = Utils.findRequiredViewAsType(source, R.id.product_details_tips_ry_3, "field 'product_details_tips_ry_3'", RelativeLayout.class);
    target.product_details_other_tips1 = Utils.findRequiredViewAsType(source, R.id.product_details_other_tips1, "field 'product_details_other_tips1'", TextView.class);
    target.product_details_other_tips2 = Utils.findRequiredViewAsType(source, R.id.product_details_other_tips2, "field 'product_details_other_tips2'", TextView.class);
    target.product_details_other_tips3 = Utils.findRequiredViewAsType(source, R.id.product_details_other_tips3, "field 'product_details_other_tips3'", TextView.class);
    target.product_details_pingjia_geshu = Utils.findRequiredViewAsType(source, R.id.product_details_pingjia_geshu, "field 'product_details_pingjia_geshu'", TextView.class);
    // The activity field is named listView_pics but the layout id is product_details_list_pics.
    // The description string uses the field name, so an error message points at the Java field.
    target.listView_pics = Utils.findRequiredViewAsType(source, R.id.product_details_list_pics, "field 'listView_pics'", RecyclerView.class);
    // One local is reused for every view that needs both a field and a listener.
    View view;
    // Lookup and cast are separate steps so the same uncast view can go into the typed activity
    // field and into the private field used for listener removal. The description names both the
    // field and OnClick, so an error shows both needs.
    view = Utils.findRequiredView(source, R.id.product_details_kefu_ry, "field 'product_details_kefu_ry' and method 'OnClick'");
    target.product_details_kefu_ry = Utils.castView(view, R.id.product_details_kefu_ry, "field 'product_details_kefu_ry'", RelativeLayout.class);
    productDetailsKefuRyView = view;
    // Butterknife's DebouncingOnClickListener drops any click that arrives before it re-enables
    // itself on a later main-thread pass. Clicks it lets through reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the final constructor parameter captured here, not this.target. Clearing the field
        // in unbind does not stop this call; removing the listener does.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_shoucang_ry, "field 'product_details_shoucang_ry' and method 'OnClick'");
    target.product_details_shoucang_ry = Utils.castView(view, R.id.product_details_shoucang_ry, "field 'product_details_shoucang_ry'", RelativeLayout.class);
    productDetailsShoucangRyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.product_details_shoucang_pic = Utils.findRequiredViewAsType(source, R.id.product_details_shoucang_pic, "field 'product_details_shoucang_pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.product_details_jiarugouwuche, "field 'product_details_jiarugouwuche' and method 'OnClick'");
    target.product_details_jiarugouwuche = Utils.castView(view, R.id.product_details_jiarugouwuche, "field 'product_details_jiarugouwuche'", Button.class);
    productDetailsJiarugouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_lijigoumai, "field 'product_details_lijigoumai' and method 'OnClick'");
    target.product_details_lijigoumai = Utils.castView(view, R.id.product_details_lijigoumai, "field 'product_details_lijigoumai'", Button.class);
    productDetailsLijigoumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", GradationScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'container'", ScrollViewContainer.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mBanner'", Banner.class);
    target.llHaveData = Utils.findRequiredViewAsType(source, R.id.ll_have_data, "field 'llHaveData'", LinearLayout.class);
    // This view is the only one wired to toRefresh, and toRefresh takes no argument, so the
    // clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'toRefresh'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRefresh();
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // The description names only the method. The activity has no field for this view, so it is
    // reachable only through productDetailsBackImgView.
    view = Utils.findRequiredView(source, R.id.product_details_back_img, "method 'OnClick'");
    productDetailsBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_gouwuche, "method 'OnClick'");
    productDetailsGouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_details_diandian, "method 'OnClick'");
    commodityDetailsDiandianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_pingjia_ry, "method 'OnClick'");
    productDetailsPingjiaRyView = view;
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
    // Copies the field to a local and checks it first, so a second call fails fast with this
    // message.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same 26 activity fields the constructor set, so the activity no longer holds the
    // views after unbinding.
    target.product_details_jiage_tv = null;
    target.product_details_jiage_tv2 = null;
    target.product_details_name = null;
    target.product_details_shoucang_num = null;
    target.product_details_baoyou_btn = null;
    target.product_details_taungou_time = null;
    target.product_details_taungou_ry = null;
    target.product_details_tips_ry_1 = null;
    target.product_details_tips_ry_2 = null;
    target.product_details_tips_ry_3 = null;
    target.product_details_other_tips1 = null;
    target.product_details_other_tips2 = null;
    target.product_details_other_tips3 = null;
    target.product_details_pingjia_geshu = null;
    target.listView_pics = null;
    target.product_details_kefu_ry = null;
    target.product_details_shoucang_ry = null;
    target.product_details_shoucang_pic = null;
    target.product_details_jiarugouwuche = null;
    target.product_details_lijigoumai = null;
    target.scrollView = null;
    target.container = null;
    target.mBanner = null;
    target.llHaveData = null;
    target.tvRefresh = null;
    target.llNoData = null;

    // Each listener captured the activity, so a listener left on a view would keep the activity
    // reachable from that view. Each listener is removed before the reference to its view is
    // dropped.
    productDetailsKefuRyView.setOnClickListener(null);
    productDetailsKefuRyView = null;
    productDetailsShoucangRyView.setOnClickListener(null);
    productDetailsShoucangRyView = null;
    productDetailsJiarugouwucheView.setOnClickListener(null);
    productDetailsJiarugouwucheView = null;
    productDetailsLijigoumaiView.setOnClickListener(null);
    productDetailsLijigoumaiView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    productDetailsBackImgView.setOnClickListener(null);
    productDetailsBackImgView = null;
    productDetailsGouwucheView.setOnClickListener(null);
    productDetailsGouwucheView = null;
    commodityDetailsDiandianView.setOnClickListener(null);
    commodityDetailsDiandianView = null;
    productDetailsPingjiaRyView.setOnClickListener(null);
    productDetailsPingjiaRyView = null;

    // Set last, so that any later unbind fails the check above.
    this.target = null;
  }
}
