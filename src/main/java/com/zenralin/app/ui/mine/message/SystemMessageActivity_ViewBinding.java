/*
 * Binds three view fields of SystemMessageActivity from a source view and clears them on unbind.
 * The constructor finds each id as a required view of the given type. unbind sets the fields and
 * the target to null, so a second call throws.
 */
package com.zenralin.app.ui.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mMessageList'", RecyclerView.class);
    target.mNoMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'mNoMessage'", RelativeLayout.class);
    target.ll_all_read = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'll_all_read'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageList = null;
    target.mNoMessage = null;
    target.ll_all_read = null;

    this.target = null;
  }
}
