package com.zenralin.app.ui.home.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CarDetailActivity_ViewBinding<T extends CarDetailActivity> implements Unbinder {
  protected T target;

  private View topImgView;
  private View headerRightImgView;
  private View rlCarPkView;
  private View llCarCollectionView;
  private View llCarCalculationView;
  private View llCarDetailAskView;
  private View llCarDetailTelView;
  private View tvAllConfigurationView;

  @UiThread
  public CarDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_img, "field 'top_img' and method 'showImg'");
    target.top_img = Utils.castView(view, R.id.top_img, "field 'top_img'", RelativeLayout.class);
    topImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImg();
      }
    });
    target.top_img_iv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'top_img_iv'", ImageView.class);
    target.car_name_tv = Utils.findRequiredViewAsType(source, R.id.car_name_tv, "field 'car_name_tv'", TextView.class);
    target.car_price = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'car_price'", TextView.class);
    target.car_price_2 = Utils.findRequiredViewAsType(source, R.id.car_price_2, "field 'car_price_2'", TextView.class);
    target.car_collection_num = Utils.findRequiredViewAsType(source, R.id.car_collection_num, "field 'car_collection_num'", TextView.class);
    target.car_detail_collection_img = Utils.findRequiredViewAsType(source, R.id.car_detail_collection_img, "field 'car_detail_collection_img'", ImageView.class);
    target.car_detail_collection_tv = Utils.findRequiredViewAsType(source, R.id.car_detail_collection_tv, "field 'car_detail_collection_tv'", TextView.class);
    target.header_right_img2 = Utils.findRequiredViewAsType(source, R.id.header_right_img2, "field 'header_right_img2'", ImageView.class);
    target.tvSubsidyTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_title_1, "field 'tvSubsidyTitle1'", TextView.class);
    target.tvSubsidyTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_title_2, "field 'tvSubsidyTitle2'", TextView.class);
    target.tvSubsidyTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_title_3, "field 'tvSubsidyTitle3'", TextView.class);
    target.tvSubsidyTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_title_4, "field 'tvSubsidyTitle4'", TextView.class);
    target.tvSubsidy1 = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_1, "field 'tvSubsidy1'", TextView.class);
    target.tvSubsidy2 = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_2, "field 'tvSubsidy2'", TextView.class);
    target.tvSubsidy3 = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_3, "field 'tvSubsidy3'", TextView.class);
    target.tvSubsidy4 = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_4, "field 'tvSubsidy4'", TextView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_right_img, "method 'share'");
    headerRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_pk, "method 'PK'");
    rlCarPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PK();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_collection, "method 'carCollection'");
    llCarCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_calculation, "method 'carDetailCalculation'");
    llCarCalculationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carDetailCalculation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_detail_ask, "method 'carDetailAsk'");
    llCarDetailAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carDetailAsk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_detail_tel, "method 'call'");
    llCarDetailTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_configuration, "method 'AllConfiguration'");
    tvAllConfigurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AllConfiguration();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_img = null;
    target.top_img_iv = null;
    target.car_name_tv = null;
    target.car_price = null;
    target.car_price_2 = null;
    target.car_collection_num = null;
    target.car_detail_collection_img = null;
    target.car_detail_collection_tv = null;
    target.header_right_img2 = null;
    target.tvSubsidyTitle1 = null;
    target.tvSubsidyTitle2 = null;
    target.tvSubsidyTitle3 = null;
    target.tvSubsidyTitle4 = null;
    target.tvSubsidy1 = null;
    target.tvSubsidy2 = null;
    target.tvSubsidy3 = null;
    target.tvSubsidy4 = null;
    target.llHint = null;

    topImgView.setOnClickListener(null);
    topImgView = null;
    headerRightImgView.setOnClickListener(null);
    headerRightImgView = null;
    rlCarPkView.setOnClickListener(null);
    rlCarPkView = null;
    llCarCollectionView.setOnClickListener(null);
    llCarCollectionView = null;
    llCarCalculationView.setOnClickListener(null);
    llCarCalculationView = null;
    llCarDetailAskView.setOnClickListener(null);
    llCarDetailAskView = null;
    llCarDetailTelView.setOnClickListener(null);
    llCarDetailTelView = null;
    tvAllConfigurationView.setOnClickListener(null);
    tvAllConfigurationView = null;

    this.target = null;
  }
}
