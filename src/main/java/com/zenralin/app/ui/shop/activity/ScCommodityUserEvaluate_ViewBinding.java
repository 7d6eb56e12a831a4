/*
 * Wires ScCommodityUserEvaluate's views for ButterKnife: it looks up the pull-to-refresh frame,
 * the back button, the empty notice and the list into the activity's fields. A click on the back
 * button is routed to OnClick. unbind clears those fields and the button's listener, and a second
 * call throws IllegalStateException because target has already been nulled.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.NoScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ScCommodityUserEvaluate_ViewBinding<T extends ScCommodityUserEvaluate> implements Unbinder {
  protected T target;

  /**
   * Back button kept only so unbind can remove its click listener.
   */
  private View view2131692025;

  @UiThread
  public ScCommodityUserEvaluate_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_pingjia, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // One lookup serves both the back field and its click listener; castView checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.shangpin_pingjia_back_img, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.shangpin_pingjia_back_img, "field 'back'", ImageView.class);
    view2131692025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.shangpin_pingjia_no_data_ly = Utils.findRequiredViewAsType(source, R.id.no_data_pingjia, "field 'shangpin_pingjia_no_data_ly'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_pingjia, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ptrFrame = null;
    target.back = null;
    target.shangpin_pingjia_no_data_ly = null;
    target.listView = null;

    // Detaching the listener stops a later click from reaching an activity whose bindings are
    // cleared.
    view2131692025.setOnClickListener(null);
    view2131692025 = null;

    this.target = null;
  }
}
