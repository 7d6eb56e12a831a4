/*
 * Connects a ScOverseasPurchase screen to its layout by looking up the banner image, the grid and
 * list RecyclerViews and the pull-to-refresh frame in the source view and storing them in the
 * target's fields. It also attaches debouncing click listeners to the banner, sc_haitao_back and
 * sc_haitao_gouwuche views, and each listener forwards to target.OnClick. The three private View
 * fields keep those clickable views so that unbind can remove their listeners later. After
 * construction, unbind may run only once: it nulls target at the end, so a second call throws
 * IllegalStateException.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ScOverseasPurchase_ViewBinding<T extends ScOverseasPurchase> implements Unbinder {
  protected T target;

  private View view2131691873;

  private View view2131691870;

  private View view2131691871;

  @UiThread
  public ScOverseasPurchase_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The banner is both a bound field and a click source, so it is looked up once, cast for the
    // field and then saved for listener removal.
    view = Utils.findRequiredView(source, R.id.sc_overpurchase_banner, "field 'sc_overpurchase_banner' and method 'OnClick'");
    target.sc_overpurchase_banner = Utils.castView(view, R.id.sc_overpurchase_banner, "field 'sc_overpurchase_banner'", ImageView.class);
    view2131691873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.sc_overpurchase_gridview, "field 'gridView'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_haitao, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.sc_oversea_purchase_listview, "field 'listview'", RecyclerView.class);
    // This view and the next get no field on the target; only their listener is wired, and the
    // saved reference is the only handle unbind has to clear it.
    view = Utils.findRequiredView(source, R.id.sc_haitao_back, "method 'OnClick'");
    view2131691870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_haitao_gouwuche, "method 'OnClick'");
    view2131691871 = view;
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
    // A null target marks bindings that were already released, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sc_overpurchase_banner = null;
    target.gridView = null;
    target.ptrFrame = null;
    target.listview = null;

    // Setting the listeners to null stops the views from holding the anonymous listeners, which
    // capture the target.
    view2131691873.setOnClickListener(null);
    view2131691873 = null;
    view2131691870.setOnClickListener(null);
    view2131691870 = null;
    view2131691871.setOnClickListener(null);
    view2131691871 = null;

    this.target = null;
  }
}
