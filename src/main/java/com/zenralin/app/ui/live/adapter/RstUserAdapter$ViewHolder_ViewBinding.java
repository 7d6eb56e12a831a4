/*
 * Fills the seven view fields of a RstUserAdapter.ViewHolder from its row layout and nulls them on
 * unbind. A second unbind throws because target is already cleared.
 */
package com.zenralin.app.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RstUserAdapter$ViewHolder_ViewBinding<T extends RstUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from source or its view is of another class; the
   * avatar must be a CircleImageView.
   */
  @UiThread
  public RstUserAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserSummary = Utils.findRequiredViewAsType(source, R.id.tvUserSummary, "field 'tvUserSummary'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tvFansNumber, "field 'tvFansNumber'", TextView.class);
    target.tvLikeStatus = Utils.findRequiredViewAsType(source, R.id.tvLikeStatus, "field 'tvLikeStatus'", TextView.class);
    // The holder field item is filled from the id ll_item; the quoted text names the field, not
    // the id, in any error.
    target.item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'item'", LinearLayout.class);
    target.rlAttention = Utils.findRequiredViewAsType(source, R.id.rl_attention, "field 'rlAttention'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views, and clearing target
    // last marks this binding as used.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserSummary = null;
    target.tvFansNumber = null;
    target.tvLikeStatus = null;
    target.item = null;
    target.rlAttention = null;

    this.target = null;
  }
}
