/*
 * Connects an AffirmReceived instance to its inflated layout with ButterKnife. The constructor
 * finds the required views by id and stores the TextView in the activity's field. It also makes
 * the two buttons call WatchOrder and EvaluatOrder through debounced click listeners. unbind
 * reverses this by nulling the field, detaching both listeners and dropping the target, so a
 * second unbind throws IllegalStateException.
 */
package com.zenralin.app.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class AffirmReceived_ViewBinding<T extends AffirmReceived> implements Unbinder {
  protected T target;

  /**
   * The button references are kept only so that unbind can remove their listeners.
   */
  private View view2131690335;

  private View view2131690336;

  @UiThread
  public AffirmReceived_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.shouhuo_jifen = Utils.findRequiredViewAsType(source, R.id.shouhuo_jifen, "field 'shouhuo_jifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_watch, "method 'WatchOrder'");
    view2131690335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WatchOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_evaluat, "method 'EvaluatOrder'");
    view2131690336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EvaluatOrder();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shouhuo_jifen = null;

    view2131690335.setOnClickListener(null);
    view2131690335 = null;
    view2131690336.setOnClickListener(null);
    view2131690336 = null;

    this.target = null;
  }
}
