/*
 * Connects a CarFragment to the views of its inflated layout, as ButterKnife does for the
 * @BindView and @OnClick annotations. The constructor finds each required view by id and casts it
 * into the matching fragment field. It also attaches debounced click listeners that call Search,
 * conditionSelecar and carBrand. unbind nulls the fragment fields, removes those three listeners
 * and drops the target, and a second unbind throws IllegalStateException.
 */
package com.zenralin.app.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.MyScrollView;

public class CarFragment_ViewBinding<T extends CarFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener; header is both a bound field and a click target.
   */
  private View headerView;

  private View conditionSelecarView;

  private View carBrandView;

  @UiThread
  public CarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from the layout, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.header, "field 'header' and method 'Search'");
    target.header = Utils.castView(view, R.id.header, "field 'header'", LinearLayout.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Search();
      }
    });
    target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.no_net_layout, "field 'noNetLayout'", RelativeLayout.class);
    target.noNetRefresh = Utils.findRequiredViewAsType(source, R.id.no_net_refreash, "field 'noNetRefresh'", Button.class);
    target.mMyScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mMyScrollView'", MyScrollView.class);
    target.netLayout = Utils.findRequiredViewAsType(source, R.id.net_layout, "field 'netLayout'", RelativeLayout.class);
    target.mBrandList = Utils.findRequiredViewAsType(source, R.id.brand_list, "field 'mBrandList'", RecyclerView.class);
    target.mConditionList = Utils.findRequiredViewAsType(source, R.id.condition_list, "field 'mConditionList'", RecyclerView.class);
    target.mCarSeries = Utils.findRequiredViewAsType(source, R.id.car_series_list, "field 'mCarSeries'", RecyclerView.class);
    target.text_keyword_search = Utils.findRequiredViewAsType(source, R.id.text_keyword_search, "field 'text_keyword_search'", TextView.class);
    // condition_selecar and car_brand have no fields, so only the view is kept, to remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.condition_selecar, "method 'conditionSelecar'");
    conditionSelecarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionSelecar();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_brand, "method 'carBrand'");
    carBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carBrand();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.noNetLayout = null;
    target.noNetRefresh = null;
    target.mMyScrollView = null;
    target.netLayout = null;
    target.mBrandList = null;
    target.mConditionList = null;
    target.mCarSeries = null;
    target.text_keyword_search = null;

    // Clearing the listeners removes the views' references to the fragment through the listener
    // objects.
    headerView.setOnClickListener(null);
    headerView = null;
    conditionSelecarView.setOnClickListener(null);
    conditionSelecarView = null;
    carBrandView.setOnClickListener(null);
    carBrandView = null;

    this.target = null;
  }
}
