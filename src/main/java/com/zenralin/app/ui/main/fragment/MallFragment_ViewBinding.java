/*
 * Binds the views of a mall screen layout to fields of a MallFragment and routes the clicks of
 * nine of those views to the fragment's single OnClick(View) handler. The constructor looks up
 * every view in the given source view, stores it on the fragment, and attaches a debouncing click
 * listener where a handler is wanted. It keeps its own reference to each clickable view so that
 * unbind() can later detach the listeners. unbind() then nulls every fragment field and clears
 * this object's target, so each instance can be unbound only once.
 */
package com.zenralin.app.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.youth.banner.Banner;

public class MallFragment_ViewBinding<T extends MallFragment> implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind() finishes, and
   * unbind() uses a null value here to detect a second call.
   */
  protected T target;

  /**
   * This field and the eight like it below keep the clickable views, so unbind() can remove their
   * listeners. The number in each name is used only as part of the name.
   */
  private View view2131297161;

  private View view2131298048;

  private View view2131297054;

  private View view2131297831;

  private View view2131298038;

  private View view2131297045;

  private View view2131298355;

  private View view2131297070;

  private View view2131297059;

  @UiThread
  public MallFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view, checks it against the given class, and puts the
    // quoted description into the exception message if the lookup fails.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner_main, "field 'mBanner'", Banner.class);
    target.shangcheng_tuangou_time_tv_1 = Utils.findRequiredViewAsType(source, R.id.shangcheng_tuangou_time_tv_1, "field 'shangcheng_tuangou_time_tv_1'", TextView.class);
    // The class argument, not the field name, decides the check: _2 and _4 must be LinearLayouts,
    // while _1, _3 and _5 must be TextViews.
    target.shangcheng_tuangou_time_tv_2 = Utils.findRequiredViewAsType(source, R.id.shangcheng_tuangou_time_tv_2, "field 'shangcheng_tuangou_time_tv_2'", LinearLayout.class);
    target.shangcheng_tuangou_time_tv_3 = Utils.findRequiredViewAsType(source, R.id.shangcheng_tuangou_time_tv_3, "field 'shangcheng_tuangou_time_tv_3'", TextView.class);
    target.shangcheng_tuangou_time_tv_4 = Utils.findRequiredViewAsType(source, R.id.shangcheng_tuangou_time_tv_4, "field 'shangcheng_tuangou_time_tv_4'", LinearLayout.class);
    target.shangcheng_tuangou_time_tv_5 = Utils.findRequiredViewAsType(source, R.id.shangcheng_tuangou_time_tv_5, "field 'shangcheng_tuangou_time_tv_5'", TextView.class);
    target.sc_main_horscroll_gallery = Utils.findRequiredViewAsType(source, R.id.sc_main_horscroll_gallery, "field 'sc_main_horscroll_gallery'", LinearLayout.class);
    target.sc_main_tuangou_ry = Utils.findRequiredViewAsType(source, R.id.sc_main_tuangou_ry, "field 'sc_main_tuangou_ry'", RelativeLayout.class);
    // The lookup and the cast are split here because the same view feeds both the field and the
    // listener. The description names both, so an error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.shangcheng_tuangou_more_right_ly, "field 'shangcheng_tuangou_more_right_ly' and method 'OnClick'");
    target.shangcheng_tuangou_more_right_ly = Utils.castView(view, R.id.shangcheng_tuangou_more_right_ly, "field 'shangcheng_tuangou_more_right_ly'", LinearLayout.class);
    view2131297161 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled. The anonymous class captures the final target, which keeps the fragment reachable
    // through the view until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same OnClick and pass the clicked view, so OnClick must tell
        // the views apart by themselves or their ids. A view given a listener here needs its own
        // case there.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_main_sousuo, "field 'shangcheng_main_sousuo' and method 'OnClick'");
    target.shangcheng_main_sousuo = Utils.castView(view, R.id.shangcheng_main_sousuo, "field 'shangcheng_main_sousuo'", TextView.class);
    view2131298048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_qiche, "field 'shangcheng_qiche' and method 'OnClick'");
    target.shangcheng_qiche = Utils.castView(view, R.id.shangcheng_qiche, "field 'shangcheng_qiche'", TextView.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_richang, "field 'shangcheng_richang' and method 'OnClick'");
    target.shangcheng_richang = Utils.castView(view, R.id.shangcheng_richang, "field 'shangcheng_richang'", TextView.class);
    view2131297831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_shangjia, "field 'shangcheng_shangjia' and method 'OnClick'");
    target.shangcheng_shangjia = Utils.castView(view, R.id.shangcheng_shangjia, "field 'shangcheng_shangjia'", TextView.class);
    view2131298038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_haitao, "field 'shangcheng_haitao' and method 'OnClick'");
    target.shangcheng_haitao = Utils.castView(view, R.id.shangcheng_haitao, "field 'shangcheng_haitao'", TextView.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liwu_ry, "field 'liwu_ry' and method 'OnClick'");
    target.liwu_ry = Utils.castView(view, R.id.liwu_ry, "field 'liwu_ry'", RelativeLayout.class);
    view2131298355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.liwu_iv = Utils.findRequiredViewAsType(source, R.id.liwu_iv, "field 'liwu_iv'", ImageView.class);
    target.iv_mall_img_0 = Utils.findRequiredViewAsType(source, R.id.iv_mall_img_0, "field 'iv_mall_img_0'", ImageView.class);
    target.iv_mall_img_1 = Utils.findRequiredViewAsType(source, R.id.iv_mall_img_1, "field 'iv_mall_img_1'", ImageView.class);
    target.iv_mall_img_2 = Utils.findRequiredViewAsType(source, R.id.iv_mall_img_2, "field 'iv_mall_img_2'", ImageView.class);
    target.iv_mall_img_3 = Utils.findRequiredViewAsType(source, R.id.iv_mall_img_3, "field 'iv_mall_img_3'", ImageView.class);
    target.sv_mall_fragment = Utils.findRequiredViewAsType(source, R.id.sv_mall_fragment, "field 'sv_mall_fragment'", GradationScrollView.class);
    target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.no_net_layout, "field 'noNetLayout'", RelativeLayout.class);
    target.noNetRefreash = Utils.findRequiredViewAsType(source, R.id.no_net_refreash, "field 'noNetRefreash'", Button.class);
    target.netLayout = Utils.findRequiredViewAsType(source, R.id.net_layout, "field 'netLayout'", RelativeLayout.class);
    // This view and the next get only a listener and no fragment field, so the stored view field
    // is the only reference kept to them.
    view = Utils.findRequiredView(source, R.id.shangcheng_main_fenlei, "method 'OnClick'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_main_gouwuche, "method 'OnClick'");
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Takes a local copy because this.target is cleared at the end, and the check below turns a
    // repeated unbind into an exception rather than a NullPointerException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the views be garbage-collected while the fragment
    // object lives on without its view. A field bound in the constructor has to be cleared here
    // too.
    target.mBanner = null;
    target.shangcheng_tuangou_time_tv_1 = null;
    target.shangcheng_tuangou_time_tv_2 = null;
    target.shangcheng_tuangou_time_tv_3 = null;
    target.shangcheng_tuangou_time_tv_4 = null;
    target.shangcheng_tuangou_time_tv_5 = null;
    target.sc_main_horscroll_gallery = null;
    target.sc_main_tuangou_ry = null;
    target.shangcheng_tuangou_more_right_ly = null;
    target.shangcheng_main_sousuo = null;
    target.shangcheng_qiche = null;
    target.shangcheng_richang = null;
    target.shangcheng_shangjia = null;
    target.shangcheng_haitao = null;
    target.liwu_ry = null;
    target.liwu_iv = null;
    target.iv_mall_img_0 = null;
    target.iv_mall_img_1 = null;
    target.iv_mall_img_2 = null;
    target.iv_mall_img_3 = null;
    target.sv_mall_fragment = null;
    target.noNetLayout = null;
    target.noNetRefreash = null;
    target.netLayout = null;

    // Each listener holds the fragment, so it is detached before the view reference is dropped.
    // All nine stored views are non-null at this point, because the constructor either assigns
    // them all or throws.
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131298048.setOnClickListener(null);
    view2131298048 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297831.setOnClickListener(null);
    view2131297831 = null;
    view2131298038.setOnClickListener(null);
    view2131298038 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131298355.setOnClickListener(null);
    view2131298355 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;

    // Cleared last, this marks the binding as spent, so any later unbind() fails the check above.
    this.target = null;
  }
}
