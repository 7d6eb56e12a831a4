/*
 * Binds the payment screen's views and click handlers. The constructor looks up each required view
 * in the source view, casts five of them into the target's fields, and sets four clickable views
 * to forward their clicks to the target's OnClick. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class ScSelectApplyMethod_ViewBinding<T extends ScSelectApplyMethod> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept so unbind can remove their listeners. The back image and
   * confirm button have no field on the target.
   */
  private View scPayMethod1View;

  private View scPayMethod2View;

  private View productJszxBackImgView;

  private View scPayMethodQedingView;

  /**
   * findRequiredView and findRequiredViewAsType fail with the given description when an id is
   * missing, so the layout must contain all seven ids used here. DebouncingOnClickListener ignores
   * rapid repeat clicks before they reach OnClick.
   */
  @UiThread
  public ScSelectApplyMethod_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sc_pay_method_1, "field 'sc_pay_method_1' and method 'OnClick'");
    target.sc_pay_method_1 = Utils.castView(view, R.id.sc_pay_method_1, "field 'sc_pay_method_1'", RelativeLayout.class);
    scPayMethod1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.sc_pay_method_1_gou = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_1_gou, "field 'sc_pay_method_1_gou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sc_pay_method_2, "field 'sc_pay_method_2' and method 'OnClick'");
    target.sc_pay_method_2 = Utils.castView(view, R.id.sc_pay_method_2, "field 'sc_pay_method_2'", RelativeLayout.class);
    scPayMethod2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.sc_pay_method_2_gou = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_2_gou, "field 'sc_pay_method_2_gou'", ImageView.class);
    target.sc_pay_method_3_tv_2 = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_3_tv_2, "field 'sc_pay_method_3_tv_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_jszx_back_img, "method 'OnClick'");
    productJszxBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_pay_method_queding, "method 'OnClick'");
    scPayMethodQedingView = view;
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
    // A second call throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sc_pay_method_1 = null;
    target.sc_pay_method_1_gou = null;
    target.sc_pay_method_2 = null;
    target.sc_pay_method_2_gou = null;
    target.sc_pay_method_3_tv_2 = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the target after unbinding.
    scPayMethod1View.setOnClickListener(null);
    scPayMethod1View = null;
    scPayMethod2View.setOnClickListener(null);
    scPayMethod2View = null;
    productJszxBackImgView.setOnClickListener(null);
    productJszxBackImgView = null;
    scPayMethodQedingView.setOnClickListener(null);
    scPayMethodQedingView = null;

    this.target = null;
  }
}
