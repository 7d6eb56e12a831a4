/*
 * Connects the views of the group-buy order detail layout to the fields of a
 * GroupBuyOrderDetailActivity and routes clicks on six of them to handler methods on that
 * activity. The constructor looks up each id under the given root view and stores the typed view
 * on the target. For clickable views it also keeps the view in a private field, so unbind can
 * detach the listener later. unbind reverses all of this: it nulls every bound field on the
 * target, removes the six click listeners and drops the target, so it can succeed only once per
 * binding.
 */
package com.zenralin.app.ui.mine.groupbuy;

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

/**
 * T lets a subclass of the activity be bound by the same class; every field written here must be
 * reachable from this package, so none of them can be private on the activity.
 */
public class GroupBuyOrderDetailActivity_ViewBinding<T extends GroupBuyOrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is the "already unbound" marker that
   * unbind checks.
   */
  protected T target;

  /**
   * Clickable views are kept in these fields rather than read back from the target, because two of
   * them, the project and seller rows, have no field on the activity at all.
   */
  private View viewCommit;

  private View viewContent;

  private View viewTips;

  private View viewSellerTel;

  private View viewProject;

  private View viewSeller;

  @UiThread
  public GroupBuyOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The commit button is both a bound field and a click source, so it is found once as a plain
    // View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
    // The debounced listener drops further clicks until its re-enable step has run on the main
    // thread, so a fast double tap calls commit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.ivProjectIcon = Utils.findRequiredViewAsType(source, R.id.ivProjectIcon, "field 'ivProjectIcon'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvProjectNumber = Utils.findRequiredViewAsType(source, R.id.tvProjectNumber, "field 'tvProjectNumber'", TextView.class);
    target.tvProjectPrice = Utils.findRequiredViewAsType(source, R.id.tvProjectPrice, "field 'tvProjectPrice'", TextView.class);
    target.tvTicketDate = Utils.findRequiredViewAsType(source, R.id.tvTicketDate, "field 'tvTicketDate'", TextView.class);
    target.llTicket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
    target.tvOrderID = Utils.findRequiredViewAsType(source, R.id.tvOrderID, "field 'tvOrderID'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderSumPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderSumPrice, "field 'tvOrderSumPrice'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreDate = Utils.findRequiredViewAsType(source, R.id.tvStoreDate, "field 'tvStoreDate'", TextView.class);
    target.tvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tvStoreLocation, "field 'tvStoreLocation'", TextView.class);
    // lineContent and lineTips are bound as plain Views, so any view class placed under these ids
    // is accepted.
    target.lineContent = Utils.findRequiredView(source, R.id.line_content, "field 'lineContent'");
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'clickContent'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContent();
      }
    });
    target.lineTips = Utils.findRequiredView(source, R.id.line_tips, "field 'lineTips'");
    view = Utils.findRequiredView(source, R.id.ll_tips, "field 'llTips' and method 'clickTips'");
    target.llTips = Utils.castView(view, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTips();
      }
    });
    target.rvContentAndTipsList = Utils.findRequiredViewAsType(source, R.id.rv_contentAndTipsList, "field 'rvContentAndTipsList'", RecyclerView.class);
    target.tvOrderCoinPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderCoinPrice, "field 'tvOrderCoinPrice'", TextView.class);
    target.rlCoinPrice = Utils.findRequiredViewAsType(source, R.id.rlCoinPrice, "field 'rlCoinPrice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSellerTel, "field 'ivSellerTel' and method 'onClickTel'");
    target.ivSellerTel = Utils.castView(view, R.id.ivSellerTel, "field 'ivSellerTel'", ImageView.class);
    viewSellerTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTel();
      }
    });
    target.tvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tvCheckStatus, "field 'tvCheckStatus'", TextView.class);
    target.rvTicketList = Utils.findRequiredViewAsType(source, R.id.rvTicketList, "field 'rvTicketList'", RecyclerView.class);
    // The project and seller rows only route clicks; the activity holds no field for them, so
    // viewProject and viewSeller are the only references to them.
    view = Utils.findRequiredView(source, R.id.rlProjectName, "method 'onClickProject'");
    viewProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSellerName, "method 'onClickSeller'");
    viewSeller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeller();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, before it could reach the listener views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCommit = null;
    target.bottom = null;
    target.ivProjectIcon = null;
    target.tvProjectName = null;
    target.tvProjectNumber = null;
    target.tvProjectPrice = null;
    target.tvTicketDate = null;
    target.llTicket = null;
    target.tvOrderID = null;
    target.tvOrderDate = null;
    target.tvOrderNumber = null;
    target.tvOrderSumPrice = null;
    target.tvStoreName = null;
    target.tvStoreDate = null;
    target.tvStoreLocation = null;
    target.lineContent = null;
    target.llContent = null;
    target.lineTips = null;
    target.llTips = null;
    target.rvContentAndTipsList = null;
    target.tvOrderCoinPrice = null;
    target.rlCoinPrice = null;
    target.ivSellerTel = null;
    target.tvCheckStatus = null;
    target.rvTicketList = null;

    // The listeners are detached so the views stop holding the anonymous classes, which reference
    // the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewSellerTel.setOnClickListener(null);
    viewSellerTel = null;
    viewProject.setOnClickListener(null);
    viewProject = null;
    viewSeller.setOnClickListener(null);
    viewSeller = null;

    // Cleared last, so the null check above stays accurate for any later call.
    this.target = null;
  }
}
