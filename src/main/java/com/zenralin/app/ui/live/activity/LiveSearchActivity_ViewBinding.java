/*
 * Links LiveSearchActivity's twelve annotated view fields to views found by id in the given root
 * view. It also attaches click listeners to three of them: cancel calls onViewClicked, the delete
 * icon calls deleteText, and the clear-history row calls deleteSearchHistory. The three clickable
 * views are also kept in fields so unbind can remove their listeners. unbind then sets every view
 * field and the target to null.
 */
package com.zenralin.app.ui.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zenralin.app.R;

public class LiveSearchActivity_ViewBinding<T extends LiveSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel view so unbind can remove its click listener.
   */
  private View view2131690139;

  /**
   * Holds the delete icon so unbind can remove its click listener.
   */
  private View view2131690137;

  /**
   * Holds the clear-history row so unbind can remove its click listener.
   */
  private View view2131690146;

  @UiThread
  public LiveSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etLiveSearch = Utils.findRequiredViewAsType(source, R.id.etLiveSearch, "field 'etLiveSearch'", EditText.class);
    // Views with a click method are found as plain View first and cast afterwards, so the uncast
    // view can be stored for unbind. The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view2131690139 = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has finished
    // being handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.liveTab = Utils.findRequiredViewAsType(source, R.id.liveTab, "field 'liveTab'", SmartTabLayout.class);
    target.liveViewPager = Utils.findRequiredViewAsType(source, R.id.liveViewPager, "field 'liveViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'deleteText'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131690137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteText();
      }
    });
    target.ivsearch = Utils.findRequiredViewAsType(source, R.id.ivsearch, "field 'ivsearch'", ImageView.class);
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_layout, "field 'rlSearchLayout'", RelativeLayout.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", LinearLayout.class);
    target.hotSearchRecycler = Utils.findRequiredViewAsType(source, R.id.hot_search_recycler, "field 'hotSearchRecycler'", RecyclerView.class);
    target.historySearchRecycler = Utils.findRequiredViewAsType(source, R.id.history_search_recycler, "field 'historySearchRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_delet_history, "field 'deletHistory' and method 'deleteSearchHistory'");
    target.deletHistory = Utils.castView(view, R.id.ll_delet_history, "field 'deletHistory'", LinearLayout.class);
    view2131690146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSearchHistory();
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so calling unbind again throws here instead
    // of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLiveSearch = null;
    target.tvCancel = null;
    target.liveTab = null;
    target.liveViewPager = null;
    target.ivDelete = null;
    target.ivsearch = null;
    target.rlSearchLayout = null;
    target.rlResult = null;
    target.hotSearchRecycler = null;
    target.historySearchRecycler = null;
    target.deletHistory = null;
    target.llSearchHistory = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners that capture target.
    view2131690139.setOnClickListener(null);
    view2131690139 = null;
    view2131690137.setOnClickListener(null);
    view2131690137 = null;
    view2131690146.setOnClickListener(null);
    view2131690146 = null;

    this.target = null;
  }
}
