/*
 * Binds the three views of a CarBusinessPostMessageBelongtoAdapter.MyViewHolder to its item
 * layout, and releases them later. The constructor finds each view by id and casts it to the
 * field's type, throwing if a view is absent. unbind nulls the fields and then the holder
 * reference, so a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CarBusinessPostMessageBelongtoAdapter$MyViewHolder_ViewBinding<T extends CarBusinessPostMessageBelongtoAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarBusinessPostMessageBelongtoAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.id_rl_car_business_post_message_belongto_rv_item, "field 'relativeLayout'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.id_tv_car_business_post_message_belongto_rv_item, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.id_iv_car_business_post_message_belongto_rv_item, "field 'iv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind once the holder reference below has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeLayout = null;
    target.tv = null;
    target.iv = null;

    this.target = null;
  }
}
