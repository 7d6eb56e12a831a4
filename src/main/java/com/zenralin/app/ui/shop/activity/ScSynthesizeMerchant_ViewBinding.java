/*
 * Connects a ScSynthesizeMerchant to the views of its layout. The constructor fills
 * mRefreshLayout, mBack, sc_synthesize_merchant_banner and listView. It sends clicks on the back
 * image, the banner and the zongheshangjia_gouquche view to target.OnClick. Those three clickable
 * views are kept privately so that unbind, which may run only once, can detach their listeners
 * after nulling the target's fields.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.NoScrollListView;

public class ScSynthesizeMerchant_ViewBinding<T extends ScSynthesizeMerchant> implements Unbinder {
  protected T target;

  private View view2131692038;

  private View view2131692040;

  private View view2131692039;

  @UiThread
  public ScSynthesizeMerchant_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view id missing from source throws IllegalStateException, with the description string in
    // its message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sc_synthesize_merchant_back, "field 'mBack' and method 'OnClick'");
    target.mBack = Utils.castView(view, R.id.sc_synthesize_merchant_back, "field 'mBack'", ImageView.class);
    view2131692038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_synthesize_merchant_banner, "field 'sc_synthesize_merchant_banner' and method 'OnClick'");
    target.sc_synthesize_merchant_banner = Utils.castView(view, R.id.sc_synthesize_merchant_banner, "field 'sc_synthesize_merchant_banner'", ImageView.class);
    view2131692040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.sc_synthesize_merchant_list, "field 'listView'", NoScrollListView.class);
    // The target has no field for this view, so only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.zongheshangjia_gouquche, "method 'OnClick'");
    view2131692039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mBack = null;
    target.sc_synthesize_merchant_banner = null;
    target.listView = null;

    // Removing each listener drops the anonymous listener's captured reference to target.
    view2131692038.setOnClickListener(null);
    view2131692038 = null;
    view2131692040.setOnClickListener(null);
    view2131692040 = null;
    view2131692039.setOnClickListener(null);
    view2131692039 = null;

    this.target = null;
  }
}
