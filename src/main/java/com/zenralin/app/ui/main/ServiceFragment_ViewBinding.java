/*
 * Assigns ServiceFragment's six bound view fields from the given layout. Each lookup requires the
 * view to exist and to have the stated type. unbind sets all six back to null and clears the
 * target, so a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class ServiceFragment_ViewBinding<T extends ServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted string
    // names the field in that error.
    target.service_list = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'service_list'", RecyclerView.class);
    target.pub_no_net = Utils.findRequiredViewAsType(source, R.id.pub_no_net, "field 'pub_no_net'", RelativeLayout.class);
    target.ly_no_net_refreash = Utils.findRequiredViewAsType(source, R.id.ly_no_net_refreash, "field 'ly_no_net_refreash'", LinearLayout.class);
    target.no_net_refreash = Utils.findRequiredViewAsType(source, R.id.no_net_refreash, "field 'no_net_refreash'", Button.class);
    target.no_net_img = Utils.findRequiredViewAsType(source, R.id.no_net_img, "field 'no_net_img'", ImageView.class);
    target.no_net_text = Utils.findRequiredViewAsType(source, R.id.no_net_text, "field 'no_net_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of the first unbind, any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.service_list = null;
    target.pub_no_net = null;
    target.ly_no_net_refreash = null;
    target.no_net_refreash = null;
    target.no_net_img = null;
    target.no_net_text = null;

    this.target = null;
  }
}
