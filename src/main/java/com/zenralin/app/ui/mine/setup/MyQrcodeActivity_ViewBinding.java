/*
 * Connects MyQrcodeActivity's avatar, name and QR image fields to their views in the source layout
 * and sends clicks on the QR image to UserQrcode. The QR view is looked up once and serves both as
 * the user_qrcode field and as the click target, and it is kept so unbind can remove its listener.
 * unbind nulls the three fields and the stored view, and a second call throws because target is
 * already null.
 */
package com.zenralin.app.ui.mine.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyQrcodeActivity_ViewBinding<T extends MyQrcodeActivity> implements Unbinder {
  protected T target;

  private View view2131690331;

  @UiThread
  public MyQrcodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.useImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'useImg'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_qrcode, "field 'user_qrcode' and method 'UserQrcode'");
    target.user_qrcode = Utils.castView(view, R.id.user_qrcode, "field 'user_qrcode'", ImageView.class);
    view2131690331 = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, so
    // quick double taps start one fetch, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserQrcode();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.useImg = null;
    target.user_name = null;
    target.user_qrcode = null;

    view2131690331.setOnClickListener(null);
    view2131690331 = null;

    this.target = null;
  }
}
