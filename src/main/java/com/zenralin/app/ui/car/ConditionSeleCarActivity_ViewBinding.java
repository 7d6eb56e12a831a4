/*
 * Binds the views of a ConditionSeleCarActivity layout to the target's fields and attaches two
 * click handlers, then undoes both in unbind. The constructor looks up each view by id in source.
 * Every lookup is required, so a missing id or a wrong view type stops binding with an exception
 * whose message names the field. The condition_bottom and select_brand views are kept in their own
 * fields so that unbind can detach their listeners after the target's fields are nulled. unbind
 * works once per binding: it clears target, so a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.MyScrollView;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class ConditionSeleCarActivity_ViewBinding<T extends ConditionSeleCarActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * The condition_bottom view, held only so that unbind can remove its click listener.
   */
  private View view2131689962;

  /**
   * The select_brand view, held for the same reason.
   */
  private View view2131689968;

  @UiThread
  public ConditionSeleCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layout_scrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'layout_scrollView'", MyScrollView.class);
    target.select_condition_content = Utils.findRequiredViewAsType(source, R.id.select_condition_content, "field 'select_condition_content'", TextView.class);
    // Fetched as a plain View first because it serves both as a field and as a click source; the
    // cast to TextView follows.
    view = Utils.findRequiredView(source, R.id.condition_bottom, "field 'condition_bottom' and method 'conditionBottom'");
    target.condition_bottom = Utils.castView(view, R.id.condition_bottom, "field 'condition_bottom'", TextView.class);
    view2131689962 = view;
    // Clicks are debounced: a tap that arrives before the main thread runs the pending reset is
    // ignored, so a burst of taps calls conditionBottom once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionBottom();
      }
    });
    target.img_condition_bottom = Utils.findRequiredViewAsType(source, R.id.img_condition_bottom, "field 'img_condition_bottom'", ImageView.class);
    target.progressbar_condition = Utils.findRequiredViewAsType(source, R.id.progressbar_condition, "field 'progressbar_condition'", ProgressBar.class);
    target.select_min_price = Utils.findRequiredViewAsType(source, R.id.select_min_price, "field 'select_min_price'", TextView.class);
    target.select_max_price = Utils.findRequiredViewAsType(source, R.id.select_max_price, "field 'select_max_price'", TextView.class);
    // The field name differs from the id here: mRangeSeekBar is bound from org_select_rangeseek.
    target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.org_select_rangeseek, "field 'mRangeSeekBar'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.select_brand, "field 'select_brand' and method 'selectBrand'");
    target.select_brand = Utils.castView(view, R.id.select_brand, "field 'select_brand'", TextView.class);
    view2131689968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBrand();
      }
    });
    target.level_recycle = Utils.findRequiredViewAsType(source, R.id.level_recycle, "field 'level_recycle'", RecyclerView.class);
    target.other_recycle = Utils.findRequiredViewAsType(source, R.id.other_recycle, "field 'other_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_scrollView = null;
    target.select_condition_content = null;
    target.condition_bottom = null;
    target.img_condition_bottom = null;
    target.progressbar_condition = null;
    target.select_min_price = null;
    target.select_max_price = null;
    target.mRangeSeekBar = null;
    target.select_brand = null;
    target.level_recycle = null;
    target.other_recycle = null;

    // The listeners are removed through the stored views, which are still reachable even though
    // the target's fields were just set to null.
    view2131689962.setOnClickListener(null);
    view2131689962 = null;
    view2131689968.setOnClickListener(null);
    view2131689968 = null;

    this.target = null;
  }
}
