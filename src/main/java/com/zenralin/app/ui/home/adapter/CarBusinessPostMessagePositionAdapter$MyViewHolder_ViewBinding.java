/*
 * Connects the two text views and the row layout of a
 * CarBusinessPostMessagePositionAdapter.MyViewHolder to its layout by id, throwing if any view is
 * missing or has another type. unbind nulls those fields and then the holder reference, so calling
 * it twice throws IllegalStateException.
 */
package com.zenralin.app.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CarBusinessPostMessagePositionAdapter$MyViewHolder_ViewBinding<T extends CarBusinessPostMessagePositionAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarBusinessPostMessagePositionAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a lookup fails.
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.id_tv_car_business_post_message_position_rv_item_up, "field 'tvUp'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.id_tv_car_business_post_message_position_rv_item_down, "field 'tvDown'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.id_ll_car_business_post_message_position_rv_item, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUp = null;
    target.tvDown = null;
    target.linearLayout = null;

    this.target = null;
  }
}
