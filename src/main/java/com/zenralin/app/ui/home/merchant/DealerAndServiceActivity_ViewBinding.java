/*
 * Wires the four views of DealerAndServiceActivity to its fields by resource ID when constructed,
 * and sets those fields back to null in unbind.
 */
package com.zenralin.app.ui.home.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zenralin.app.R;

public class DealerAndServiceActivity_ViewBinding<T extends DealerAndServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DealerAndServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpagerTab_dealer_service = Utils.findRequiredViewAsType(source, R.id.viewpagerTab_dealer_service, "field 'viewpagerTab_dealer_service'", SmartTabLayout.class);
    target.viewpager_dealer_service = Utils.findRequiredViewAsType(source, R.id.viewpager_dealer_service, "field 'viewpager_dealer_service'", ViewPager.class);
    target.ll_dealer_back = Utils.findRequiredViewAsType(source, R.id.ll_dealer_back, "field 'll_dealer_back'", LinearLayout.class);
    target.tv_dealer_title = Utils.findRequiredViewAsType(source, R.id.tv_dealer_title, "field 'tv_dealer_title'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.viewpagerTab_dealer_service = null;
    target.viewpager_dealer_service = null;
    target.ll_dealer_back = null;
    target.tv_dealer_title = null;

    // Dropping the reference lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
