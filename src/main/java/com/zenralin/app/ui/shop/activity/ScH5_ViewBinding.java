/*
 * Connects the five layout views that ScH5 uses (web view, header back area, header title, title
 * bar, share button) to its fields by id. Each lookup fails when its id is missing or has the
 * wrong view type, so the layout must contain all five. unbind nulls those fields and the target,
 * so a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class ScH5_ViewBinding<T extends ScH5> implements Unbinder {
  protected T target;

  @UiThread
  public ScH5_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.sc_main_h5_web, "field 'mWebView'", WebView.class);
    target.h5_header_left = Utils.findRequiredViewAsType(source, R.id.h5_header_left, "field 'h5_header_left'", LinearLayout.class);
    target.h5_header_center_txt = Utils.findRequiredViewAsType(source, R.id.h5_header_center_txt, "field 'h5_header_center_txt'", TextView.class);
    target.ry_title = Utils.findRequiredViewAsType(source, R.id.ry_title, "field 'ry_title'", RelativeLayout.class);
    target.rl_h5_share = Utils.findRequiredViewAsType(source, R.id.rl_h5_share, "field 'rl_h5_share'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // No rebinding happens after the fields are cleared, so each instance can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.h5_header_left = null;
    target.h5_header_center_txt = null;
    target.ry_title = null;
    target.rl_h5_share = null;

    this.target = null;
  }
}
