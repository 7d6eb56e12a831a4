/*
 * Connects the order screen's annotated fields to views in its layout and routes clicks. Subtract,
 * add and the coin switch go to onViewClicked, which tells them apart by id, and the pay button
 * goes to payment. The four clickable views are kept in fields so unbind can detach their
 * listeners before dropping all references.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class GroupBuyOrderCommitActivity_ViewBinding<T extends GroupBuyOrderCommitActivity> implements Unbinder {
  protected T target;

  private View ivNumberSubtractView;
  private View ivNumberAddView;
  private View cbUseCoinView;
  private View btnPaymentView;

  @UiThread
  public GroupBuyOrderCommitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvProjectPrice = Utils.findRequiredViewAsType(source, R.id.tvProjectPrice, "field 'tvProjectPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivNumberSubtract, "field 'ivNumberSubtract' and method 'onViewClicked'");
    target.ivNumberSubtract = Utils.castView(view, R.id.ivNumberSubtract, "field 'ivNumberSubtract'", ImageView.class);
    ivNumberSubtractView = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a very fast double tap changes the quantity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumberShow = Utils.findRequiredViewAsType(source, R.id.tvNumberShow, "field 'tvNumberShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivNumberAdd, "field 'ivNumberAdd' and method 'onViewClicked'");
    target.ivNumberAdd = Utils.castView(view, R.id.ivNumberAdd, "field 'ivNumberAdd'", ImageView.class);
    ivNumberAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProjectAllPrice = Utils.findRequiredViewAsType(source, R.id.tvProjectAllPrice, "field 'tvProjectAllPrice'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbUseCoin, "field 'cbUseCoin' and method 'onViewClicked'");
    target.cbUseCoin = Utils.castView(view, R.id.cbUseCoin, "field 'cbUseCoin'", Switch.class);
    cbUseCoinView = view;
    // The Switch gets a plain click listener, so isSelectCarMoney flips on each click rather than
    // following a checked-change event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tvPaySum, "field 'tvPaySum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPayment, "field 'btnPayment' and method 'payment'");
    target.btnPayment = Utils.castView(view, R.id.btnPayment, "field 'btnPayment'", Button.class);
    btnPaymentView = view;
    // The pay button calls payment directly instead of going through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProjectName = null;
    target.tvProjectPrice = null;
    target.ivNumberSubtract = null;
    target.tvNumberShow = null;
    target.ivNumberAdd = null;
    target.tvProjectAllPrice = null;
    target.tvCoin = null;
    target.cbUseCoin = null;
    target.tvPaySum = null;
    target.btnPayment = null;

    // Listeners are removed through the kept view references, so the views no longer reach the
    // target through the anonymous listeners.
    ivNumberSubtractView.setOnClickListener(null);
    ivNumberSubtractView = null;
    ivNumberAddView.setOnClickListener(null);
    ivNumberAddView = null;
    cbUseCoinView.setOnClickListener(null);
    cbUseCoinView = null;
    btnPaymentView.setOnClickListener(null);
    btnPaymentView = null;

    this.target = null;
  }
}
