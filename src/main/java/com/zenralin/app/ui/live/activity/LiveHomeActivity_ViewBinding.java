package com.zenralin.app.ui.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.NoScrollViewPager;

public class LiveHomeActivity_ViewBinding<T extends LiveHomeActivity> implements Unbinder {
  protected T target;

  private View view2131689741;

  private View view2131690128;

  private View view2131690129;

  @UiThread
  public LiveHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.ivMsgPoint = Utils.findRequiredViewAsType(source, R.id.iv_msg_point, "field 'ivMsgPoint'", ImageView.class);
    target.viewpagerLive = Utils.findRequiredViewAsType(source, R.id.viewpager_live, "field 'viewpagerLive'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.header_left, "method 'left'");
    view2131689741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_search, "method 'search'");
    view2131690128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_message, "method 'message'");
    view2131690129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.ivMsgPoint = null;
    target.viewpagerLive = null;

    view2131689741.setOnClickListener(null);
    view2131689741 = null;
    view2131690128.setOnClickListener(null);
    view2131690128 = null;
    view2131690129.setOnClickListener(null);
    view2131690129 = null;

    this.target = null;
  }
}
