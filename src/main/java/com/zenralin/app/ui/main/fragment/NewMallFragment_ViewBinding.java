/*
 * Binds the mall fragment's layout to its fields and click handler, using ButterKnife's Utils
 * lookups against the source view. The constructor fills 25 fields on the target and hooks nine
 * clickable views to the fragment's single OnClick(View). It also keeps its own reference to each
 * of those nine views so that unbind can later detach their listeners. unbind must run at most
 * once: it nulls every bound field, clears the nine listeners and finally drops the target, and a
 * second call throws.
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
import com.zenralin.app.ui.common.widget.NoScrollListView;
import com.youth.banner.Banner;

/**
 * The type parameter lets a subclass of NewMallFragment reuse this binder and still receive its
 * fields typed as the subclass.
 */
public class NewMallFragment_ViewBinding<T extends NewMallFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; unbind uses the null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Each of these nine private View fields holds a view that has a click listener attached, so
   * unbind can reach it again to remove that listener.
   */
  private View shangchengTuangouMoreRightLyView;

  private View shangchengMainSousuoView;

  private View shangchengQicheView;

  private View shangchengRichangView;

  private View shangchengShangjiaView;

  private View shangchengHaitaoView;

  private View liwuRyView;

  /**
   * The two views fenlei and gouwuche have no field on the fragment, so this field and the next
   * are the only references the binder keeps to them.
   */
  private View shangchengMainFenleiView;

  private View shangchengMainGouwucheView;

  /**
   * Must be called on the UI thread, and only after the fragment's layout has been inflated into
   * source.
   */
  @UiThread
  public NewMallFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // class. The quoted description only goes into that error message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner_main, "field 'mBanner'", Banner.class);
    target.shangcheng_tuangou_time_tv_1 = Utils.findRequiredViewAsType(source, R.id.shangcheng_tuangou_time_tv_1, "field 'shangcheng_tuangou_time_tv_1'", TextView.class);
    // The names look alike, but tv_2 and tv_4 are looked up as LinearLayout while tv_1, tv_3 and
    // tv_5 are TextView. The fragment's fields must be declared with these same types or the cast
    // fails.
    target.shangcheng_tuangou_time_tv_2 = Utils.findRequiredViewAsType(source, R.id.shangcheng_tuangou_time_tv_2, "field 'shangcheng_tuangou_time_tv_2'", LinearLayout.class);
    target.shangcheng_tuangou_time_tv_3 = Utils.findRequiredViewAsType(source, R.id.shangcheng_tuangou_time_tv_3, "field 'shangcheng_tuangou_time_tv_3'", TextView.class);
    target.shangcheng_tuangou_time_tv_4 = Utils.findRequiredViewAsType(source, R.id.shangcheng_tuangou_time_tv_4, "field 'shangcheng_tuangou_time_tv_4'", LinearLayout.class);
    target.shangcheng_tuangou_time_tv_5 = Utils.findRequiredViewAsType(source, R.id.shangcheng_tuangou_time_tv_5, "field 'shangcheng_tuangou_time_tv_5'", TextView.class);
    target.sc_main_horscroll_gallery = Utils.findRequiredViewAsType(source, R.id.sc_main_horscroll_gallery, "field 'sc_main_horscroll_gallery'", LinearLayout.class);
    target.sc_main_tuangou_ry = Utils.findRequiredViewAsType(source, R.id.sc_main_tuangou_ry, "field 'sc_main_tuangou_ry'", RelativeLayout.class);
    // Views that are both fields and click targets go through two steps. First findRequiredView,
    // whose message names both the field and the method. Then castView, which checks the type.
    View view = Utils.findRequiredView(source, R.id.shangcheng_tuangou_more_right_ly, "field 'shangcheng_tuangou_more_right_ly' and method 'OnClick'");
    target.shangcheng_tuangou_more_right_ly = Utils.castView(view, R.id.shangcheng_tuangou_more_right_ly, "field 'shangcheng_tuangou_more_right_ly'", LinearLayout.class);
    shangchengTuangouMoreRightLyView = view;
    // DebouncingOnClickListener filters rapid repeat clicks. All nine listeners forward the
    // clicked view p0, so the one OnClick method is told which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_main_sousuo, "field 'shangcheng_main_sousuo' and method 'OnClick'");
    target.shangcheng_main_sousuo = Utils.castView(view, R.id.shangcheng_main_sousuo, "field 'shangcheng_main_sousuo'", TextView.class);
    shangchengMainSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_qiche, "field 'shangcheng_qiche' and method 'OnClick'");
    target.shangcheng_qiche = Utils.castView(view, R.id.shangcheng_qiche, "field 'shangcheng_qiche'", TextView.class);
    shangchengQicheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_richang, "field 'shangcheng_richang' and method 'OnClick'");
    target.shangcheng_richang = Utils.castView(view, R.id.shangcheng_richang, "field 'shangcheng_richang'", TextView.class);
    shangchengRichangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_shangjia, "field 'shangcheng_shangjia' and method 'OnClick'");
    target.shangcheng_shangjia = Utils.castView(view, R.id.shangcheng_shangjia, "field 'shangcheng_shangjia'", TextView.class);
    shangchengShangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_haitao, "field 'shangcheng_haitao' and method 'OnClick'");
    target.shangcheng_haitao = Utils.castView(view, R.id.shangcheng_haitao, "field 'shangcheng_haitao'", TextView.class);
    shangchengHaitaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liwu_ry, "field 'liwu_ry' and method 'OnClick'");
    target.liwu_ry = Utils.castView(view, R.id.liwu_ry, "field 'liwu_ry'", RelativeLayout.class);
    liwuRyView = view;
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
    target.mall_list_view = Utils.findRequiredViewAsType(source, R.id.mall_list_view, "field 'mall_list_view'", NoScrollListView.class);
    target.sv_mall_fragment = Utils.findRequiredViewAsType(source, R.id.sv_mall_fragment, "field 'sv_mall_fragment'", GradationScrollView.class);
    target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.no_net_layout, "field 'noNetLayout'", RelativeLayout.class);
    target.noNetRefreash = Utils.findRequiredViewAsType(source, R.id.no_net_refreash, "field 'noNetRefreash'", Button.class);
    target.netLayout = Utils.findRequiredViewAsType(source, R.id.net_layout, "field 'netLayout'", RelativeLayout.class);
    // This view is bound only for its click, with no fragment field, so the error description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.shangcheng_main_fenlei, "method 'OnClick'");
    shangchengMainFenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_main_gouwuche, "method 'OnClick'");
    shangchengMainGouwucheView = view;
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
    // Copying target to a local lets the method null this.target last, after every field of the
    // fragment has been cleared.
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that are
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the 25 fields stops the fragment from holding views after its layout is torn down.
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
    target.mall_list_view = null;
    target.sv_mall_fragment = null;
    target.noNetLayout = null;
    target.noNetRefreash = null;
    target.netLayout = null;

    // Each anonymous listener captured target, so removing it from the view breaks that reference
    // before the binder's own view field is cleared.
    shangchengTuangouMoreRightLyView.setOnClickListener(null);
    shangchengTuangouMoreRightLyView = null;
    shangchengMainSousuoView.setOnClickListener(null);
    shangchengMainSousuoView = null;
    shangchengQicheView.setOnClickListener(null);
    shangchengQicheView = null;
    shangchengRichangView.setOnClickListener(null);
    shangchengRichangView = null;
    shangchengShangjiaView.setOnClickListener(null);
    shangchengShangjiaView = null;
    shangchengHaitaoView.setOnClickListener(null);
    shangchengHaitaoView = null;
    liwuRyView.setOnClickListener(null);
    liwuRyView = null;
    shangchengMainFenleiView.setOnClickListener(null);
    shangchengMainFenleiView = null;
    shangchengMainGouwucheView.setOnClickListener(null);
    shangchengMainGouwucheView = null;

    // Cleared last; this is what makes any later unbind call throw.
    this.target = null;
  }
}
