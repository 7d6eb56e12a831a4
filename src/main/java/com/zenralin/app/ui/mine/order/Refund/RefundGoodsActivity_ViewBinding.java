package com.zenralin.app.ui.mine.order.Refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class RefundGoodsActivity_ViewBinding<T extends RefundGoodsActivity> implements Unbinder {
  protected T target;

  private View refundReturnView;
  private View llReturnHuokuanView;
  private View llReturnKuanView;
  private View llChangeHuoView;

  @UiThread
  public RefundGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refund_return, "field 'refund_return' and method 'onClick'");
    target.refund_return = Utils.castView(view, R.id.refund_return, "field 'refund_return'", ImageView.class);
    refundReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_huokuan, "field 'll_return_huokuan' and method 'onClick'");
    target.ll_return_huokuan = Utils.castView(view, R.id.ll_return_huokuan, "field 'll_return_huokuan'", LinearLayout.class);
    llReturnHuokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_kuan, "field 'll_return_kuan' and method 'onClick'");
    target.ll_return_kuan = Utils.castView(view, R.id.ll_return_kuan, "field 'll_return_kuan'", LinearLayout.class);
    llReturnKuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_huo, "field 'll_change_huo' and method 'onClick'");
    target.ll_change_huo = Utils.castView(view, R.id.ll_change_huo, "field 'll_change_huo'", LinearLayout.class);
    llChangeHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refund_return = null;
    target.ll_return_huokuan = null;
    target.ll_return_kuan = null;
    target.ll_change_huo = null;

    refundReturnView.setOnClickListener(null);
    refundReturnView = null;
    llReturnHuokuanView.setOnClickListener(null);
    llReturnHuokuanView = null;
    llReturnKuanView.setOnClickListener(null);
    llReturnKuanView = null;
    llChangeHuoView.setOnClickListener(null);
    llChangeHuoView = null;

    this.target = null;
  }
}
