package com.zenralin.app.ui.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * Assigns MessageActivity's view fields and routes the two rows' clicks to sysMsg and
 * logisticsMsg. unbind undoes both.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131690321;

  private View view2131690325;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.un_read_sys_msg = Utils.findRequiredView(source, R.id.un_read_sys_msg, "field 'un_read_sys_msg'");
    target.un_read_post_msg = Utils.findRequiredView(source, R.id.un_read_post_msg, "field 'un_read_post_msg'");
    target.tv_system_message = Utils.findRequiredViewAsType(source, R.id.tv_system_message, "field 'tv_system_message'", TextView.class);
    target.tv_deal_message = Utils.findRequiredViewAsType(source, R.id.tv_deal_message, "field 'tv_deal_message'", TextView.class);
    target.tv_system_time = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tv_system_time'", TextView.class);
    target.tv_deal_time = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tv_deal_time'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.ll_system_message, "field 'll_system_message' and method 'sysMsg'");
    target.ll_system_message = Utils.castView(view, R.id.ll_system_message, "field 'll_system_message'", LinearLayout.class);
    view2131690321 = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sysMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logistics_message, "field 'll_logistics_message' and method 'logisticsMsg'");
    target.ll_logistics_message = Utils.castView(view, R.id.ll_logistics_message, "field 'll_logistics_message'", LinearLayout.class);
    view2131690325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logisticsMsg();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.un_read_sys_msg = null;
    target.un_read_post_msg = null;
    target.tv_system_message = null;
    target.tv_deal_message = null;
    target.tv_system_time = null;
    target.tv_deal_time = null;
    target.ll_system_message = null;
    target.ll_logistics_message = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // listeners that call into target.
    view2131690321.setOnClickListener(null);
    view2131690321 = null;
    view2131690325.setOnClickListener(null);
    view2131690325 = null;

    this.target = null;
  }
}
