package com.zenralin.app.ui.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * Looks up both views by id and assigns them to the activity's fields. A missing view makes the
 * lookup throw, naming the field.
 */
public class LogisticsMessageActivity_ViewBinding<T extends LogisticsMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mMessageList'", RecyclerView.class);
    target.mNoMessage = Utils.findRequiredViewAsType(source, R.id.no_logistics_massage, "field 'mNoMessage'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageList = null;
    target.mNoMessage = null;

    this.target = null;
  }
}
