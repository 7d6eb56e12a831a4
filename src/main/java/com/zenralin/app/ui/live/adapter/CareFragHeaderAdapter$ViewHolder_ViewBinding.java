/*
 * Connects a CareFragHeaderAdapter row holder to its views. The constructor looks up five views in
 * the row by id and stores each one in the matching holder field. unbind sets those fields back to
 * null and drops the holder, so each binding can be unbound only once.
 */
package com.zenralin.app.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CareFragHeaderAdapter$ViewHolder_ViewBinding<T extends CareFragHeaderAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public CareFragHeaderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, fails with an error that
    // quotes the field name given here.
    target.fyItem = Utils.findRequiredViewAsType(source, R.id.fy_item, "field 'fyItem'", FrameLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fyItem = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvAttention = null;
    target.llAttention = null;

    this.target = null;
  }
}
