/*
 * Connects CashierDeskActivity's fields to the views of its layout and routes clicks to its
 * methods. Nineteen views are looked up and cast to the field types. The three check icons and the
 * pay button each get a debouncing listener that calls webchatPay, zhifubaoPay, otherPay or
 * payCommit. unbind reverses both steps; the four clickable views are kept in private fields only
 * so that their listeners can be removed there.
 */
package com.zenralin.app.ui.PaymentOrder;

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

public class CashierDeskActivity_ViewBinding<T extends CashierDeskActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's field because unbind clears that field but still has to remove
   * the listener from this view.
   */
  private View scPayMethod1GouView;

  private View scPayMethod2GouView;

  private View scPayMethod3GouView;

  private View tvPayCommitView;

  @UiThread
  public CashierDeskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.product_jszx_back_img, "field 'back'", ImageView.class);
    target.productJszxSousuo = Utils.findRequiredViewAsType(source, R.id.product_jszx_sousuo, "field 'productJszxSousuo'", TextView.class);
    target.productJszxMianTop = Utils.findRequiredViewAsType(source, R.id.product_jszx_mian_top, "field 'productJszxMianTop'", RelativeLayout.class);
    target.scPayMethod1Pic = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_1_pic, "field 'scPayMethod1Pic'", ImageView.class);
    target.scPayMethod1Tv = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_1_tv, "field 'scPayMethod1Tv'", TextView.class);
    // A clickable view is first found as a plain View so the same object can take the listener,
    // then cast for the field; a wrong type fails in castView with the field name in the message.
    view = Utils.findRequiredView(source, R.id.sc_pay_method_1_gou, "field 'scPayMethod1Gou' and method 'webchatPay'");
    target.scPayMethod1Gou = Utils.castView(view, R.id.sc_pay_method_1_gou, "field 'scPayMethod1Gou'", ImageView.class);
    scPayMethod1GouView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted reset, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webchatPay();
      }
    });
    target.scPayMethod1 = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_1, "field 'scPayMethod1'", RelativeLayout.class);
    target.scPayMethod2Pic = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_2_pic, "field 'scPayMethod2Pic'", ImageView.class);
    target.scPayMethod2Tv = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_2_tv, "field 'scPayMethod2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sc_pay_method_2_gou, "field 'scPayMethod2Gou' and method 'zhifubaoPay'");
    target.scPayMethod2Gou = Utils.castView(view, R.id.sc_pay_method_2_gou, "field 'scPayMethod2Gou'", ImageView.class);
    scPayMethod2GouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhifubaoPay();
      }
    });
    target.scPayMethod2 = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_2, "field 'scPayMethod2'", RelativeLayout.class);
    target.scPayMethod3Pic = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_3_pic, "field 'scPayMethod3Pic'", ImageView.class);
    target.scPayMethod3Tv = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_3_tv, "field 'scPayMethod3Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sc_pay_method_3_gou, "field 'scPayMethod3Gou' and method 'otherPay'");
    target.scPayMethod3Gou = Utils.castView(view, R.id.sc_pay_method_3_gou, "field 'scPayMethod3Gou'", ImageView.class);
    scPayMethod3GouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherPay();
      }
    });
    target.scPayMethod3 = Utils.findRequiredViewAsType(source, R.id.sc_pay_method_3, "field 'scPayMethod3'", RelativeLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_commit, "field 'tvPayCommit' and method 'payCommit'");
    target.tvPayCommit = Utils.castView(view, R.id.tv_pay_commit, "field 'tvPayCommit'", TextView.class);
    tvPayCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payCommit();
      }
    });
    target.rlPayCommit = Utils.findRequiredViewAsType(source, R.id.rl_pay_commit, "field 'rlPayCommit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.productJszxSousuo = null;
    target.productJszxMianTop = null;
    target.scPayMethod1Pic = null;
    target.scPayMethod1Tv = null;
    target.scPayMethod1Gou = null;
    target.scPayMethod1 = null;
    target.scPayMethod2Pic = null;
    target.scPayMethod2Tv = null;
    target.scPayMethod2Gou = null;
    target.scPayMethod2 = null;
    target.scPayMethod3Pic = null;
    target.scPayMethod3Tv = null;
    target.scPayMethod3Gou = null;
    target.scPayMethod3 = null;
    target.tvPay = null;
    target.tvPayPrice = null;
    target.tvPayCommit = null;
    target.rlPayCommit = null;

    // Removing the listeners from the views is needed because clearing the fields above does not
    // detach them, and each listener holds the activity.
    scPayMethod1GouView.setOnClickListener(null);
    scPayMethod1GouView = null;
    scPayMethod2GouView.setOnClickListener(null);
    scPayMethod2GouView = null;
    scPayMethod3GouView.setOnClickListener(null);
    scPayMethod3GouView = null;
    tvPayCommitView.setOnClickListener(null);
    tvPayCommitView = null;

    // Clearing target last is what the null check at the top uses to detect an unbind that already
    // ran.
    this.target = null;
  }
}
