/*
 * Looks up the three text views of a RemindPayAdapter.MyViewHolder by id in a row's view and
 * assigns them to its fields. Unbind nulls those fields and the stored target. A second unbind
 * throws because target is already null.
 */
package com.zenralin.app.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class RemindPayAdapter$MyViewHolder_ViewBinding<T extends RemindPayAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RemindPayAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView, naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.id_tv_remind_pay_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_remind_pay_content, "field 'tvContent'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.id_tv_remind_pay_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvContent = null;
    target.tvType = null;

    this.target = null;
  }
}
