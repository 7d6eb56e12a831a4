/*
 * Fills the five view fields of a RstGoodsAdapter.ViewHolder from its row layout and nulls them
 * again on unbind, which throws if called a second time.
 */
package com.zenralin.app.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class RstGoodsAdapter$ViewHolder_ViewBinding<T extends RstGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from source or its view is not of the stated class, so
   * the row layout must keep these ids and view types.
   */
  @UiThread
  public RstGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCarIcon = Utils.findRequiredViewAsType(source, R.id.ivCarIcon, "field 'ivCarIcon'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tvCarPrice, "field 'tvCarPrice'", TextView.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tvRoomNumber, "field 'tvRoomNumber'", TextView.class);
    target.itemCarType = Utils.findRequiredViewAsType(source, R.id.item_car_type, "field 'itemCarType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the holder holds no row views.
    target.ivCarIcon = null;
    target.tvCarName = null;
    target.tvCarPrice = null;
    target.tvRoomNumber = null;
    target.itemCarType = null;

    // A cleared target marks this binding as used up.
    this.target = null;
  }
}
