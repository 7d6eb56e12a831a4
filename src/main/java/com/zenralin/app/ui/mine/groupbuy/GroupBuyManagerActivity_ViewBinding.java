/*
 * Butter Knife binding for the group-buy list screen. It fills the activity's tab strip and pager
 * fields from the source view and sets them back to null on unbind.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zenralin.app.R;

public class GroupBuyManagerActivity_ViewBinding<T extends GroupBuyManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupBuyManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if a view with this id is missing from the layout or has another type.
    target.groupListViewpagerTab = Utils.findRequiredViewAsType(source, R.id.group_list_viewpagerTab, "field 'groupListViewpagerTab'", SmartTabLayout.class);
    target.groupListViewpager = Utils.findRequiredViewAsType(source, R.id.group_list_viewpager, "field 'groupListViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupListViewpagerTab = null;
    target.groupListViewpager = null;

    // Drops the reference to the activity so the binding no longer holds on to it.
    this.target = null;
  }
}
