/*
 * Fills the view fields of a CarBusinessAdapter.MyViewHolder from its item layout, and clears them
 * again later. The constructor looks up nine views by resource id under the given root view. It
 * stores each one in the holder, cast to the field's declared type. unbind nulls those same fields
 * and then drops the holder reference, so unbind can succeed only once per binding.
 */
package com.zenralin.app.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.home.bean.TextMoreTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife.bind finds this type by the holder's binary name plus a _ViewBinding suffix, so this
 * class name must follow MyViewHolder's name.
 */
public class CarBusinessAdapter$MyViewHolder_ViewBinding<T extends CarBusinessAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarBusinessAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view has a different type;
    // the quoted field name is used only in that error message.
    target.ivSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'ivSetUp'", ImageView.class);
    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'tvSeller'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.IvCarBusinessDelete = Utils.findRequiredViewAsType(source, R.id.id_iv_car_business_delete, "field 'IvCarBusinessDelete'", ImageView.class);
    target.tvCarBusinessItemMore = Utils.findRequiredViewAsType(source, R.id.id_tv_car_business_item_more, "field 'tvCarBusinessItemMore'", TextMoreTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one made after the bindings were cleared, fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSetUp = null;
    target.civPortrait = null;
    target.tvName = null;
    target.tvSeller = null;
    target.tvTime = null;
    target.tvSendAddress = null;
    target.rvPic = null;
    target.IvCarBusinessDelete = null;
    target.tvCarBusinessItemMore = null;

    this.target = null;
  }
}
