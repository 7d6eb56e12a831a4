/*
 * Binds HomeOldFragment's header, card-panel and network-state views from its layout, and connects
 * taps to its methods. Two header views serve as both a field and a click target. Four shortcut
 * tiles are looked up only for their click handlers. The six clicked views are kept so that
 * `unbind` can remove their listeners after clearing the fragment's fields and before dropping
 * `target`. Call the constructor once on the UI thread and `unbind` once. A second `unbind`
 * throws.
 */
package com.zenralin.app.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.CardSlidePanel;
import com.zenralin.app.ui.common.widget.VerticalRollingTextView;

public class HomeOldFragment_ViewBinding<T extends HomeOldFragment> implements Unbinder {
  protected T target;

  /**
   * Each field keeps one clicked view so `unbind` can detach its listener. The four shortcut tiles
   * have no other reference.
   */
  private View view2131689741;

  private View view2131691402;

  private View view2131691404;

  private View view2131691405;

  private View view2131691406;

  private View view2131691407;

  @UiThread
  public HomeOldFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", LinearLayout.class);
    // One lookup supplies both `mLetter` and the `getLetter` handler.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mLetter' and method 'getLetter'");
    target.mLetter = Utils.castView(view, R.id.header_left, "field 'mLetter'", LinearLayout.class);
    view2131689741 = view;
    // Debouncing drops a repeated tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_ly, "field 'mSign' and method 'sign'");
    target.mSign = Utils.castView(view, R.id.header_right_ly, "field 'mSign'", LinearLayout.class);
    view2131691402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    target.mSignTextView = Utils.findRequiredViewAsType(source, R.id.header_right_txt, "field 'mSignTextView'", TextView.class);
    target.rollingTextView = Utils.findRequiredViewAsType(source, R.id.header_center_txt, "field 'rollingTextView'", VerticalRollingTextView.class);
    target.slidePanel = Utils.findRequiredViewAsType(source, R.id.image_slide_panel, "field 'slidePanel'", CardSlidePanel.class);
    target.leftbtn = Utils.findRequiredViewAsType(source, R.id.card_left_btn, "field 'leftbtn'", ImageView.class);
    target.rightbtn = Utils.findRequiredViewAsType(source, R.id.card_right_btn, "field 'rightbtn'", ImageView.class);
    target.pubNoNet = Utils.findRequiredViewAsType(source, R.id.pub_no_net, "field 'pubNoNet'", RelativeLayout.class);
    target.mallNetLayout = Utils.findRequiredViewAsType(source, R.id.mall_net_layout, "field 'mallNetLayout'", RelativeLayout.class);
    // Bound as a field only. The fragment's `NoNet` method attaches this button's listener itself.
    target.noNetRefreash = Utils.findRequiredViewAsType(source, R.id.no_net_refreash, "field 'noNetRefreash'", Button.class);
    // The `home_tailor` view is looked up only for its click. The target has no field for it.
    view = Utils.findRequiredView(source, R.id.home_tailor, "method 'tailor'");
    view2131691404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tailor();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_calculation, "method 'calculation'");
    view2131691405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calculation();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_merchant, "method 'merchant'");
    view2131691406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchant();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_lottery_query, "method 'lotteryQuery'");
    view2131691407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lotteryQuery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first `unbind` nulls `this.target`, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's view fields so it stops referencing views after its view is gone.
    target.mHeader = null;
    target.mLetter = null;
    target.mSign = null;
    target.mSignTextView = null;
    target.rollingTextView = null;
    target.slidePanel = null;
    target.leftbtn = null;
    target.rightbtn = null;
    target.pubNoNet = null;
    target.mallNetLayout = null;
    target.noNetRefreash = null;

    // Listeners capture `target`, so they are removed from every saved view to release the
    // fragment.
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
    view2131691402.setOnClickListener(null);
    view2131691402 = null;
    view2131691404.setOnClickListener(null);
    view2131691404 = null;
    view2131691405.setOnClickListener(null);
    view2131691405 = null;
    view2131691406.setOnClickListener(null);
    view2131691406 = null;
    view2131691407.setOnClickListener(null);
    view2131691407 = null;

    // Dropping `target` last makes any further `unbind` throw.
    this.target = null;
  }
}
