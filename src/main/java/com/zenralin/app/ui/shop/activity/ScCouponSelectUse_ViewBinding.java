/*
 * Binds ScCouponSelectUse's PtrClassicFrameLayout and its RecyclerView, and routes clicks on three
 * views to target.OnClick. Those three views are kept only in View fields, so the activity cannot
 * reach them through its own fields. unbind clears their listeners, nulls ptrFrame and
 * recycleView, and drops the target.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ScCouponSelectUse_ViewBinding<T extends ScCouponSelectUse> implements Unbinder {
  protected T target;

  private View productMycouponBackImgView;
  private View productMycouponOverView;
  private View productMycouponNoUseView;

  @UiThread
  public ScCouponSelectUse_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ptrFrame comes from id fragment_rotate_header_with_view_group_frame_coupon. The field name
    // and the id differ, and an error message names the field.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_coupon, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.product_mycoupon_list, "field 'recycleView'", RecyclerView.class);
    // The back, over and no_use views share OnClick, which receives the clicked view and has to
    // decide from it what to do.
    view = Utils.findRequiredView(source, R.id.product_mycoupon_back_img, "method 'OnClick'");
    productMycouponBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_mycoupon_over, "method 'OnClick'");
    productMycouponOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_mycoupon_no_use, "method 'OnClick'");
    productMycouponNoUseView = view;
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
    // Throws on a second call, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.recycleView = null;

    productMycouponBackImgView.setOnClickListener(null);
    productMycouponBackImgView = null;
    productMycouponOverView.setOnClickListener(null);
    productMycouponOverView = null;
    productMycouponNoUseView.setOnClickListener(null);
    productMycouponNoUseView = null;

    this.target = null;
  }
}
