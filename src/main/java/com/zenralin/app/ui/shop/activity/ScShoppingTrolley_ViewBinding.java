/*
 * Connects a ScShoppingTrolley instance to the views of its layout. The constructor looks up each
 * required view by resource id, stores it in the target's fields, and sends clicks on six of them
 * to target.OnClick. Those six clickable views are also kept in private fields so that unbind can
 * detach their listeners later. unbind undoes both steps and may be called only once, because a
 * second call finds target null and throws.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.NoScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ScShoppingTrolley_ViewBinding<T extends ScShoppingTrolley> implements Unbinder {
  /**
   * Held until unbind. Once it is null, the binding counts as cleared.
   */
  protected T target;

  /**
   * Each private View field holds one clickable view found in the constructor. It is kept only so
   * that unbind can remove that view's listener.
   */
  private View view2131691851;

  private View view2131691858;

  private View view2131691861;

  private View view2131691864;

  private View view2131691849;

  private View view2131691859;

  @UiThread
  public ScShoppingTrolley_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the description string in its message,
    // if source has no view with this id. A layout missing this view therefore fails here instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.gouwuche_bianji, "field 'gouwuche_bianji' and method 'OnClick'");
    // castView checks that the found view is a TextView and throws with the same description if it
    // is not.
    target.gouwuche_bianji = Utils.castView(view, R.id.gouwuche_bianji, "field 'gouwuche_bianji'", TextView.class);
    view2131691851 = view;
    // DebouncingOnClickListener drops rapid repeated clicks. Every clickable view here forwards to
    // the same target.OnClick, so that method must tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_gw_all_select, "field 'sc_gw_all_select' and method 'OnClick'");
    target.sc_gw_all_select = Utils.castView(view, R.id.sc_gw_all_select, "field 'sc_gw_all_select'", ImageView.class);
    view2131691858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // A view bound without a click handler uses findRequiredViewAsType, which does the lookup and
    // the cast in one step and keeps no extra reference.
    target.sc_gw_all_heji_tv2 = Utils.findRequiredViewAsType(source, R.id.sc_gw_all_heji_tv2, "field 'sc_gw_all_heji_tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sc_gw_all_jiesuan, "field 'sc_gw_all_jiesuan' and method 'OnClick'");
    target.sc_gw_all_jiesuan = Utils.castView(view, R.id.sc_gw_all_jiesuan, "field 'sc_gw_all_jiesuan'", RelativeLayout.class);
    view2131691861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.sc_gw_all_jiesuan_tv2 = Utils.findRequiredViewAsType(source, R.id.sc_gw_all_jiesuan_tv2, "field 'sc_gw_all_jiesuan_tv2'", TextView.class);
    target.gouwuche_title = Utils.findRequiredViewAsType(source, R.id.gouwuche_title, "field 'gouwuche_title'", TextView.class);
    target.sc_gw_all_heji = Utils.findRequiredViewAsType(source, R.id.sc_gw_all_heji, "field 'sc_gw_all_heji'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sc_gw_addinto_collection, "field 'sc_gw_addinto_collection' and method 'OnClick'");
    target.sc_gw_addinto_collection = Utils.castView(view, R.id.sc_gw_addinto_collection, "field 'sc_gw_addinto_collection'", RelativeLayout.class);
    view2131691864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.sc_trolley_no_data_ly = Utils.findRequiredViewAsType(source, R.id.sc_trolley_no_data_ly, "field 'sc_trolley_no_data_ly'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.gouwuche_refresh_list, "field 'listView'", NoScrollListView.class);
    target.gouwuche_bottom = Utils.findRequiredViewAsType(source, R.id.gouwuche_bottom, "field 'gouwuche_bottom'", RelativeLayout.class);
    // gouwuche_bottom_view is stored as a plain View, so no cast or type check is applied.
    target.gouwuche_bottom_view = Utils.findRequiredView(source, R.id.gouwuche_bottom_view, "field 'gouwuche_bottom_view'");
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_trolley, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // The back image and sc_gw_all_tv get a click handler only. The target has no field for them,
    // so this binding holds their sole reference.
    view = Utils.findRequiredView(source, R.id.sc_gouwuche_back_img, "method 'OnClick'");
    view2131691849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_gw_all_tv, "method 'OnClick'");
    view2131691859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  public void unbind() {
    // Copying to a local first lets the null check and the clearing below work on one stable
    // reference.
    T target = this.target;
    // A second unbind reaches this point with target already null and fails instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the target from keeping the view tree reachable after
    // unbind.
    target.gouwuche_bianji = null;
    target.sc_gw_all_select = null;
    target.sc_gw_all_heji_tv2 = null;
    target.sc_gw_all_jiesuan = null;
    target.sc_gw_all_jiesuan_tv2 = null;
    target.gouwuche_title = null;
    target.sc_gw_all_heji = null;
    target.sc_gw_addinto_collection = null;
    target.sc_trolley_no_data_ly = null;
    target.listView = null;
    target.gouwuche_bottom = null;
    target.gouwuche_bottom_view = null;
    target.ptrFrame = null;

    // Removing each listener breaks the view's link to its anonymous listener, which captures
    // target.
    view2131691851.setOnClickListener(null);
    view2131691851 = null;
    view2131691858.setOnClickListener(null);
    view2131691858 = null;
    view2131691861.setOnClickListener(null);
    view2131691861 = null;
    view2131691864.setOnClickListener(null);
    view2131691864 = null;
    view2131691849.setOnClickListener(null);
    view2131691849 = null;
    view2131691859.setOnClickListener(null);
    view2131691859 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
