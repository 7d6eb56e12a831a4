/*
 * Connects SearchCar's bound fields and its OnClick handler to views in the given layout. The
 * constructor looks up each required view, casting it when it is assigned to a field. It attaches
 * a debouncing click listener to the clear-text, cancel and clear-history views, and each listener
 * forwards to target.OnClick. unbind undoes this: it nulls the five fields, detaches the three
 * listeners and drops the target, so it can run only once.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class SearchCar_ViewBinding<T extends SearchCar> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can detach their listeners. Of the three, only the
   * clear icon is also a field on the target.
   */
  private View viewContentCancle;

  private View viewCancle;

  private View viewHistory;

  @UiThread
  public SearchCar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleview_hot = Utils.findRequiredViewAsType(source, R.id.hot_search_recycle, "field 'recycleview_hot'", RecyclerView.class);
    target.search_history_recycle = Utils.findRequiredViewAsType(source, R.id.search_history_recycle, "field 'search_history_recycle'", RecyclerView.class);
    target.search_car_content = Utils.findRequiredViewAsType(source, R.id.search_car_content, "field 'search_car_content'", EditText.class);
    target.search_history = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'search_history'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once and then cast to ImageView
    // for the field.
    view = Utils.findRequiredView(source, R.id.search_car_content_cancle, "field 'search_car_content_cancle' and method 'OnClick'");
    target.search_car_content_cancle = Utils.castView(view, R.id.search_car_content_cancle, "field 'search_car_content_cancle'", ImageView.class);
    viewContentCancle = view;
    // The debouncing listener drops a click that arrives in quick succession after another, such
    // as a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_car_cancle, "method 'OnClick'");
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_car_history_ry, "method 'OnClick'");
    viewHistory = view;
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
    // A second call fails because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview_hot = null;
    target.search_history_recycle = null;
    target.search_car_content = null;
    target.search_history = null;
    target.search_car_content_cancle = null;

    viewContentCancle.setOnClickListener(null);
    viewContentCancle = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;

    this.target = null;
  }
}
