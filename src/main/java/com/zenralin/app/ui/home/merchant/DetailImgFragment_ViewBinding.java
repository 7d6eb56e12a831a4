/*
 * Connects a DetailImgFragment to its layout through Butter Knife. The constructor finds the
 * pull-to-refresh frame, the image RecyclerView and the empty-image layout in the given root view
 * and stores each in the target's field. unbind() clears those fields again.
 */
package com.zenralin.app.ui.home.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DetailImgFragment_ViewBinding<T extends DetailImgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DetailImgFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mImgList = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'mImgList'", RecyclerView.class);
    target.mNoImg = Utils.findRequiredViewAsType(source, R.id.no_img, "field 'mNoImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.mImgList = null;
    target.mNoImg = null;

    this.target = null;
  }
}
