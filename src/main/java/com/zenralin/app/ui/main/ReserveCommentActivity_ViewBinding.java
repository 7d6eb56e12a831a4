/*
 * Connects a ReserveCommentActivity to its layout: twenty-four view fields are assigned by id and
 * type, and nine of those views also get click listeners that all call the one method
 * onViewClicked with the clicked view. Each clickable view is looked up once with findRequiredView
 * and then cast for its field, so the field and the listener share one lookup, and the view is
 * also kept in a private field. unbind nulls every field, then removes each listener and drops the
 * kept views, and it works only once.
 */
package com.zenralin.app.ui.main;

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
import com.zenralin.app.ui.mine.reserve.StarBar;

public class ReserveCommentActivity_ViewBinding<T extends ReserveCommentActivity> implements Unbinder {
  protected T target;

  /**
   * These nine are kept only so unbind can take the listeners off again.
   */
  private View headerLeftImgView;
  private View ivUploadView;
  private View ivPictures1View;
  private View ivPictures1CancleView;
  private View ivPictures2View;
  private View ivPictures2CancleView;
  private View ivPictures3View;
  private View ivPictures3CancleView;
  private View btnSubmitCommentView;

  @UiThread
  public ReserveCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each clickable view in turn; the private fields keep each one after
    // it moves on.
    View view;
    // The description names both the field and the method, so a missing header_left_img fails with
    // a message naming both.
    view = Utils.findRequiredView(source, R.id.header_left_img, "field 'headerLeftImg' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws IllegalStateException naming
    // headerLeftImg if it is not.
    target.headerLeftImg = Utils.castView(view, R.id.header_left_img, "field 'headerLeftImg'", ImageView.class);
    headerLeftImgView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on every bound view until the
    // main thread runs the re-enable it posts after a click, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; all nine listeners call this same method, so onViewClicked has to
        // tell them apart by view.
        target.onViewClicked(p0);
      }
    });
    // These are plain lookups: the views get fields but no listener.
    target.headerLeft = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'headerLeft'", LinearLayout.class);
    target.headerCenterTxt = Utils.findRequiredViewAsType(source, R.id.header_center_txt, "field 'headerCenterTxt'", TextView.class);
    target.headerRightTxt = Utils.findRequiredViewAsType(source, R.id.header_right_txt, "field 'headerRightTxt'", TextView.class);
    target.headerRightImg1 = Utils.findRequiredViewAsType(source, R.id.header_right_img1, "field 'headerRightImg1'", ImageView.class);
    target.headerRightImg2 = Utils.findRequiredViewAsType(source, R.id.header_right_img2, "field 'headerRightImg2'", ImageView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", LinearLayout.class);
    target.pubHeader = Utils.findRequiredViewAsType(source, R.id.pub_header, "field 'pubHeader'", LinearLayout.class);
    target.iv_seller = Utils.findRequiredViewAsType(source, R.id.iv_seller, "field 'iv_seller'", ImageView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.llTotalPoints = Utils.findRequiredViewAsType(source, R.id.ll_total_points, "field 'llTotalPoints'", LinearLayout.class);
    // starbar must hold this app's StarBar; any other view type throws here, naming starBar.
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starbar, "field 'starBar'", StarBar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // The upload image gets both a field and the shared click handler.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the three picture slots has an image and a cancle view, both routed to
    // onViewClicked, and a frame that is looked up further down.
    view = Utils.findRequiredView(source, R.id.iv_pictures_1, "field 'iv_pictures_1' and method 'onViewClicked'");
    target.iv_pictures_1 = Utils.castView(view, R.id.iv_pictures_1, "field 'iv_pictures_1'", ImageView.class);
    ivPictures1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_1_cancle, "field 'iv_pictures_1_cancle' and method 'onViewClicked'");
    target.iv_pictures_1_cancle = Utils.castView(view, R.id.iv_pictures_1_cancle, "field 'iv_pictures_1_cancle'", ImageView.class);
    ivPictures1CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_2, "field 'iv_pictures_2' and method 'onViewClicked'");
    target.iv_pictures_2 = Utils.castView(view, R.id.iv_pictures_2, "field 'iv_pictures_2'", ImageView.class);
    ivPictures2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_2_cancle, "field 'iv_pictures_2_cancle' and method 'onViewClicked'");
    target.iv_pictures_2_cancle = Utils.castView(view, R.id.iv_pictures_2_cancle, "field 'iv_pictures_2_cancle'", ImageView.class);
    ivPictures2CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_3, "field 'iv_pictures_3' and method 'onViewClicked'");
    target.iv_pictures_3 = Utils.castView(view, R.id.iv_pictures_3, "field 'iv_pictures_3'", ImageView.class);
    ivPictures3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_3_cancle, "field 'iv_pictures_3_cancle' and method 'onViewClicked'");
    target.iv_pictures_3_cancle = Utils.castView(view, R.id.iv_pictures_3_cancle, "field 'iv_pictures_3_cancle'", ImageView.class);
    ivPictures3CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is the only clickable view typed as a Button rather than an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_submit_comment, "field 'btnSubmitComment' and method 'onViewClicked'");
    target.btnSubmitComment = Utils.castView(view, R.id.btn_submit_comment, "field 'btnSubmitComment'", Button.class);
    btnSubmitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three frames are looked up last and get no listener.
    target.iv_pictures_1_fr = Utils.findRequiredViewAsType(source, R.id.iv_pictures_1_fr, "field 'iv_pictures_1_fr'", FrameLayout.class);
    target.iv_pictures_2_fr = Utils.findRequiredViewAsType(source, R.id.iv_pictures_2_fr, "field 'iv_pictures_2_fr'", FrameLayout.class);
    target.iv_pictures_3_fr = Utils.findRequiredViewAsType(source, R.id.iv_pictures_3_fr, "field 'iv_pictures_3_fr'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field or view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, then the listeners; the kept views hold their own references, so
    // removing the listeners does not depend on the nulled fields.
    target.headerLeftImg = null;
    target.headerLeft = null;
    target.headerCenterTxt = null;
    target.headerRightTxt = null;
    target.headerRightImg1 = null;
    target.headerRightImg2 = null;
    target.headerRight = null;
    target.pubHeader = null;
    target.iv_seller = null;
    target.tvSellerName = null;
    target.llTotalPoints = null;
    target.starBar = null;
    target.editText = null;
    target.ivUpload = null;
    target.iv_pictures_1 = null;
    target.iv_pictures_1_cancle = null;
    target.iv_pictures_2 = null;
    target.iv_pictures_2_cancle = null;
    target.iv_pictures_3 = null;
    target.iv_pictures_3_cancle = null;
    target.btnSubmitComment = null;
    target.iv_pictures_1_fr = null;
    target.iv_pictures_2_fr = null;
    target.iv_pictures_3_fr = null;

    // Setting null drops the inner listener, which holds target, so the view no longer reaches the
    // activity.
    headerLeftImgView.setOnClickListener(null);
    headerLeftImgView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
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
    btnSubmitCommentView.setOnClickListener(null);
    btnSubmitCommentView = null;

    // Cleared last, so any later unbind call throws.
    this.target = null;
  }
}
