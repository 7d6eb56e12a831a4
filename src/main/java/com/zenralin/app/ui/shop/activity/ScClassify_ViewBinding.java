/*
 * Wires ScClassify's views for ButterKnife: it looks up five views by id into the activity's
 * fields and routes clicks on the search, category and cart buttons to its OnClick. The three
 * button views are kept so unbind can detach their listeners. unbind then clears the activity's
 * view fields and drops its own target, so a second unbind throws IllegalStateException.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.NoScrollListView;

public class ScClassify_ViewBinding<T extends ScClassify> implements Unbinder {
  protected T target;

  /**
   * Button views kept only so unbind can remove the listeners set in the constructor.
   */
  private View view2131691820;

  private View view2131691817;

  private View view2131691818;

  @UiThread
  public ScClassify_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup must find a view of the stated type under source; the quoted text names the
    // field in ButterKnife's error if it does not.
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.sc_classify_leftListView, "field 'leftListView'", NoScrollListView.class);
    target.sc_classify_linelay = Utils.findRequiredViewAsType(source, R.id.sc_classify_linelay, "field 'sc_classify_linelay'", LinearLayout.class);
    target.sc_content_gridview = Utils.findRequiredViewAsType(source, R.id.sc_content_gridview, "field 'sc_content_gridview'", GridView.class);
    target.sc_classify_img = Utils.findRequiredViewAsType(source, R.id.sc_classify_img, "field 'sc_classify_img'", ImageView.class);
    target.sc_classify_frag_lv = Utils.findRequiredViewAsType(source, R.id.sc_classify_frag_lv, "field 'sc_classify_frag_lv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shangcheng_sousuo, "method 'OnClick'");
    view2131691820 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so OnClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_fenlei, "method 'OnClick'");
    view2131691817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_gouwuche, "method 'OnClick'");
    view2131691818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.leftListView = null;
    target.sc_classify_linelay = null;
    target.sc_content_gridview = null;
    target.sc_classify_img = null;
    target.sc_classify_frag_lv = null;

    // Listeners are detached before the references are dropped so the buttons no longer call into
    // the activity.
    view2131691820.setOnClickListener(null);
    view2131691820 = null;
    view2131691817.setOnClickListener(null);
    view2131691817 = null;
    view2131691818.setOnClickListener(null);
    view2131691818 = null;

    this.target = null;
  }
}
