package com.zenralin.app.ui.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LiveHistoryAdapter$ViewHolder_ViewBinding<T extends LiveHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLiveBg = Utils.findRequiredViewAsType(source, R.id.ivLiveBg, "field 'ivLiveBg'", ImageView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tvLiveTime, "field 'tvLiveTime'", TextView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tvLiveTitle, "field 'tvLiveTitle'", TextView.class);
    target.tvLiveWatch = Utils.findRequiredViewAsType(source, R.id.tvLiveWatch, "field 'tvLiveWatch'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLiveBg = null;
    target.tvLiveTime = null;
    target.tvLiveTitle = null;
    target.tvLiveWatch = null;
    target.cardView = null;

    this.target = null;
  }
}
