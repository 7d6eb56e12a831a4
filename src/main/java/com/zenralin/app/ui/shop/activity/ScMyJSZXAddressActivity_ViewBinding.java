/*
 * Binds ScMyJSZXAddressActivity's PtrClassicFrameLayout and its NoScrollListView, and routes
 * clicks on the views with ids sc_jszx_address_guanli and sc_jszx_address_back_img to
 * target.OnClick. unbind nulls ptrFrame and listView, clears both listeners and forgets the
 * target.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.NoScrollListView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ScMyJSZXAddressActivity_ViewBinding<T extends ScMyJSZXAddressActivity> implements Unbinder {
  protected T target;

  private View scJszxAddressGuanliView;
  private View scJszxAddressBackImgView;

  @UiThread
  public ScMyJSZXAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_address, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // castView checks the view against NoScrollListView, so the layout must hold that class or a
    // subclass at id sc_jszx_address_list.
    target.listView = Utils.findRequiredViewAsType(source, R.id.sc_jszx_address_list, "field 'listView'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.sc_jszx_address_guanli, "method 'OnClick'");
    scJszxAddressGuanliView = view;
    // Both listeners pass the clicked view to the shared OnClick. Repeat taps that come before the
    // debounce re-enable is posted back are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_jszx_address_back_img, "method 'OnClick'");
    scJszxAddressBackImgView = view;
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
    // A null target means the binding is already cleared, so a second call throws rather than
    // touching View fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.listView = null;

    scJszxAddressGuanliView.setOnClickListener(null);
    scJszxAddressGuanliView = null;
    scJszxAddressBackImgView.setOnClickListener(null);
    scJszxAddressBackImgView = null;

    this.target = null;
  }
}
