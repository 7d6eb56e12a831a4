/*
 * Connects the annotated fields of ScMerchantDetails to views found by id under the given root
 * view. It also routes clicks on the title, cart, menu and collect views to the activity's OnClick
 * method. Each view that gets a listener is also kept here, so unbind can detach its listener.
 * unbind clears every bound field and listener and can succeed only once per binding.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.MyScrollView;
import com.zenralin.app.ui.common.widget.NoScrollGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Holds the activity until unbind. The type parameter lets any subclass of ScMerchantDetails use
 * these same bindings.
 */
public class ScMerchantDetails_ViewBinding<T extends ScMerchantDetails> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View merchantDetailsTitleView;

  private View merchantDetailsGouwucheView;

  private View merchantDetailsDiandianView;

  private View collectBtnView;

  /**
   * Must run on the UI thread. A required id that is missing or has the wrong view type fails
   * here, with a message naming the field.
   */
  @UiThread
  public ScMerchantDetails_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once and then both cast into its field and
    // given a listener.
    View view;
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_merchant,
        "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.scrollview_merchant = Utils.findRequiredViewAsType(source, R.id.scrollview_merchant, "field 'scrollview_merchant'", MyScrollView.class);
    target.sc_merchant_top_logo = Utils.findRequiredViewAsType(source, R.id.sc_merchant_top_logo, "field 'sc_merchant_top_logo'", ImageView.class);
    target.merchant_logo = Utils.findRequiredViewAsType(source, R.id.merchant_logo, "field 'merchant_logo'", ImageView.class);
    target.merchant_name = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchant_name'", TextView.class);
    target.merchant_commodity_account = Utils.findRequiredViewAsType(source, R.id.merchant_commodity_account, "field 'merchant_commodity_account'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.merchant_gridview, "field 'gridView'", NoScrollGridView.class);
    target.merchant_details_back = Utils.findRequiredViewAsType(source, R.id.merchant_details_back, "field 'merchant_details_back'", ImageView.class);
    // The error text names both the field and the OnClick method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.merchant_details_title, "field 'merchant_details_title' and method 'OnClick'");
    target.merchant_details_title = Utils.castView(view, R.id.merchant_details_title, "field 'merchant_details_title'", TextView.class);
    merchantDetailsTitleView = view;
    // The debouncing listener drops a click that comes right after one it has just passed on, so
    // fast double taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_details_gouwuche, "field 'merchant_details_gouwuche' and method 'OnClick'");
    target.merchant_details_gouwuche = Utils.castView(view, R.id.merchant_details_gouwuche, "field 'merchant_details_gouwuche'", ImageView.class);
    merchantDetailsGouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_details_diandian, "field 'merchant_details_diandian' and method 'OnClick'");
    target.merchant_details_diandian = Utils.castView(view, R.id.merchant_details_diandian, "field 'merchant_details_diandian'", ImageView.class);
    merchantDetailsDiandianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_btn, "field 'collect_btn' and method 'OnClick'");
    target.collect_btn = Utils.castView(view, R.id.collect_btn, "field 'collect_btn'", Button.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_add_data = Utils.findRequiredViewAsType(source, R.id.ll_add_data, "field 'll_add_data'", LinearLayout.class);
  }

  /**
   * Clears the fields, then the listeners, then the target. A second call finds the target null
   * and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.scrollview_merchant = null;
    target.sc_merchant_top_logo = null;
    target.merchant_logo = null;
    target.merchant_name = null;
    target.merchant_commodity_account = null;
    target.gridView = null;
    target.merchant_details_back = null;
    target.merchant_details_title = null;
    target.merchant_details_gouwuche = null;
    target.merchant_details_diandian = null;
    target.collect_btn = null;
    target.ll_no_data = null;
    target.ll_add_data = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks.
    merchantDetailsTitleView.setOnClickListener(null);
    merchantDetailsTitleView = null;
    merchantDetailsGouwucheView.setOnClickListener(null);
    merchantDetailsGouwucheView = null;
    merchantDetailsDiandianView.setOnClickListener(null);
    merchantDetailsDiandianView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;

    // Clearing the target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
