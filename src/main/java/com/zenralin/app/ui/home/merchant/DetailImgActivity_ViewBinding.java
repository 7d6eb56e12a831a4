/*
 * Wires the four views of DetailImgActivity to its fields by resource ID when constructed, and
 * sets those fields back to null in unbind.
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

public class DetailImgActivity_ViewBinding<T extends DetailImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.model_viewpager = Utils.findRequiredViewAsType(source, R.id.model_viewpager, "field 'model_viewpager'", ViewPager.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.ll_detailimg_back = Utils.findRequiredViewAsType(source, R.id.ll_detailimg_back, "field 'll_detailimg_back'", LinearLayout.class);
    target.tv_detailimg_title = Utils.findRequiredViewAsType(source, R.id.tv_detailimg_title, "field 'tv_detailimg_title'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.model_viewpager = null;
    target.viewPagerTab = null;
    target.ll_detailimg_back = null;
    target.tv_detailimg_title = null;

    this.target = null;
  }
}
