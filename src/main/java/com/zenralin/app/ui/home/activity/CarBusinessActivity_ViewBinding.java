/*
 * Binds the views of a CarBusinessActivity layout into that activity's fields and wires two click
 * handlers, then undoes all of it on unbind. The constructor looks up each view under source by
 * resource id and casts it to the field's type. It keeps the two clickable views in private fields
 * so unbind can detach their listeners. unbind is meant to run once per binding, because it clears
 * target and a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarBusinessActivity_ViewBinding<T extends CarBusinessActivity> implements Unbinder {
  protected T target;

  /**
   * The header_right_img2 view, kept only so unbind can remove the click listener attached in the
   * constructor.
   */
  private View view2131689860;

  /**
   * The tv_more view, kept for the same reason as the field above.
   */
  private View view2131689833;

  @UiThread
  public CarBusinessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'moreCarcircle'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131689833 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap calls
    // moreCarcircle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreCarcircle();
      }
    });
    // Views without click handlers are looked up and cast in one step and are referenced only
    // through the target's fields.
    target.civOne = Utils.findRequiredViewAsType(source, R.id.civ_one, "field 'civOne'", CircleImageView.class);
    target.tvProvinceOne = Utils.findRequiredViewAsType(source, R.id.tv_province_one, "field 'tvProvinceOne'", TextView.class);
    target.civTwo = Utils.findRequiredViewAsType(source, R.id.civ_two, "field 'civTwo'", CircleImageView.class);
    target.tvProvinceTwo = Utils.findRequiredViewAsType(source, R.id.tv_province_two, "field 'tvProvinceTwo'", TextView.class);
    target.civThird = Utils.findRequiredViewAsType(source, R.id.civ_third, "field 'civThird'", CircleImageView.class);
    target.tvProvinceThird = Utils.findRequiredViewAsType(source, R.id.tv_province_third, "field 'tvProvinceThird'", TextView.class);
    target.civFourth = Utils.findRequiredViewAsType(source, R.id.civ_fourth, "field 'civFourth'", CircleImageView.class);
    target.tvProvinceFourth = Utils.findRequiredViewAsType(source, R.id.tv_province_fourth, "field 'tvProvinceFourth'", TextView.class);
    target.rvTalkAbout = Utils.findRequiredViewAsType(source, R.id.rv_talk_about, "field 'rvTalkAbout'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.header_right_img2, "field 'headerRightImage' and method 'postMessage'");
    target.headerRightImage = Utils.castView(view, R.id.header_right_img2, "field 'headerRightImage'", ImageView.class);
    view2131689860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postMessage();
      }
    });
    target.refreshLayoutCarBusiness = Utils.findRequiredViewAsType(source, R.id.id_refreshLayout_car_business, "field 'refreshLayoutCarBusiness'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMore = null;
    target.civOne = null;
    target.tvProvinceOne = null;
    target.civTwo = null;
    target.tvProvinceTwo = null;
    target.civThird = null;
    target.tvProvinceThird = null;
    target.civFourth = null;
    target.tvProvinceFourth = null;
    target.rvTalkAbout = null;
    target.headerRightImage = null;
    target.refreshLayoutCarBusiness = null;

    // The anonymous listeners capture target, so detaching them before dropping the references
    // stops the views from keeping the activity alive.
    view2131689833.setOnClickListener(null);
    view2131689833 = null;
    view2131689860.setOnClickListener(null);
    view2131689860 = null;

    // Clearing target is what makes the guard above reject a second unbind.
    this.target = null;
  }
}
