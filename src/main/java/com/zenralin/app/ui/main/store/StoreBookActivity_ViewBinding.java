/*
 * Connects a StoreBookActivity's view fields and click handlers to the views found under a source
 * view, and disconnects them in unbind. The constructor looks up each required view by id and
 * stores it in the target's field with a type check. It also gives three views debouncing click
 * listeners that call selectCar, commit and selectTime on the target. Those three views are kept
 * in holder fields so that unbind can remove their listeners. unbind then nulls every bound field,
 * and it may run only once.
 */
package com.zenralin.app.ui.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.mine.reserve.StarBar;

public class StoreBookActivity_ViewBinding<T extends StoreBookActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here is how unbind knows the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Car-info row, kept only so unbind can detach its click listener.
   */
  private View view2131690609;

  /**
   * Commit button, kept only so unbind can detach its click listener.
   */
  private View view2131690002;

  /**
   * Time row, kept only so unbind can detach its click listener.
   */
  private View view2131690224;

  @UiThread
  public StoreBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has another type; the quoted text
    // names the binding in that failure message.
    target.sb_book_star = Utils.findRequiredViewAsType(source, R.id.sb_book_star, "field 'sb_book_star'", StarBar.class);
    target.merechantPic = Utils.findRequiredViewAsType(source, R.id.merechant_pic, "field 'merechantPic'", ImageView.class);
    target.merechantNameTop = Utils.findRequiredViewAsType(source, R.id.merechant_name_top, "field 'merechantNameTop'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCellphone = Utils.findRequiredViewAsType(source, R.id.et_cellphone, "field 'etCellphone'", EditText.class);
    // The car-info row is fetched once as a plain View because it serves both as a field, after
    // the cast below, and as a click target.
    view = Utils.findRequiredView(source, R.id.rl_carInfo, "field 'rlCarInfo' and method 'selectCar'");
    target.rlCarInfo = Utils.castView(view, R.id.rl_carInfo, "field 'rlCarInfo'", RelativeLayout.class);
    view2131690609 = view;
    // A debouncing listener swallows rapid repeat clicks, so selectCar is not fired twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCar();
      }
    });
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    // The commit button has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view2131690002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_time, "method 'selectTime'");
    view2131690224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the null check and the field clearing act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sb_book_star = null;
    target.merechantPic = null;
    target.merechantNameTop = null;
    target.tvTime = null;
    target.etName = null;
    target.etCellphone = null;
    target.rlCarInfo = null;
    target.tvCar = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer keep the activity reachable.
    view2131690609.setOnClickListener(null);
    view2131690609 = null;
    view2131690002.setOnClickListener(null);
    view2131690002 = null;
    view2131690224.setOnClickListener(null);
    view2131690224 = null;

    // Clearing target makes any second unbind call throw the exception above.
    this.target = null;
  }
}
