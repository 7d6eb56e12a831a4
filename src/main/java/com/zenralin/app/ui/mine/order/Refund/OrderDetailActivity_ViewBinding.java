/*
 * Connects an OrderDetailActivity target to its layout: the constructor finds each required view
 * in source, stores it in the matching target field, and gives six of them a debounced click
 * listener that passes the tapped view to target.OnClick. unbind undoes this by nulling every
 * field it set, detaching those six listeners and clearing target, and it can succeed only once.
 * The constructor must run on the UI thread before the target reads any of these fields. A missing
 * view, or one of the wrong class, makes Butter Knife's Utils throw with the description string in
 * its message.
 */
package com.zenralin.app.ui.mine.order.Refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.NoScrollListView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Holds the object whose fields are filled; it is null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clickable view found in the constructor, so that unbind can
   * later remove its listener.
   */
  private View view2131691223;

  private View view2131691224;

  private View view2131690345;

  private View view2131690340;

  private View view2131691249;

  private View view2131691250;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which is needed three times: cast into the
    // target field, saved for unbind, and given a listener.
    View view;
    // Views that take no click are found and cast in one call; the description string is used only
    // in the exception thrown when the id is absent or the view is not a LinearLayout.
    target.top_refund = Utils.findRequiredViewAsType(source, R.id.top_refund, "field 'top_refund'", LinearLayout.class);
    target.top_wait_pay = Utils.findRequiredViewAsType(source, R.id.top_wait_pay, "field 'top_wait_pay'", LinearLayout.class);
    target.middle_refund = Utils.findRequiredViewAsType(source, R.id.middle_refund, "field 'middle_refund'", LinearLayout.class);
    target.middle_no_refund = Utils.findRequiredViewAsType(source, R.id.middle_no_refund, "field 'middle_no_refund'", LinearLayout.class);
    // Clickable views take two steps instead of findRequiredViewAsType because the uncast view is
    // also kept; the description names both the field and the OnClick method for error messages.
    view = Utils.findRequiredView(source, R.id.order_detail_wechat, "field 'order_detail_wechat' and method 'OnClick'");
    target.order_detail_wechat = Utils.castView(view, R.id.order_detail_wechat, "field 'order_detail_wechat'", LinearLayout.class);
    view2131691223 = view;
    // DebouncingOnClickListener drops a further tap that arrives before the main thread re-enables
    // clicks, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // All six listeners call the same OnClick, so which row or button was tapped is known only
    // from the view passed in.
    view = Utils.findRequiredView(source, R.id.order_detail_phone, "field 'order_detail_phone' and method 'OnClick'");
    target.order_detail_phone = Utils.castView(view, R.id.order_detail_phone, "field 'order_detail_phone'", LinearLayout.class);
    view2131691224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Lookups run one after another, and a failing one stops the constructor, leaving earlier
    // fields set and later ones untouched.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_orders_time = Utils.findRequiredViewAsType(source, R.id.tv_orders_time, "field 'tv_orders_time'", TextView.class);
    target.tv_payment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    target.order_detail_bottom_ly = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_ly, "field 'order_detail_bottom_ly'", LinearLayout.class);
    target.order_detail_bottom_1 = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_1, "field 'order_detail_bottom_1'", TextView.class);
    target.order_detail_bottom_2 = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_2, "field 'order_detail_bottom_2'", TextView.class);
    target.order_detail_bottom_3 = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_3, "field 'order_detail_bottom_3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_seller_ly, "field 'order_detail_seller_ly' and method 'OnClick'");
    target.order_detail_seller_ly = Utils.castView(view, R.id.order_detail_seller_ly, "field 'order_detail_seller_ly'", LinearLayout.class);
    view2131690345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.order_detail_seller_logo = Utils.findRequiredViewAsType(source, R.id.order_detail_seller_logo, "field 'order_detail_seller_logo'", ImageView.class);
    target.order_detail_seller_name = Utils.findRequiredViewAsType(source, R.id.order_detail_seller_name, "field 'order_detail_seller_name'", TextView.class);
    // Typed as NoScrollListView, so the layout must use that class for this id or the cast throws.
    target.order_detail_list_commodity = Utils.findRequiredViewAsType(source, R.id.order_detail_list_commodity, "field 'order_detail_list_commodity'", NoScrollListView.class);
    target.tv_back_reason = Utils.findRequiredViewAsType(source, R.id.tv_back_reason, "field 'tv_back_reason'", TextView.class);
    target.tv_back_money = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tv_back_money'", TextView.class);
    target.tv_back_time = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tv_back_time'", TextView.class);
    target.tv_back_number = Utils.findRequiredViewAsType(source, R.id.tv_back_number, "field 'tv_back_number'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_transport = Utils.findRequiredViewAsType(source, R.id.tv_transport, "field 'tv_transport'", TextView.class);
    target.jifen_dikou = Utils.findRequiredViewAsType(source, R.id.jifen_dikou, "field 'jifen_dikou'", TextView.class);
    target.chebi_dikou = Utils.findRequiredViewAsType(source, R.id.chebi_dikou, "field 'chebi_dikou'", TextView.class);
    target.youhuiquan_dikou = Utils.findRequiredViewAsType(source, R.id.youhuiquan_dikou, "field 'youhuiquan_dikou'", TextView.class);
    target.tv_current_pay = Utils.findRequiredViewAsType(source, R.id.tv_current_pay, "field 'tv_current_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_logistics, "field 'ly_logistics' and method 'OnClick'");
    target.ly_logistics = Utils.castView(view, R.id.ly_logistics, "field 'ly_logistics'", LinearLayout.class);
    view2131690340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_logistics_status = Utils.findRequiredViewAsType(source, R.id.tv_logistics_status, "field 'tv_logistics_status'", TextView.class);
    target.tv_logistics_time = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tv_logistics_time'", TextView.class);
    target.ly_status = Utils.findRequiredViewAsType(source, R.id.ly_status, "field 'ly_status'", LinearLayout.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_status_tip = Utils.findRequiredViewAsType(source, R.id.tv_order_status_tip, "field 'tv_order_status_tip'", TextView.class);
    // The cancel and update apply views are cast to TextView, unlike the LinearLayout rows bound
    // earlier.
    view = Utils.findRequiredView(source, R.id.tv_cancle_apply, "field 'tv_cancle_apply' and method 'OnClick'");
    target.tv_cancle_apply = Utils.castView(view, R.id.tv_cancle_apply, "field 'tv_cancle_apply'", TextView.class);
    view2131691249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ly_refund = Utils.findRequiredViewAsType(source, R.id.ly_refund, "field 'ly_refund'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update_apply, "field 'tv_update_apply' and method 'OnClick'");
    target.tv_update_apply = Utils.castView(view, R.id.tv_update_apply, "field 'tv_update_apply'", TextView.class);
    view2131691250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_user_address = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tv_user_address'", TextView.class);
    target.order_detail_top_user_ly = Utils.findRequiredViewAsType(source, R.id.order_detail_top_user_ly, "field 'order_detail_top_user_ly'", LinearLayout.class);
    target.refund_succ_ly = Utils.findRequiredViewAsType(source, R.id.refund_succ_ly, "field 'refund_succ_ly'", LinearLayout.class);
    target.refund_succ_money2 = Utils.findRequiredViewAsType(source, R.id.refund_succ_money2, "field 'refund_succ_money2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here before anything is touched, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor filled is nulled so the target drops its view references; a field
    // added to the constructor needs a matching line here or it keeps its view.
    target.top_refund = null;
    target.top_wait_pay = null;
    target.middle_refund = null;
    target.middle_no_refund = null;
    target.order_detail_wechat = null;
    target.order_detail_phone = null;
    target.tv_order_number = null;
    target.tv_orders_time = null;
    target.tv_payment = null;
    target.order_detail_bottom_ly = null;
    target.order_detail_bottom_1 = null;
    target.order_detail_bottom_2 = null;
    target.order_detail_bottom_3 = null;
    target.order_detail_seller_ly = null;
    target.order_detail_seller_logo = null;
    target.order_detail_seller_name = null;
    target.order_detail_list_commodity = null;
    target.tv_back_reason = null;
    target.tv_back_money = null;
    target.tv_back_time = null;
    target.tv_back_number = null;
    target.tv_total = null;
    target.tv_transport = null;
    target.jifen_dikou = null;
    target.chebi_dikou = null;
    target.youhuiquan_dikou = null;
    target.tv_current_pay = null;
    target.ly_logistics = null;
    target.tv_logistics_status = null;
    target.tv_logistics_time = null;
    target.ly_status = null;
    target.tv_order_status = null;
    target.tv_order_status_tip = null;
    target.tv_cancle_apply = null;
    target.ly_refund = null;
    target.tv_update_apply = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_user_address = null;
    target.order_detail_top_user_ly = null;
    target.refund_succ_ly = null;
    target.refund_succ_money2 = null;

    // Detaching each listener matters because every listener holds target, so a view outliving
    // this binding would otherwise still reach the target's OnClick; each saved view is then
    // nulled.
    view2131691223.setOnClickListener(null);
    view2131691223 = null;
    view2131691224.setOnClickListener(null);
    view2131691224 = null;
    view2131690345.setOnClickListener(null);
    view2131690345 = null;
    view2131690340.setOnClickListener(null);
    view2131690340 = null;
    view2131691249.setOnClickListener(null);
    view2131691249 = null;
    view2131691250.setOnClickListener(null);
    view2131691250 = null;
    // Cleared last, after the listeners, so the null check above rejects any later unbind call.
    this.target = null;
  }
}
