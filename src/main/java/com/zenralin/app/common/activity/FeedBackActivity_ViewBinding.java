/*
 * Wires a FeedBackActivity's header, feedback text box, camera button, three picture slots and
 * commit button to its fields. The constructor looks up each view by id under source and casts it.
 * Views that also take clicks are kept in private fields and given a DebouncingOnClickListener
 * that forwards to target.onViewClicked. unbind nulls every target field, removes the listeners
 * and drops the target, so it works once; a second call throws.
 */
package com.zenralin.app.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  /**
   * Becomes null in unbind, and unbind uses that null as its sign that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Only the clickable views are kept here, so that unbind can take their listeners off after the
   * target's fields are gone.
   */
  private View headerLeftView;
  private View ivCamerasView;
  private View ivPictures1View;
  private View ivPictures1CancleView;
  private View ivPictures2View;
  private View ivPictures2CancleView;
  private View ivPictures3View;
  private View ivPictures3CancleView;
  private View btnCommitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text is used only in that
    // exception's message, to name the field and method concerned.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    // castView checks the type as well, so this fails if the header_left view is not a
    // LinearLayout.
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", LinearLayout.class);
    headerLeftView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here goes to this one method, so the passed view is the only way to
        // tell which one was tapped.
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so each is found and cast in one step, with nothing kept for
    // unbind.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderCenterTxt = Utils.findRequiredViewAsType(source, R.id.header_center_txt, "field 'mHeaderCenterTxt'", TextView.class);
    target.mHeaderRightTxt = Utils.findRequiredViewAsType(source, R.id.header_right_txt, "field 'mHeaderRightTxt'", TextView.class);
    target.mHeaderRightImg1 = Utils.findRequiredViewAsType(source, R.id.header_right_img1, "field 'mHeaderRightImg1'", ImageView.class);
    target.mHeaderRightImg2 = Utils.findRequiredViewAsType(source, R.id.header_right_img2, "field 'mHeaderRightImg2'", ImageView.class);
    target.mHeaderRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'mHeaderRight'", LinearLayout.class);
    target.mPubHeader = Utils.findRequiredViewAsType(source, R.id.pub_header, "field 'mPubHeader'", LinearLayout.class);
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
    // The camera button follows the same pattern as the header: it is bound to a field, kept for
    // unbind, and forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_cameras, "field 'mIvCameras' and method 'onViewClicked'");
    target.mIvCameras = Utils.castView(view, R.id.iv_cameras, "field 'mIvCameras'", ImageView.class);
    ivCamerasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the three picture slots has a clickable image and a clickable cancel icon, plus a
    // FrameLayout around them that takes no clicks.
    view = Utils.findRequiredView(source, R.id.iv_pictures_1, "field 'mIvPictures1' and method 'onViewClicked'");
    target.mIvPictures1 = Utils.castView(view, R.id.iv_pictures_1, "field 'mIvPictures1'", ImageView.class);
    ivPictures1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_1_cancle, "field 'mIvPictures1Cancle' and method 'onViewClicked'");
    target.mIvPictures1Cancle = Utils.castView(view, R.id.iv_pictures_1_cancle, "field 'mIvPictures1Cancle'", ImageView.class);
    ivPictures1CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the frame of slot one is looked up, so the activity can show or hide the whole slot.
    target.mIvPictures1Fr = Utils.findRequiredViewAsType(source, R.id.iv_pictures_1_fr, "field 'mIvPictures1Fr'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pictures_2, "field 'mIvPictures2' and method 'onViewClicked'");
    target.mIvPictures2 = Utils.castView(view, R.id.iv_pictures_2, "field 'mIvPictures2'", ImageView.class);
    ivPictures2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_2_cancle, "field 'mIvPictures2Cancle' and method 'onViewClicked'");
    target.mIvPictures2Cancle = Utils.castView(view, R.id.iv_pictures_2_cancle, "field 'mIvPictures2Cancle'", ImageView.class);
    ivPictures2CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPictures2Fr = Utils.findRequiredViewAsType(source, R.id.iv_pictures_2_fr, "field 'mIvPictures2Fr'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pictures_3, "field 'mIvPictures3' and method 'onViewClicked'");
    target.mIvPictures3 = Utils.castView(view, R.id.iv_pictures_3, "field 'mIvPictures3'", ImageView.class);
    ivPictures3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_3_cancle, "field 'mIvPictures3Cancle' and method 'onViewClicked'");
    target.mIvPictures3Cancle = Utils.castView(view, R.id.iv_pictures_3_cancle, "field 'mIvPictures3Cancle'", ImageView.class);
    ivPictures3CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPictures3Fr = Utils.findRequiredViewAsType(source, R.id.iv_pictures_3_fr, "field 'mIvPictures3Fr'", FrameLayout.class);
    // The commit button is the last clickable view and goes to the same handler as the others.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind fail loudly instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be collected; any later use of them in the
    // activity will see null.
    target.mHeaderLeft = null;
    target.mHeaderLeftImg = null;
    target.mHeaderCenterTxt = null;
    target.mHeaderRightTxt = null;
    target.mHeaderRightImg1 = null;
    target.mHeaderRightImg2 = null;
    target.mHeaderRight = null;
    target.mPubHeader = null;
    target.mEtFeedback = null;
    target.mIvCameras = null;
    target.mIvPictures1 = null;
    target.mIvPictures1Cancle = null;
    target.mIvPictures1Fr = null;
    target.mIvPictures2 = null;
    target.mIvPictures2Cancle = null;
    target.mIvPictures2Fr = null;
    target.mIvPictures3 = null;
    target.mIvPictures3Cancle = null;
    target.mIvPictures3Fr = null;
    target.mBtnCommit = null;

    // Each listener refers to the target, so it is removed as well; otherwise the views would keep
    // the activity reachable.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    ivCamerasView.setOnClickListener(null);
    ivCamerasView = null;
    ivPictures1View.setOnClickListener(null);
    ivPictures1View = null;
    ivPictures1CancleView.setOnClickListener(null);
    ivPictures1CancleView = null;
    ivPictures2View.setOnClickListener(null);
    ivPictures2View = null;
    ivPictures2CancleView.setOnClickListener(null);
    ivPictures2CancleView = null;
    ivPictures3View.setOnClickListener(null);
    ivPictures3View = null;
    ivPictures3CancleView.setOnClickListener(null);
    ivPictures3CancleView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    // The target is cleared last, so that the guard at the top trips on any later call.
    this.target = null;
  }
}
