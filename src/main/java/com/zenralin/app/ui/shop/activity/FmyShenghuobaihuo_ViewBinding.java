/*
 * Connects the views of the layout loaded for FmyShenghuobaihuo to that activity's fields,
 * including its title view, and routes taps on the back, cart and search views to its OnClick
 * method. The constructor fills the fields and attaches debounced listeners; unbind clears the
 * fields and detaches the listeners through the three views it keeps.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class FmyShenghuobaihuo_ViewBinding<T extends FmyShenghuobaihuo> implements Unbinder {
  protected T target;

  private View qicheBackView;

  private View qicheGouwucheView;

  private View shangchengSousuoView;

  @UiThread
  public FmyShenghuobaihuo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout; the text describes the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.qiche_back, "field 'qiche_back' and method 'OnClick'");
    target.qiche_back = Utils.castView(view, R.id.qiche_back, "field 'qiche_back'", ImageView.class);
    qicheBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap on back
    // cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.fmy_listview = Utils.findRequiredViewAsType(source, R.id.fmy_listview, "field 'fmy_listview'", ListView.class);
    target.fmy_right_gridview = Utils.findRequiredViewAsType(source, R.id.fmy_right_gridview, "field 'fmy_right_gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.shangcheng_main_sousuo, "field 'shangcheng_main_sousuo' and method 'OnClick'");
    target.shangcheng_main_sousuo = Utils.castView(view, R.id.shangcheng_main_sousuo, "field 'shangcheng_main_sousuo'", TextView.class);
    shangchengSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // fmy_nav_title must be bound before initParams runs, because initParams sets its text.
    target.fmy_nav_title = Utils.findRequiredViewAsType(source, R.id.fmy_nav_title, "field 'fmy_nav_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qiche_back = null;
    target.qiche_gouwuche = null;
    target.fmy_listview = null;
    target.fmy_right_gridview = null;
    target.shangcheng_main_sousuo = null;
    target.fmy_nav_title = null;

    qicheBackView.setOnClickListener(null);
    qicheBackView = null;
    qicheGouwucheView.setOnClickListener(null);
    qicheGouwucheView = null;
    shangchengSousuoView.setOnClickListener(null);
    shangchengSousuoView = null;

    this.target = null;
  }
}
