/*
 * Connects the views of a ForgetCellPhoneActivity layout to the activity's fields and routes their
 * clicks to its OnClick method. The constructor looks up each view by id inside source. Where the
 * activity declares a field, it stores the view there. It then attaches a debouncing click
 * listener that passes the clicked view to target.OnClick, so OnClick has to tell the views apart
 * itself. The View fields here keep the clickable views so that unbind can detach their listeners.
 * unbind then nulls every target field and the target reference, and a second unbind call throws.
 */
package com.zenralin.app.ui.mine.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class ForgetCellPhoneActivity_ViewBinding<T extends ForgetCellPhoneActivity> implements Unbinder {
  /**
   * The activity whose fields are filled and whose OnClick receives clicks. It is set in the
   * constructor and nulled by unbind, which uses null as its already-unbound mark.
   */
  protected T target;

  /**
   * Each View field below holds one clickable view only so that unbind can remove its listener.
   * The three cancle views are kept only here, because the activity has no field for them.
   */
  private View etIdentityView;
  private View etOldCellphoneView;
  private View etNewCellphoneView;
  private View etInputCodeView;
  private View btnForgetCommitView;
  private View tvGetCodeView;
  private View ivPictures1View;
  private View ivPictures2View;
  private View ivPictures3View;
  private View ivCamerasView;
  private View ivPictures1CancleView;
  private View ivPictures2CancleView;
  private View ivPictures3CancleView;

  /**
   * Must run on the UI thread after source has its layout. findRequiredView throws
   * IllegalStateException naming the field or method when an id is absent, and castView throws
   * when the view is not the declared widget type, so a layout change can fail here as soon as
   * binding runs.
   */
  @UiThread
  public ForgetCellPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each lookup; what matters is the copy saved into the matching View field.
    View view;
    view = Utils.findRequiredView(source, R.id.et_identity, "field 'et_identity' and method 'OnClick'");
    target.et_identity = Utils.castView(view, R.id.et_identity, "field 'et_identity'", EditText.class);
    etIdentityView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears the listener. DebouncingOnClickListener drops a click that arrives before the
    // main thread runs the re-enable it posted for the previous click from any such listener. Two
    // quick taps on one view therefore produce one OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. Every listener here calls this same OnClick, so OnClick must
        // distinguish the views from p0.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_old_cellphone, "field 'et_old_cellphone' and method 'OnClick'");
    target.et_old_cellphone = Utils.castView(view, R.id.et_old_cellphone, "field 'et_old_cellphone'", EditText.class);
    etOldCellphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_cellphone, "field 'et_new_cellphone' and method 'OnClick'");
    target.et_new_cellphone = Utils.castView(view, R.id.et_new_cellphone, "field 'et_new_cellphone'", EditText.class);
    etNewCellphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_code, "field 'et_input_code' and method 'OnClick'");
    target.et_input_code = Utils.castView(view, R.id.et_input_code, "field 'et_input_code'", EditText.class);
    etInputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_commit, "field 'btn_forget_commit' and method 'OnClick'");
    target.btn_forget_commit = Utils.castView(view, R.id.btn_forget_commit, "field 'btn_forget_commit'", Button.class);
    btnForgetCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field name mGetCode differs from the id tv_get_code. The description string names the
    // field, so a failure here reports mGetCode.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCode' and method 'OnClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_1, "field 'iv_pictures_1' and method 'OnClick'");
    target.iv_pictures_1 = Utils.castView(view, R.id.iv_pictures_1, "field 'iv_pictures_1'", ImageView.class);
    ivPictures1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_2, "field 'iv_pictures_2' and method 'OnClick'");
    target.iv_pictures_2 = Utils.castView(view, R.id.iv_pictures_2, "field 'iv_pictures_2'", ImageView.class);
    ivPictures2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_3, "field 'iv_pictures_3' and method 'OnClick'");
    target.iv_pictures_3 = Utils.castView(view, R.id.iv_pictures_3, "field 'iv_pictures_3'", ImageView.class);
    ivPictures3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cameras, "field 'iv_cameras' and method 'OnClick'");
    target.iv_cameras = Utils.castView(view, R.id.iv_cameras, "field 'iv_cameras'", ImageView.class);
    ivCamerasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These three FrameLayouts get no listener, so they have no View field, and unbind only nulls
    // them on target.
    target.iv_pictures_1_fr = Utils.findRequiredViewAsType(source, R.id.iv_pictures_1_fr, "field 'iv_pictures_1_fr'", FrameLayout.class);
    target.iv_pictures_2_fr = Utils.findRequiredViewAsType(source, R.id.iv_pictures_2_fr, "field 'iv_pictures_2_fr'", FrameLayout.class);
    target.iv_pictures_3_fr = Utils.findRequiredViewAsType(source, R.id.iv_pictures_3_fr, "field 'iv_pictures_3_fr'", FrameLayout.class);
    // The cancle views are bound for clicks only: the description names just the method, and
    // target gets no reference to them.
    view = Utils.findRequiredView(source, R.id.iv_pictures_1_cancle, "method 'OnClick'");
    ivPictures1CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_2_cancle, "method 'OnClick'");
    ivPictures2CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures_3_cancle, "method 'OnClick'");
    ivPictures3CancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target fields lets the activity release its views even if this binding object
    // stays reachable.
    target.et_identity = null;
    target.et_old_cellphone = null;
    target.et_new_cellphone = null;
    target.et_input_code = null;
    target.btn_forget_commit = null;
    target.mGetCode = null;
    target.iv_pictures_1 = null;
    target.iv_pictures_2 = null;
    target.iv_pictures_3 = null;
    target.iv_cameras = null;
    target.iv_pictures_1_fr = null;
    target.iv_pictures_2_fr = null;
    target.iv_pictures_3_fr = null;

    // Clearing each listener breaks the view-to-activity link formed by the captured target. After
    // a completed constructor every View field is non-null, so these calls cannot hit null.
    etIdentityView.setOnClickListener(null);
    etIdentityView = null;
    etOldCellphoneView.setOnClickListener(null);
    etOldCellphoneView = null;
    etNewCellphoneView.setOnClickListener(null);
    etNewCellphoneView = null;
    etInputCodeView.setOnClickListener(null);
    etInputCodeView = null;
    btnForgetCommitView.setOnClickListener(null);
    btnForgetCommitView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivPictures1View.setOnClickListener(null);
    ivPictures1View = null;
    ivPictures2View.setOnClickListener(null);
    ivPictures2View = null;
    ivPictures3View.setOnClickListener(null);
    ivPictures3View = null;
    ivCamerasView.setOnClickListener(null);
    ivCamerasView = null;
    ivPictures1CancleView.setOnClickListener(null);
    ivPictures1CancleView = null;
    ivPictures2CancleView.setOnClickListener(null);
    ivPictures2CancleView = null;
    ivPictures3CancleView.setOnClickListener(null);
    ivPictures3CancleView = null;

    // Set last, so that the guard above throws on any later call.
    this.target = null;
  }
}
