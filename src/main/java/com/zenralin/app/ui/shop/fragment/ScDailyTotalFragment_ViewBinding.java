/*
 * Binds the five views that ScDailyTotalFragment marks with @BindView to its fields from an
 * inflated layout, and clears those fields again on unbind.
 */
package com.zenralin.app.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenralin.app.R;

public class ScDailyTotalFragment_ViewBinding<T extends ScDailyTotalFragment> implements Unbinder {
  protected T target;

  /**
   * Looks up each id in source and casts the view to the field's type; the required-view lookup
   * fails when an id is absent, naming the field in its message.
   */
  @UiThread
  public ScDailyTotalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.daily_total_scrollview = Utils.findRequiredViewAsType(source, R.id.daily_total_scrollview, "field 'daily_total_scrollview'", NestedScrollView.class);
    target.sc_daily_quanbu_img_1 = Utils.findRequiredViewAsType(source, R.id.sc_daily_quanbu_img_1, "field 'sc_daily_quanbu_img_1'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.richang_quanbu_refresh_list, "field 'recycleView'", RecyclerView.class);
    target.sc_daily_horscroll_gallery = Utils.findRequiredViewAsType(source, R.id.sc_daily_horscroll_gallery, "field 'sc_daily_horscroll_gallery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null after releasing the
    // fragment's view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartRefreshLayout = null;
    target.daily_total_scrollview = null;
    target.sc_daily_quanbu_img_1 = null;
    target.recycleView = null;
    target.sc_daily_horscroll_gallery = null;

    this.target = null;
  }
}
