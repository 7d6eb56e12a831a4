/*
 * Binds LiveAnchorActivity's annotated fields to views found under the source view and wires five
 * click listeners to the activity's handlers; unbind reverses both. The constructor looks up each
 * view by id through Utils and keeps every clickable view in a view field so unbind can detach its
 * listener. unbind can run only once: it nulls target at the end, so a second call throws
 * IllegalStateException.
 */
package com.zenralin.app.ui.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.common.view.CustomScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets this binding serve LiveAnchorActivity or any subclass, whose inherited
 * fields it assigns directly.
 */
public class LiveAnchorActivity_ViewBinding<T extends LiveAnchorActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_attention view for unbind; the other view fields do the same for rl_live, tv_msg,
   * rl_title and ivBack.
   */
  private View view2131690116;

  private View view2131690118;

  private View view2131690117;

  private View view2131690125;

  private View view2131690126;

  @UiThread
  public LiveAnchorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivTitleImg = Utils.findRequiredViewAsType(source, R.id.ivTitleImg, "field 'ivTitleImg'", ImageView.class);
    target.rlAnchorInfo = Utils.findRequiredViewAsType(source, R.id.rlAnchorInfo, "field 'rlAnchorInfo'", RelativeLayout.class);
    // Each clickable view is looked up once and then cast, so the same instance backs both the
    // field and its listener; the description string names the field and method in the failure
    // Utils raises when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'tvAttention'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    view2131690116 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap on the follow button doesn't call tvAttention twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAttention();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rlLive' and method 'watchLiving'");
    target.rlLive = Utils.castView(view, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    view2131690118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchLiving();
      }
    });
    target.advanceRecycler = Utils.findRequiredViewAsType(source, R.id.advance_recycler, "field 'advanceRecycler'", RecyclerView.class);
    target.rvLiveHistory = Utils.findRequiredViewAsType(source, R.id.rvLiveHistory, "field 'rvLiveHistory'", RecyclerView.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.customScrollView, "field 'customScrollView'", CustomScrollView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'sendMsg'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view2131690117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    target.tvWatchers = Utils.findRequiredViewAsType(source, R.id.tv_watchers, "field 'tvWatchers'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onTitle'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view2131690125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131690126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // noHistrory, like tvSee and the other non-clickable views, only gets its field set, with no
    // listener.
    target.noHistrory = Utils.findRequiredViewAsType(source, R.id.no_histroy, "field 'noHistrory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; because it is cleared at the end, a repeated unbind fails
    // here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivTitleImg = null;
    target.rlAnchorInfo = null;
    target.tvAttention = null;
    target.rlLive = null;
    target.advanceRecycler = null;
    target.rvLiveHistory = null;
    target.customScrollView = null;
    target.titleBar = null;
    target.tvAnchorName = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvSummary = null;
    target.civPortrait = null;
    target.tvMsg = null;
    target.tvWatchers = null;
    target.tvSee = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.noHistrory = null;

    // Listeners are cleared so the views stop calling into the activity once the bindings are
    // released.
    view2131690116.setOnClickListener(null);
    view2131690116 = null;
    view2131690118.setOnClickListener(null);
    view2131690118 = null;
    view2131690117.setOnClickListener(null);
    view2131690117 = null;
    view2131690125.setOnClickListener(null);
    view2131690125 = null;
    view2131690126.setOnClickListener(null);
    view2131690126 = null;

    this.target = null;
  }
}
