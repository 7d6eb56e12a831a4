/*
 * Binds the views of the accounting-center screen into an ScAccountingCenter target and routes
 * their clicks back to it. The constructor looks up each view in the source hierarchy, casts it
 * where the target keeps a field for it, and attaches a debouncing click listener. Every click
 * listener calls the same target.OnClick(View), so the target must tell the views apart by id.
 * Each clickable view is also kept in a private field so that unbind, which must run at most once,
 * can detach the listeners and clear the target's fields.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * The type parameter lets subclasses of ScAccountingCenter reuse this binding while keeping the
 * field types of the target. The target reference stays non-null from construction until unbind.
 */
public class ScAccountingCenter_ViewBinding<T extends ScAccountingCenter> implements Unbinder {
  protected T target;

  /**
   * Fields like this hold each view that received a click listener, including views the target has
   * no field for, so unbind can remove the listener and drop the reference.
   */
  private View view2131691889;

  private View view2131691895;

  private View view2131691904;

  private View view2131691906;

  private View view2131691908;

  private View view2131691901;

  private View view2131691915;

  private View view2131691917;

  private View view2131691900;

  private View view2131691902;

  private View view2131690372;

  private View view2131691911;

  private View view2131691913;

  private View view2131691886;

  @UiThread
  public ScAccountingCenter_ViewBinding(final T target, View source) {
    this.target = target;

    target.jszx_dizhi_name = Utils.findRequiredViewAsType(source, R.id.jszx_dizhi_name, "field 'jszx_dizhi_name'", TextView.class);
    target.jszx_dizhi_phone = Utils.findRequiredViewAsType(source, R.id.jszx_dizhi_phone, "field 'jszx_dizhi_phone'", TextView.class);
    target.jszx_dizhi_content = Utils.findRequiredViewAsType(source, R.id.jszx_dizhi_content, "field 'jszx_dizhi_content'", TextView.class);
    target.product_jszx_geshu = Utils.findRequiredViewAsType(source, R.id.product_jszx_geshu, "field 'product_jszx_geshu'", TextView.class);
    // A view that is both a target field and a click source is first found as a plain View, so the
    // same instance can be cast for the field and also stored for unbind.
    View view = Utils.findRequiredView(source, R.id.jszx_no_address_ly, "field 'jszx_no_address_ly' and method 'OnClick'");
    // castView checks the found view against LinearLayout, so a layout change to another widget
    // type fails here rather than later in the target.
    target.jszx_no_address_ly = Utils.castView(view, R.id.jszx_no_address_ly, "field 'jszx_no_address_ly'", LinearLayout.class);
    view2131691889 = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been reset, which stops double taps from firing OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only bound as a field with no click handler, so it gets no stored view and unbind only
    // clears the target field.
    target.sc_jszx_my_address_ly = Utils.findRequiredViewAsType(source, R.id.sc_jszx_my_address_ly, "field 'sc_jszx_my_address_ly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sc_classify_frag_item_2_ly, "field 'sc_classify_frag_item_2_ly' and method 'OnClick'");
    target.sc_classify_frag_item_2_ly = Utils.castView(view, R.id.sc_classify_frag_item_2_ly, "field 'sc_classify_frag_item_2_ly'", LinearLayout.class);
    view2131691904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_classify_frag_item_3_ly, "field 'sc_classify_frag_item_3_ly' and method 'OnClick'");
    target.sc_classify_frag_item_3_ly = Utils.castView(view, R.id.sc_classify_frag_item_3_ly, "field 'sc_classify_frag_item_3_ly'", LinearLayout.class);
    view2131691906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_classify_frag_item_4_ly, "field 'sc_classify_frag_item_4_ly' and method 'OnClick'");
    target.sc_classify_frag_item_4_ly = Utils.castView(view, R.id.sc_classify_frag_item_4_ly, "field 'sc_classify_frag_item_4_ly'", LinearLayout.class);
    view2131691908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The four item images are bound only as fields; clicks on the item rows go through the
    // matching layout views instead.
    target.sc_classify_frag_item_1_img = Utils.findRequiredViewAsType(source, R.id.sc_classify_frag_item_1_img, "field 'sc_classify_frag_item_1_img'", ImageView.class);
    target.sc_classify_frag_item_2_img = Utils.findRequiredViewAsType(source, R.id.sc_classify_frag_item_2_img, "field 'sc_classify_frag_item_2_img'", ImageView.class);
    target.sc_classify_frag_item_3_img = Utils.findRequiredViewAsType(source, R.id.sc_classify_frag_item_3_img, "field 'sc_classify_frag_item_3_img'", ImageView.class);
    target.sc_classify_frag_item_4_img = Utils.findRequiredViewAsType(source, R.id.sc_classify_frag_item_4_img, "field 'sc_classify_frag_item_4_img'", ImageView.class);
    target.product_jszx_jine = Utils.findRequiredViewAsType(source, R.id.product_jszx_jine, "field 'product_jszx_jine'", TextView.class);
    target.product_jszx_youhuiquan_gehsu = Utils.findRequiredViewAsType(source, R.id.product_jszx_youhuiquan_gehsu, "field 'product_jszx_youhuiquan_gehsu'", TextView.class);
    target.jszx_dizhi_baoyou = Utils.findRequiredViewAsType(source, R.id.jszx_dizhi_baoyou, "field 'jszx_dizhi_baoyou'", TextView.class);
    target.product_jszx_jifen_tv = Utils.findRequiredViewAsType(source, R.id.product_jszx_jifen_tv, "field 'product_jszx_jifen_tv'", TextView.class);
    target.product_jszx_chebi_tv = Utils.findRequiredViewAsType(source, R.id.product_jszx_chebi_tv, "field 'product_jszx_chebi_tv'", TextView.class);
    // These two check images are clickable as well as bound, so each is also stored for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.product_jszx_jifen_gou, "field 'product_jszx_jifen_gou' and method 'OnClick'");
    target.product_jszx_jifen_gou = Utils.castView(view, R.id.product_jszx_jifen_gou, "field 'product_jszx_jifen_gou'", ImageView.class);
    view2131691915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_jszx_chebi_gou, "field 'product_jszx_chebi_gou' and method 'OnClick'");
    target.product_jszx_chebi_gou = Utils.castView(view, R.id.product_jszx_chebi_gou, "field 'product_jszx_chebi_gou'", ImageView.class);
    view2131691917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.jszx_yingyongjine_heji_jine = Utils.findRequiredViewAsType(source, R.id.jszx_yingyongjine_heji_jine, "field 'jszx_yingyongjine_heji_jine'", TextView.class);
    target.jszx_yingyongjine_yinfu_jine = Utils.findRequiredViewAsType(source, R.id.jszx_yingyongjine_yinfu_jine, "field 'jszx_yingyongjine_yinfu_jine'", TextView.class);
    // From here the views have click handlers only: they are found but never cast or written to
    // the target, only stored locally.
    view = Utils.findRequiredView(source, R.id.product_jszx_back_img, "method 'OnClick'");
    view2131690372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_jiasuanzhognxin_my_address, "method 'OnClick'");
    view2131691895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_classify_frag_item_1_ly, "method 'OnClick'");
    view2131691902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_jszx_sp_pic, "method 'OnClick'");
    view2131691901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The coupon row and the coupon picture get separate listeners, so OnClick may be called for
    // either id when the user taps that area.
    view = Utils.findRequiredView(source, R.id.product_jszx_youhuiquan_gehsu_raly, "method 'OnClick'");
    view2131691911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_jszx_youhuiquan_pic, "method 'OnClick'");
    view2131691913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_jszx_tijiao, "method 'OnClick'");
    view2131691886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This is the last of the fourteen clickable views; each one stored here has a matching
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.product_jszx_sp_ry, "method 'OnClick'");
    view2131691900 = view;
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
    // The field is copied to a local before the check so the remaining steps work on one
    // reference.
    T target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields lets the views be collected once the screen is gone, even if
    // the target outlives its layout.
    target.jszx_dizhi_name = null;
    target.jszx_dizhi_phone = null;
    target.jszx_dizhi_content = null;
    target.product_jszx_geshu = null;
    target.jszx_no_address_ly = null;
    target.sc_jszx_my_address_ly = null;
    target.sc_classify_frag_item_2_ly = null;
    target.sc_classify_frag_item_3_ly = null;
    target.sc_classify_frag_item_4_ly = null;
    target.sc_classify_frag_item_1_img = null;
    target.sc_classify_frag_item_2_img = null;
    target.sc_classify_frag_item_3_img = null;
    target.sc_classify_frag_item_4_img = null;
    target.product_jszx_jine = null;
    target.product_jszx_youhuiquan_gehsu = null;
    target.jszx_dizhi_baoyou = null;
    target.product_jszx_jifen_tv = null;
    target.product_jszx_chebi_tv = null;
    target.product_jszx_jifen_gou = null;
    target.product_jszx_chebi_gou = null;
    target.jszx_yingyongjine_heji_jine = null;
    target.jszx_yingyongjine_yinfu_jine = null;

    // Listeners are removed before the stored view is dropped; each listener holds the target, so
    // a view left with one would keep the target alive.
    view2131691889.setOnClickListener(null);
    view2131691889 = null;
    view2131691904.setOnClickListener(null);
    view2131691904 = null;
    view2131691906.setOnClickListener(null);
    view2131691906 = null;
    view2131691908.setOnClickListener(null);
    view2131691908 = null;
    view2131691915.setOnClickListener(null);
    view2131691915 = null;
    view2131691917.setOnClickListener(null);
    view2131691917 = null;
    view2131690372.setOnClickListener(null);
    view2131690372 = null;
    view2131691895.setOnClickListener(null);
    view2131691895 = null;
    view2131691902.setOnClickListener(null);
    view2131691902 = null;
    view2131691901.setOnClickListener(null);
    view2131691901 = null;
    view2131691911.setOnClickListener(null);
    view2131691911 = null;
    view2131691913.setOnClickListener(null);
    view2131691913 = null;
    view2131691886.setOnClickListener(null);
    view2131691886 = null;
    view2131691900.setOnClickListener(null);
    view2131691900 = null;

    // Clearing the target last is what makes a later unbind call fail the null check above.
    this.target = null;
  }
}
