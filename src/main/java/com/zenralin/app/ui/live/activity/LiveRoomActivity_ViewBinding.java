/*
 * Looks up the live room's views in a source view tree, stores them in fields of a
 * LiveRoomActivity, and routes taps on some of them to that activity's no-argument methods. The
 * constructor does all the lookups and listener wiring in one pass. unbind() then reverses it by
 * clearing those fields, detaching every listener it attached and dropping the target. The only
 * shared state is the target reference and the views that carry listeners. The constructor must
 * run before unbind(), and unbind() can succeed only once per instance.
 */
package com.zenralin.app.ui.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.netease.media.NEVideoView;
import com.zenralin.app.ui.live.AppreciateLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The type parameter lets a subclass of LiveRoomActivity be bound. The fields written on it must
 * be reachable from this package, which is why the binding sits beside the activity.
 */
public class LiveRoomActivity_ViewBinding<T extends LiveRoomActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind(). A null value marks bindings as already
   * cleared, so a second unbind() throws instead of touching views that were already released.
   */
  protected T target;

  /**
   * Each View field below keeps a reference to a view that got a click listener. unbind() needs
   * these because the target's own fields are nulled first, and some clickable views (avatar,
   * cancel, back buttons and similar) have no target field at all.
   */
  private View tvInfromReportView;

  private View tvInfromInfromView;

  private View tvLiveAttentionView;

  private View tvAppreciateView;

  private View tvBuycarRankView;

  private View llShareCarView;

  private View ivStopView;

  private View rlLivePrizeView;

  private View lyAvatarView;

  private View ivLiveFaceInfromView;

  private View rlLayoutView;

  private View ivLiveCancleView;

  private View bottomCarsView;

  private View bottomMoreView;

  private View ivLivePrizeBackView;

  private View ivLiveNoPrizeBackView;

  /**
   * The source is normally the activity's content view. Every lookup is "required": a missing id
   * or a view of the wrong class fails here at bind time rather than later as a null field. The
   * string passed with each lookup only goes into that failure's message.
   */
  @UiThread
  public LiveRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts in one step. For example, if
    // recyclerView_edit is absent from the layout, binding stops here with an exception naming
    // field 'recyclerViewEdit'.
    target.recyclerViewEdit = Utils.findRequiredViewAsType(source, R.id.recyclerView_edit, "field 'recyclerViewEdit'", RecyclerView.class);
    target.ryBottom = Utils.findRequiredViewAsType(source, R.id.ry_bottom, "field 'ryBottom'", LinearLayout.class);
    target.etBottomChat = Utils.findRequiredViewAsType(source, R.id.et_bottom_chat, "field 'etBottomChat'", EditText.class);
    target.tvPraiseNumber = Utils.findRequiredViewAsType(source, R.id.tv_praise_number, "field 'tvPraiseNumber'", TextView.class);
    target.recyclerViewCars = Utils.findRequiredViewAsType(source, R.id.recyclerView_cars, "field 'recyclerViewCars'", RecyclerView.class);
    // Views that are both a field and a click target are found untyped first. That one reference
    // can then be cast for the field, kept for unbind() and given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_infrom_report, "field 'tvInfromReport' and method 'lyReport'");
    // castView checks the found view against TextView and fails with the field description if the
    // layout holds some other class.
    target.tvInfromReport = Utils.castView(view, R.id.tv_infrom_report, "field 'tvInfromReport'", TextView.class);
    // Kept so unbind() can remove this listener even after target.tvInfromReport has been set to
    // null.
    tvInfromReportView = view;
    // A debouncing listener drops a second tap that lands before the first is re-enabled on the
    // main thread. That gate is shared across these listeners, so a fast double tap on two buttons
    // runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class captures the constructor's final target parameter, not this.target.
        // Clearing this.target alone would not stop these calls, which is why unbind() also
        // removes the listeners.
        target.lyReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_infrom_infrom, "field 'tvInfromInfrom' and method 'lyInfrom'");
    target.tvInfromInfrom = Utils.castView(view, R.id.tv_infrom_infrom, "field 'tvInfromInfrom'", TextView.class);
    tvInfromInfromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lyInfrom();
      }
    });
    target.lyInfrom = Utils.findRequiredViewAsType(source, R.id.ly_infrom, "field 'lyInfrom'", LinearLayout.class);
    target.lyBottomOne = Utils.findRequiredViewAsType(source, R.id.ly_bottom_one, "field 'lyBottomOne'", LinearLayout.class);
    target.ivWaitImg = Utils.findRequiredViewAsType(source, R.id.iv_wait_img, "field 'ivWaitImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_attention, "field 'tvAttention' and method 'setAttention'");
    target.tvAttention = Utils.castView(view, R.id.tv_live_attention, "field 'tvAttention'", TextView.class);
    tvLiveAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAttention();
      }
    });
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_live_number, "field 'tvLiveNumber'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    // The layout id is iv_live_avatar while the field is civLiveAvatar. The lookup depends only on
    // the id, and the cast requires a CircleImageView.
    target.civLiveAvatar = Utils.findRequiredViewAsType(source, R.id.iv_live_avatar, "field 'civLiveAvatar'", CircleImageView.class);
    target.tvLiveroomId = Utils.findRequiredViewAsType(source, R.id.tv_liveroom_id, "field 'tvLiveroomId'", TextView.class);
    target.lyImg = Utils.findRequiredViewAsType(source, R.id.ly_img, "field 'lyImg'", RelativeLayout.class);
    // AppreciateLayout is an app-specific view, so the layout must declare that exact class (or a
    // subclass) under appreciate_layout for the cast to pass.
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.appreciate_layout, "field 'appLayout'", AppreciateLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_appreciate, "field 'tvAppreciate' and method 'setAppreciate'");
    target.tvAppreciate = Utils.castView(view, R.id.tv_appreciate, "field 'tvAppreciate'", TextView.class);
    tvAppreciateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAppreciate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buycar_rank, "field 'tvBuycarRank' and method 'buyCarRank'");
    target.tvBuycarRank = Utils.castView(view, R.id.tv_buycar_rank, "field 'tvBuycarRank'", TextView.class);
    tvBuycarRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCarRank();
      }
    });
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.ry_comment, "field 'rlComment'", RelativeLayout.class);
    // The id ry_4 must resolve to a LinearLayout or subclass; a RelativeLayout at that id would
    // fail the cast even though the id starts with "ry".
    target.llAppreciate = Utils.findRequiredViewAsType(source, R.id.ry_4, "field 'llAppreciate'", LinearLayout.class);
    // The layout id ll_share_car feeds the field llPushCar, and a tap calls showRecyeler. Renaming
    // either side means matching the other by hand.
    view = Utils.findRequiredView(source, R.id.ll_share_car, "field 'llPushCar' and method 'showRecyeler'");
    target.llPushCar = Utils.castView(view, R.id.ll_share_car, "field 'llPushCar'", LinearLayout.class);
    llShareCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRecyeler();
      }
    });
    target.ivPushCar = Utils.findRequiredViewAsType(source, R.id.iv_first_car, "field 'ivPushCar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'setStopOrStart'");
    target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
    ivStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStopOrStart();
      }
    });
    // The video view is bound like any other field here. Its playback lifecycle is left entirely
    // to the activity.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.nev_video_view, "field 'mVideoView'", NEVideoView.class);
    target.llSeekBar = Utils.findRequiredViewAsType(source, R.id.ll_seek_bar, "field 'llSeekBar'", LinearLayout.class);
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'danmakuView'", DanmakuView.class);
    target.tvBuyCar = Utils.findRequiredViewAsType(source, R.id.tv_buy_car_user, "field 'tvBuyCar'", TextView.class);
    target.attentionCivImg = Utils.findRequiredViewAsType(source, R.id.attention_civ_img, "field 'attentionCivImg'", CircleImageView.class);
    target.attentionAnchorName = Utils.findRequiredViewAsType(source, R.id.attention_anchor_name, "field 'attentionAnchorName'", TextView.class);
    target.attentionBtnOk = Utils.findRequiredViewAsType(source, R.id.attention_btn_ok, "field 'attentionBtnOk'", Button.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvWaitText = Utils.findRequiredViewAsType(source, R.id.live_wait_text, "field 'tvWaitText'", TextView.class);
    // rlPrize both shows the prize rank on tap and is held as a field, so the activity can also
    // change its visibility or contents directly.
    view = Utils.findRequiredView(source, R.id.rl_live_prize, "field 'rlPrize' and method 'showPrizeRank'");
    target.rlPrize = Utils.castView(view, R.id.rl_live_prize, "field 'rlPrize'", RelativeLayout.class);
    rlLivePrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrizeRank();
      }
    });
    target.ivLivePrize = Utils.findRequiredViewAsType(source, R.id.iv_live_prize, "field 'ivLivePrize'", ImageView.class);
    target.tvLivePrize = Utils.findRequiredViewAsType(source, R.id.tv_live_prize, "field 'tvLivePrize'", TextView.class);
    target.rlRankBg = Utils.findRequiredViewAsType(source, R.id.rl_rank_prize, "field 'rlRankBg'", RelativeLayout.class);
    target.rlRankNoPrize = Utils.findRequiredViewAsType(source, R.id.rl_rank_no_prize, "field 'rlRankNoPrize'", RelativeLayout.class);
    target.recyelerPrize = Utils.findRequiredViewAsType(source, R.id.rv_live_prize, "field 'recyelerPrize'", RecyclerView.class);
    // Only the id is resolved for the entries from here on, with no cast and no target field. The
    // description therefore names just the method, and the stored View field is their sole
    // reference for unbind().
    view = Utils.findRequiredView(source, R.id.ly_avatar, "method 'lyAvatar'");
    lyAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lyAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_face_infrom, "method 'infrom'");
    ivLiveFaceInfromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infrom();
      }
    });
    // A tap on rl_layout calls hideRecycler, the counterpart of the showRecyeler handler wired to
    // ll_share_car above.
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'hideRecycler'");
    rlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideRecycler();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_cancle, "method 'liveCancle'");
    ivLiveCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_cars, "method 'bottomCars'");
    bottomCarsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomCars();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_more, "method 'bottomMore'");
    bottomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_prize_back, "method 'hidePrizeRank'");
    ivLivePrizeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hidePrizeRank();
      }
    });
    // The id name contains a double underscore (iv_live_no__prize_back). The resource must be
    // declared with exactly that name or this required lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_live_no__prize_back, "method 'hideNoPrize'");
    ivLiveNoPrizeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideNoPrize();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the field writes below use one reference, even
    // though this.target is cleared only at the end.
    T target = this.target;
    // A second call finds target null and throws, so unbinding twice is reported rather than
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the view tree. Code in the
    // activity that runs after unbind() will find these fields null.
    target.recyclerViewEdit = null;
    target.ryBottom = null;
    target.etBottomChat = null;
    target.tvPraiseNumber = null;
    target.recyclerViewCars = null;
    target.tvInfromReport = null;
    target.tvInfromInfrom = null;
    target.lyInfrom = null;
    target.lyBottomOne = null;
    target.ivWaitImg = null;
    target.tvAttention = null;
    target.tvLiveName = null;
    target.tvLiveNumber = null;
    target.tvCarNumber = null;
    target.civLiveAvatar = null;
    target.tvLiveroomId = null;
    target.lyImg = null;
    target.appLayout = null;
    target.tvAppreciate = null;
    target.tvBuycarRank = null;
    target.rlComment = null;
    target.llAppreciate = null;
    target.llPushCar = null;
    target.ivPushCar = null;
    target.ivStop = null;
    target.mVideoView = null;
    target.llSeekBar = null;
    target.danmakuView = null;
    target.tvBuyCar = null;
    target.attentionCivImg = null;
    target.attentionAnchorName = null;
    target.attentionBtnOk = null;
    target.llAttention = null;
    target.seekBar = null;
    target.tvEndTime = null;
    target.tvStartTime = null;
    target.tvWaitText = null;
    target.rlPrize = null;
    target.ivLivePrize = null;
    target.tvLivePrize = null;
    target.rlRankBg = null;
    target.rlRankNoPrize = null;
    target.recyelerPrize = null;

    // Each listener is removed before its reference is dropped, since the listener holds the
    // activity. A view that outlives this binding then keeps no path to it through these handlers.
    tvInfromReportView.setOnClickListener(null);
    tvInfromReportView = null;
    tvInfromInfromView.setOnClickListener(null);
    tvInfromInfromView = null;
    tvLiveAttentionView.setOnClickListener(null);
    tvLiveAttentionView = null;
    tvAppreciateView.setOnClickListener(null);
    tvAppreciateView = null;
    tvBuycarRankView.setOnClickListener(null);
    tvBuycarRankView = null;
    llShareCarView.setOnClickListener(null);
    llShareCarView = null;
    ivStopView.setOnClickListener(null);
    ivStopView = null;
    rlLivePrizeView.setOnClickListener(null);
    rlLivePrizeView = null;
    lyAvatarView.setOnClickListener(null);
    lyAvatarView = null;
    ivLiveFaceInfromView.setOnClickListener(null);
    ivLiveFaceInfromView = null;
    rlLayoutView.setOnClickListener(null);
    rlLayoutView = null;
    ivLiveCancleView.setOnClickListener(null);
    ivLiveCancleView = null;
    bottomCarsView.setOnClickListener(null);
    bottomCarsView = null;
    bottomMoreView.setOnClickListener(null);
    bottomMoreView = null;
    ivLivePrizeBackView.setOnClickListener(null);
    ivLivePrizeBackView = null;
    ivLiveNoPrizeBackView.setOnClickListener(null);
    ivLiveNoPrizeBackView = null;

    // Cleared last so a failure earlier in this method leaves target set. That partial state is
    // not rolled back, and a repeat call would still reach the nulled View fields.
    this.target = null;
  }
}
