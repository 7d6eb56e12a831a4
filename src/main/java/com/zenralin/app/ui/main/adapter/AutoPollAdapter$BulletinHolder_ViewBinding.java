/*
 * Fills the four view fields of an AutoPollAdapter.BulletinHolder by looking up their ids in a
 * row's view tree, and clears them again in unbind. The constructor has to run before unbind.
 * Unbind works only once: a second call finds target null and throws.
 */
package com.zenralin.app.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class AutoPollAdapter$BulletinHolder_ViewBinding<T extends AutoPollAdapter.BulletinHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AutoPollAdapter$BulletinHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.id_iv_home_page_rv_item_hot, "field 'ivHot'", ImageView.class);
    target.tvBulletinOne = Utils.findRequiredViewAsType(source, R.id.id_tv_home_page_rv_item_one, "field 'tvBulletinOne'", TextView.class);
    target.tvBulletinTwo = Utils.findRequiredViewAsType(source, R.id.id_tv_home_page_rv_item_two, "field 'tvBulletinTwo'", TextView.class);
    target.ivBulletin = Utils.findRequiredViewAsType(source, R.id.id_iv_home_page_rv_item_pic, "field 'ivBulletin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHot = null;
    target.tvBulletinOne = null;
    target.tvBulletinTwo = null;
    target.ivBulletin = null;

    this.target = null;
  }
}
