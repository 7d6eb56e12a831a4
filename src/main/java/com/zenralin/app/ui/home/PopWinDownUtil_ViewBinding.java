/*
 * Copies the popup's two views from the inflated layout into PopWinDownUtil's fields and clears
 * them again on unbind; ButterKnife.bind(this, popView) in PopWinDownUtil creates this binding.
 */
package com.zenralin.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class PopWinDownUtil_ViewBinding<T extends PopWinDownUtil> implements Unbinder {
  protected T target;

  @UiThread
  public PopWinDownUtil_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without rv_pop or ll_outer fails at bind time.
    target.rvPop = Utils.findRequiredViewAsType(source, R.id.rv_pop, "field 'rvPop'", RecyclerView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPop = null;
    target.llOuter = null;

    this.target = null;
  }
}
