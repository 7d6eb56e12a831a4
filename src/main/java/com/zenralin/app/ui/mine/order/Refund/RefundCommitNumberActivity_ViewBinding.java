package com.zenralin.app.ui.mine.order.Refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class RefundCommitNumberActivity_ViewBinding<T extends RefundCommitNumberActivity> implements Unbinder {
  protected T target;

  private View ivPictures1View;
  private View ivPictures2View;
  private View ivPictures3View;
  private View ivReturnBackView;
  private View ivPictures1CancleView;
  private View ivPictures2CancleView;
  private View ivPictures3CancleView;
  private View ivCamerasView;
  private View ivRefundRuleView;
  private View tvCommitsView;
  private View tvTransportCompanyView;

  @UiThread
  public RefundCommitNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_pictures_1, "method 'onClick'");
    ivPictures1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_2, "method 'onClick'");
    ivPictures2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_3, "method 'onClick'");
    ivPictures3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return_back, "method 'onClick'");
    ivReturnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_1_cancle, "method 'onClick'");
    ivPictures1CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_2_cancle, "method 'onClick'");
    ivPictures2CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_3_cancle, "method 'onClick'");
    ivPictures3CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cameras, "method 'onClick'");
    ivCamerasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refund_rule, "method 'onClick'");
    ivRefundRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commits, "method 'onClick'");
    tvCommitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transport_company, "method 'onClick'");
    tvTransportCompanyView = view;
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

    ivPictures1View.setOnClickListener(null);
    ivPictures1View = null;
    ivPictures2View.setOnClickListener(null);
    ivPictures2View = null;
    ivPictures3View.setOnClickListener(null);
    ivPictures3View = null;
    ivReturnBackView.setOnClickListener(null);
    ivReturnBackView = null;
    ivPictures1CancleView.setOnClickListener(null);
    ivPictures1CancleView = null;
    ivPictures2CancleView.setOnClickListener(null);
    ivPictures2CancleView = null;
    ivPictures3CancleView.setOnClickListener(null);
    ivPictures3CancleView = null;
    ivCamerasView.setOnClickListener(null);
    ivCamerasView = null;
    ivRefundRuleView.setOnClickListener(null);
    ivRefundRuleView = null;
    tvCommitsView.setOnClickListener(null);
    tvCommitsView = null;
    tvTransportCompanyView.setOnClickListener(null);
    tvTransportCompanyView = null;

    this.target = null;
  }
}
