/*
 * Binds GroupBuyDetailInStoreActivity's layout with ButterKnife's Utils. It fills 14 fields on the
 * activity and routes clicks on btn_commit to commit() and on ry_group_cellphone to onClickCall().
 * The two clickable views are also kept in private fields so that unbind can remove their
 * listeners. unbind nulls the 14 fields, detaches both listeners and clears the target, and a
 * second call throws.
 */
package com.zenralin.app.ui.main.store;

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

public class GroupBuyDetailInStoreActivity_ViewBinding<T extends GroupBuyDetailInStoreActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields keep the views with listeners attached. The cellphone row has no field on the
   * activity, so this binder holds its only reference.
   */
  private View btnCommitView;

  private View ryGroupCellphoneView;

  /**
   * Must run on the UI thread after the activity's layout is set. Any missing id or wrong view
   * type throws, naming the field or method in the message.
   */
  @UiThread
  public GroupBuyDetailInStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btn_commit is both a field and a click target, so it is found first and then type-checked by
    // castView before the listener goes on.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener filters rapid repeat taps, which stops a double tap from sending the
    // order screen intent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tvGroupPrice'", TextView.class);
    target.ivGroupBanner = Utils.findRequiredViewAsType(source, R.id.iv_group_banner, "field 'ivGroupBanner'", ImageView.class);
    target.tvGroupNameTop = Utils.findRequiredViewAsType(source, R.id.tv_group_name_top, "field 'tvGroupNameTop'", TextView.class);
    target.tvGroupPriceTop = Utils.findRequiredViewAsType(source, R.id.tv_group_price_top, "field 'tvGroupPriceTop'", TextView.class);
    target.tvGroupTime = Utils.findRequiredViewAsType(source, R.id.tv_group_time, "field 'tvGroupTime'", TextView.class);
    target.tvGroupLocation = Utils.findRequiredViewAsType(source, R.id.tv_group_location, "field 'tvGroupLocation'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.rvGroupTip = Utils.findRequiredViewAsType(source, R.id.rv_group_tip, "field 'rvGroupTip'", RecyclerView.class);
    target.rvPackageContent = Utils.findRequiredViewAsType(source, R.id.rv_package_content, "field 'rvPackageContent'", RecyclerView.class);
    target.pubLoadingView = Utils.findRequiredViewAsType(source, R.id.pubLoadingView, "field 'pubLoadingView'", RelativeLayout.class);
    target.rlHasStore = Utils.findRequiredViewAsType(source, R.id.rl_has_store, "field 'rlHasStore'", RelativeLayout.class);
    target.llSetMall = Utils.findRequiredViewAsType(source, R.id.ll_set_mall, "field 'llSetMall'", LinearLayout.class);
    // Bound for its click only; the description names just the method.
    view = Utils.findRequiredView(source, R.id.ry_group_cellphone, "method 'onClickCall'");
    ryGroupCellphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCommit = null;
    target.tvGroupName = null;
    target.tvGroupPrice = null;
    target.ivGroupBanner = null;
    target.tvGroupNameTop = null;
    target.tvGroupPriceTop = null;
    target.tvGroupTime = null;
    target.tvGroupLocation = null;
    target.rvProduct = null;
    target.rvGroupTip = null;
    target.rvPackageContent = null;
    target.pubLoadingView = null;
    target.rlHasStore = null;
    target.llSetMall = null;

    // The anonymous listeners hold the activity, so they are removed from the views before the
    // binder drops its own references.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ryGroupCellphoneView.setOnClickListener(null);
    ryGroupCellphoneView = null;

    // Cleared last, which is what makes any later unbind call throw.
    this.target = null;
  }
}
