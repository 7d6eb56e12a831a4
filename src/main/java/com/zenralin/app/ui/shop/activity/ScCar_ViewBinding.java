/*
 * Binds ScCar's two ImageViews, qiche_back and qiche_gouwuche, along with its ViewPager and its
 * PluginScrollView, and sends clicks on both image views to target.OnClick. Each image view is
 * both a target field and clickable, so it is stored twice: once in target, and once in a View
 * field used later to detach the listener. unbind reverses all of this and leaves the binding
 * unusable.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.horScrollView.PluginScrollView;

public class ScCar_ViewBinding<T extends ScCar> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the listeners, which capture target.
   */
  private View qicheBackView;
  private View qicheGouwucheView;

  @UiThread
  public ScCar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qiche_back, "field 'qiche_back' and method 'OnClick'");
    target.qiche_back = Utils.castView(view, R.id.qiche_back, "field 'qiche_back'", ImageView.class);
    qicheBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same OnClick, which receives the clicked view and must tell
        // qiche_back from qiche_gouwuche itself.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiche_gouwuche, "field 'qiche_gouwuche' and method 'OnClick'");
    target.qiche_gouwuche = Utils.castView(view, R.id.qiche_gouwuche, "field 'qiche_gouwuche'", ImageView.class);
    qicheGouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The ViewPager and PluginScrollView are looked up by the ids qiche_viewPager and
    // qiche_PluginScrollView. A missing id or a wrong type throws here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.qiche_viewPager, "field 'viewPager'", ViewPager.class);
    target.mPluginScrollView = Utils.findRequiredViewAsType(source, R.id.qiche_PluginScrollView, "field 'mPluginScrollView'", PluginScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qiche_back = null;
    target.qiche_gouwuche = null;
    target.viewPager = null;
    target.mPluginScrollView = null;

    qicheBackView.setOnClickListener(null);
    qicheBackView = null;
    qicheGouwucheView.setOnClickListener(null);
    qicheGouwucheView = null;

    this.target = null;
  }
}
