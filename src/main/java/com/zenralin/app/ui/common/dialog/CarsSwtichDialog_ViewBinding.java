/*
 * Connects CarsSwtichDialog's annotated fields and click methods to the views in its inflated
 * content, and undoes this on unbind. The constructor looks up each view by id and casts it to the
 * field's type. It keeps the two row views and attaches debouncing listeners that call selectedOne
 * and selectedTwo. unbind nulls the dialog's view fields, detaches both listeners and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.zenralin.app.ui.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CarsSwtichDialog_ViewBinding<T extends CarsSwtichDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the first row; the next field does the
   * same for the second row.
   */
  private View view2131690811;

  private View view2131690814;

  @UiThread
  public CarsSwtichDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, so
    // dialog_cars_swtich must contain every bound view.
    target.tvCarOne = Utils.findRequiredViewAsType(source, R.id.tvCarOne, "field 'tvCarOne'", TextView.class);
    target.ivCarOneSelected = Utils.findRequiredViewAsType(source, R.id.ivCarOneSelected, "field 'ivCarOneSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlCarOne, "field 'rlCarOne' and method 'selectedOne'");
    target.rlCarOne = Utils.castView(view, R.id.rlCarOne, "field 'rlCarOne'", RelativeLayout.class);
    view2131690811 = view;
    // The debouncing listener suppresses a rapid second click, so a double tap does not report a
    // car or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedOne();
      }
    });
    target.tvCarTwo = Utils.findRequiredViewAsType(source, R.id.tvCarTwo, "field 'tvCarTwo'", TextView.class);
    target.ivCarTwoSelected = Utils.findRequiredViewAsType(source, R.id.ivCarTwoSelected, "field 'ivCarTwoSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlCarTwo, "field 'rlCarTwo' and method 'selectedTwo'");
    target.rlCarTwo = Utils.castView(view, R.id.rlCarTwo, "field 'rlCarTwo'", RelativeLayout.class);
    view2131690814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedTwo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, which makes a repeated call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarOne = null;
    target.ivCarOneSelected = null;
    target.rlCarOne = null;
    target.tvCarTwo = null;
    target.ivCarTwoSelected = null;
    target.rlCarTwo = null;

    view2131690811.setOnClickListener(null);
    view2131690811 = null;
    view2131690814.setOnClickListener(null);
    view2131690814 = null;

    this.target = null;
  }
}
