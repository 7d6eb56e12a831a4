/*
 * Links ConsumeDetailActivity's annotated view fields to the views inside source by id. Both
 * header_left and rl_order_detail get a debouncing listener that passes the clicked view to
 * onViewClicked, where the activity tells them apart by id. Each lookup throws if an id is missing
 * or the view has the wrong type, so the layout must contain all fourteen views. unbind sets every
 * field to null, removes both click listeners and may run only once; a second call throws.
 */
package com.zenralin.app.ui.mine.coin;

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

public class ConsumeDetailActivity_ViewBinding<T extends ConsumeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, like rlOrderDetailView, so that unbind can detach the listeners from these exact views.
   */
  private View headerLeftView;

  private View rlOrderDetailView;

  @UiThread
  public ConsumeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", LinearLayout.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mHeaderCenterTxt = Utils.findRequiredViewAsType(source, R.id.header_center_txt, "field 'mHeaderCenterTxt'", TextView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvMoeny = Utils.findRequiredViewAsType(source, R.id.tv_moeny, "field 'mTvMoeny'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvAllowance = Utils.findRequiredViewAsType(source, R.id.tv_allowance, "field 'mTvAllowance'", TextView.class);
    target.mRlOddNumber = Utils.findRequiredViewAsType(source, R.id.rl_odd_number, "field 'mRlOddNumber'", RelativeLayout.class);
    target.mRlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'mRlRemark'", RelativeLayout.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    // rl_order_detail gets the same onViewClicked listener. initOther may later replace it with
    // one that opens an order screen.
    view = Utils.findRequiredView(source, R.id.rl_order_detail, "field 'mRlOrderDetail' and method 'onViewClicked'");
    target.mRlOrderDetail = Utils.castView(view, R.id.rl_order_detail, "field 'mRlOrderDetail'", RelativeLayout.class);
    rlOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderLeft = null;
    target.mHeaderCenterTxt = null;
    target.mTvMark = null;
    target.mLlMoney = null;
    target.mTvDetail = null;
    target.mTvType = null;
    target.mTvMoeny = null;
    target.mTvDate = null;
    target.mTvAllowance = null;
    target.mRlOddNumber = null;
    target.mRlRemark = null;
    target.mIvArrow = null;
    target.mRlOrderDetail = null;
    target.mTvRemark = null;

    // Passing null removes whatever listener is installed at this point, including the one
    // initOther may have put on the order-detail row.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    rlOrderDetailView.setOnClickListener(null);
    rlOrderDetailView = null;

    // A null target marks these bindings as cleared for the check above.
    this.target = null;
  }
}
