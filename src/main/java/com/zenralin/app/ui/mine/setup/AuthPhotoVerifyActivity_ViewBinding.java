/*
 * Binds the six views of AuthPhotoVerifyActivity by id into its fields and gives four of them
 * click handlers that call the matching activity method through a DebouncingOnClickListener. The
 * four clickable views are also kept in fields here so unbind can detach their listeners; unbind
 * clears every binding and throws if called again.
 */
package com.zenralin.app.ui.mine.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class AuthPhotoVerifyActivity_ViewBinding<T extends AuthPhotoVerifyActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds one clickable view so unbind can remove its listener without looking the
   * view up again.
   */
  private View view2131689734;

  private View view2131689737;

  private View view2131689733;

  private View view2131689736;

  @UiThread
  public AuthPhotoVerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the message names both the
    // field and the method bound to that view.
    view = Utils.findRequiredView(source, R.id.ly_cancle_1, "field 'ly_cancle_1' and method 'CancleFont'");
    target.ly_cancle_1 = Utils.castView(view, R.id.ly_cancle_1, "field 'ly_cancle_1'", LinearLayout.class);
    view2131689734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancleFont();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_cancle_2, "field 'ly_cancle_2' and method 'CancleBack'");
    target.ly_cancle_2 = Utils.castView(view, R.id.ly_cancle_2, "field 'ly_cancle_2'", LinearLayout.class);
    view2131689737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancleBack();
      }
    });
    // The two upload labels are bound as fields only; their taps are not handled here.
    target.tv_upload_1 = Utils.findRequiredViewAsType(source, R.id.tv_upload_1, "field 'tv_upload_1'", TextView.class);
    target.tv_upload_2 = Utils.findRequiredViewAsType(source, R.id.tv_upload_2, "field 'tv_upload_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.identity_pic_one, "field 'identity_pic_one' and method 'ChooseFront'");
    target.identity_pic_one = Utils.castView(view, R.id.identity_pic_one, "field 'identity_pic_one'", ImageView.class);
    view2131689733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_pic_two, "field 'identity_pic_two' and method 'ChooseBack'");
    target.identity_pic_two = Utils.castView(view, R.id.identity_pic_two, "field 'identity_pic_two'", ImageView.class);
    view2131689736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ly_cancle_1 = null;
    target.ly_cancle_2 = null;
    target.tv_upload_1 = null;
    target.tv_upload_2 = null;
    target.identity_pic_one = null;
    target.identity_pic_two = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // activity after unbinding.
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
    view2131689737.setOnClickListener(null);
    view2131689737 = null;
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;

    this.target = null;
  }
}
