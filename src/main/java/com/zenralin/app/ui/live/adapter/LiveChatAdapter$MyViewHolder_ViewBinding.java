/*
 * Binds a LiveChatAdapter.MyViewHolder to its nickname text and prize icon by id. unbind nulls
 * both fields and the held target, and throws if called a second time.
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

public class LiveChatAdapter$MyViewHolder_ViewBinding<T extends LiveChatAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveChatAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    // Required lookup. A missing iv_prize view, or one that is not an ImageView, fails with an
    // error naming ivPrize.
    target.ivPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickName = null;
    target.ivPrize = null;

    this.target = null;
  }
}
