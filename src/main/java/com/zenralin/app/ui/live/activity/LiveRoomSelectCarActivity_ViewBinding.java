/*
 * Links the four annotated view fields of LiveRoomSelectCarActivity to views found by id in the
 * given root view, and sets them back to null on unbind.
 */
package com.zenralin.app.ui.live.activity;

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

public class LiveRoomSelectCarActivity_ViewBinding<T extends LiveRoomSelectCarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveRoomSelectCarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.model_viewpager = Utils.findRequiredViewAsType(source, R.id.model_viewpager, "field 'model_viewpager'", ViewPager.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.tvModelTitle = Utils.findRequiredViewAsType(source, R.id.tv_model_title, "field 'tvModelTitle'", TextView.class);
    target.llModelBack = Utils.findRequiredViewAsType(source, R.id.ll_model_back, "field 'llModelBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call ends in this
    // exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.model_viewpager = null;
    target.viewPagerTab = null;
    target.tvModelTitle = null;
    target.llModelBack = null;

    this.target = null;
  }
}
