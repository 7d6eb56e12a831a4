/*
 * Binds the eight row views of a NewMallFragment.ViewHolder from one row view by their ids, and
 * sets every one of them back to null on unbind.
 */
package com.zenralin.app.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class NewMallFragment$ViewHolder_ViewBinding<T extends NewMallFragment.ViewHolder> implements Unbinder {
  /**
   * Holds the holder only between the constructor and unbind; it is null afterwards.
   */
  protected T target;

  @UiThread
  public NewMallFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType throws, naming the quoted
    // field, if source has no view with that id or the view has another type.
    target.item_mall_more_btn = Utils.findRequiredViewAsType(source, R.id.item_mall_more_btn, "field 'item_mall_more_btn'", TextView.class);
    target.fmy_section_tv = Utils.findRequiredViewAsType(source, R.id.fmy_section_tv, "field 'fmy_section_tv'", TextView.class);
    target.fmy_section_iv = Utils.findRequiredViewAsType(source, R.id.fmy_section_iv, "field 'fmy_section_iv'", ImageView.class);
    target.fmy_iv_container = Utils.findRequiredViewAsType(source, R.id.fmy_iv_container, "field 'fmy_iv_container'", LinearLayout.class);
    target.fmy_image1 = Utils.findRequiredViewAsType(source, R.id.fmy_image1, "field 'fmy_image1'", ImageView.class);
    target.fmy_image2 = Utils.findRequiredViewAsType(source, R.id.fmy_image2, "field 'fmy_image2'", ImageView.class);
    target.fmy_image3 = Utils.findRequiredViewAsType(source, R.id.fmy_image3, "field 'fmy_image3'", ImageView.class);
    target.fmy_image4 = Utils.findRequiredViewAsType(source, R.id.fmy_image4, "field 'fmy_image4'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.item_mall_more_btn = null;
    target.fmy_section_tv = null;
    target.fmy_section_iv = null;
    target.fmy_iv_container = null;
    target.fmy_image1 = null;
    target.fmy_image2 = null;
    target.fmy_image3 = null;
    target.fmy_image4 = null;

    // Dropping the reference ends the binding, after the holder's own fields were cleared above.
    this.target = null;
  }
}
