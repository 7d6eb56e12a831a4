/*
 * Connects a BuyCarRankingDialog's views to its fields through Butter Knife. The constructor looks
 * up four required views in the source and wires the close icon to setIvClose, and unbind clears
 * them. The constructor runs once and unbind once; a second unbind throws.
 */
package com.zenralin.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class BuyCarRankingDialog_ViewBinding<T extends BuyCarRankingDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View ivCloseView;

  @UiThread
  public BuyCarRankingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source; the text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'setIvClose'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores taps that arrive too close together, so a quick double tap
    // calls setIvClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvClose();
      }
    });
    // findRequiredViewAsType also checks the type and fails if the view is not a RecyclerView.
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rvRanking, "field 'rvRanking'", RecyclerView.class);
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.llTopTitle, "field 'llTopTitle'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.rvRanking = null;
    target.llTopTitle = null;
    target.ivBg = null;

    // Removing the listener drops its reference to target, so the dialog is no longer held through
    // the close view.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
