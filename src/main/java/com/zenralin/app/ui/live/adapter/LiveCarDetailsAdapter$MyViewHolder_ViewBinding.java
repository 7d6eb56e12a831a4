/*
 * Binds a LiveCarDetailsAdapter.MyViewHolder to the seven views of its row. The constructor looks
 * each one up by id in the row view and assigns it to the matching holder field. unbind clears all
 * seven fields and drops the holder reference. A binding is meant to be unbound once, because a
 * second call finds target already null.
 */
package com.zenralin.app.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveCarDetailsAdapter$MyViewHolder_ViewBinding<T extends LiveCarDetailsAdapter.MyViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public LiveCarDetailsAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLiveBg = Utils.findRequiredViewAsType(source, R.id.ivLiveBg, "field 'ivLiveBg'", ImageView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tvLiveTitle, "field 'tvLiveTitle'", TextView.class);
    target.tvLiveWatch = Utils.findRequiredViewAsType(source, R.id.tvLiveWatch, "field 'tvLiveWatch'", TextView.class);
    // The holder field ivLiveTag maps to the view id live_tag. The quoted name only appears in the
    // failure message when that view is missing or not an ImageView.
    target.ivLiveTag = Utils.findRequiredViewAsType(source, R.id.live_tag, "field 'ivLiveTag'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLiveBg = null;
    target.ivPortrait = null;
    target.tvAnchorName = null;
    target.tvAddress = null;
    target.tvLiveTitle = null;
    target.tvLiveWatch = null;
    target.ivLiveTag = null;

    this.target = null;
  }
}
