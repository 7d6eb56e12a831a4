/*
 * Stores the screen's RecyclerView and three marker views in the activity's fields. It also sends
 * taps on three row layouts to the activity's single OnClick method, which receives the tapped
 * view and must tell the rows apart by it. The row views are kept here only so unbind can detach
 * their listeners. Unbind then nulls the activity's fields, the row references and the target, in
 * that order.
 */
package com.zenralin.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class PreferentialUseActivity_ViewBinding<T extends PreferentialUseActivity> implements Unbinder {
  protected T target;

  /**
   * These three rows have no activity fields. They are kept here so unbind can take their
   * listeners off.
   */
  private View idRlPreferentialUseNouseView;
  private View idRlPreferentialUseUseView;
  private View idRlPreferentialUseOverdueView;

  @UiThread
  public PreferentialUseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each row, which is looked up as a plain View because only its click matters.
    View view;
    target.preferentialUseRv = Utils.findRequiredViewAsType(source, R.id.id_rv_preferential_use, "field 'preferentialUseRv'", RecyclerView.class);
    target.preferentialUseNouseView = Utils.findRequiredViewAsType(source, R.id.id_view_preferential_use_nouse, "field 'preferentialUseNouseView'", View.class);
    target.preferentialUseUseView = Utils.findRequiredViewAsType(source, R.id.id_view_preferential_use_use, "field 'preferentialUseUseView'", View.class);
    target.preferentialUseOverdueView = Utils.findRequiredViewAsType(source, R.id.id_view_preferential_use_overdue, "field 'preferentialUseOverdueView'", View.class);
    view = Utils.findRequiredView(source, R.id.id_rl_preferential_use_nouse, "method 'OnClick'");
    idRlPreferentialUseNouseView = view;
    // A debouncing listener drops taps that come too close together, so a quick double tap reaches
    // OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_preferential_use_use, "method 'OnClick'");
    idRlPreferentialUseUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_preferential_use_overdue, "method 'OnClick'");
    idRlPreferentialUseOverdueView = view;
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
    // target is set to null last, which marks the binding as cleared for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.preferentialUseRv = null;
    target.preferentialUseNouseView = null;
    target.preferentialUseUseView = null;
    target.preferentialUseOverdueView = null;

    // The anonymous listeners hold the activity, so removing them means the views no longer keep
    // it reachable.
    idRlPreferentialUseNouseView.setOnClickListener(null);
    idRlPreferentialUseNouseView = null;
    idRlPreferentialUseUseView.setOnClickListener(null);
    idRlPreferentialUseUseView = null;
    idRlPreferentialUseOverdueView.setOnClickListener(null);
    idRlPreferentialUseOverdueView = null;

    this.target = null;
  }
}
