/*
 * Binds CarConfigurationActivity's views for ButterKnife. The constructor finds four views in
 * source by id, casts them into the target's fields, and attaches a debounced click listener to
 * the category container that calls configurationClassify. unbind clears those fields and the
 * listener.
 */
package com.zenralin.app.ui.home.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CarConfigurationActivity_ViewBinding<T extends CarConfigurationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View configurationClassifyView;

  @UiThread
  public CarConfigurationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvCarConfig = Utils.findRequiredViewAsType(source, R.id.recycle_configuration, "field 'rvCarConfig'", RecyclerView.class);
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.recycle_configuration_classify, "field 'rvClassify'", RecyclerView.class);
    View view;
    // Fetched untyped first so one lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.configuration_classify, "field 'configuration_classify' and method 'configurationClassify'");
    target.configuration_classify = Utils.castView(view, R.id.configuration_classify, "field 'configuration_classify'", RelativeLayout.class);
    configurationClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.configurationClassify();
      }
    });
    target.title_car_name = Utils.findRequiredViewAsType(source, R.id.title_car_name, "field 'title_car_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCarConfig = null;
    target.rvClassify = null;
    target.configuration_classify = null;
    target.title_car_name = null;

    configurationClassifyView.setOnClickListener(null);
    configurationClassifyView = null;

    this.target = null;
  }
}
