package com.zenralin.app.ui.home.lotteryQuery;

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

public class LotteryResult_ViewBinding<T extends LotteryResult> implements Unbinder {
  protected T target;

  private View tvDateView;
  private View btnShareView;

  @UiThread
  public LotteryResult_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lottery_ly = Utils.findRequiredViewAsType(source, R.id.lottery_ly, "field 'lottery_ly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'lotteryDate'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lotteryDate();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.lottery_succ_pic = Utils.findRequiredViewAsType(source, R.id.lottery_succ_pic, "field 'lottery_succ_pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'share'");
    target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", TextView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lottery_ly = null;
    target.tv_date = null;
    target.tv_name = null;
    target.lottery_succ_pic = null;
    target.btn_share = null;
    target.tv_count = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;

    this.target = null;
  }
}
