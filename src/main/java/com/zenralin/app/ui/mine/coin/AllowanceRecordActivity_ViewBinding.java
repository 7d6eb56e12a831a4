/*
 * Links AllowanceRecordActivity's annotated view fields to the views inside source by id, and
 * sends clicks on the car-name view to setCarName. Each lookup throws if an id is missing or the
 * view has the wrong type, so the layout must contain all eight views. unbind reverses the binding
 * and may run only once.
 */
package com.zenralin.app.ui.mine.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.WaveView;

public class AllowanceRecordActivity_ViewBinding<T extends AllowanceRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View tvCarNameView;

  @UiThread
  public AllowanceRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WaveView.class);
    target.tvGotMoney = Utils.findRequiredViewAsType(source, R.id.tvGotMoney, "field 'tvGotMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCarName, "field 'tvCarName' and method 'setCarName'");
    target.tvCarName = Utils.castView(view, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    tvCarNameView = view;
    // DebouncingOnClickListener drops quick repeated clicks, so one tap cannot open two rename
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCarName();
      }
    });
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tvCarPrice, "field 'tvCarPrice'", TextView.class);
    target.tvCarAllownce = Utils.findRequiredViewAsType(source, R.id.tvCarAllownce, "field 'tvCarAllownce'", TextView.class);
    target.rvRecordList = Utils.findRequiredViewAsType(source, R.id.rvRecordList, "field 'rvRecordList'", RecyclerView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv = null;
    target.tvGotMoney = null;
    target.tvTotalMoney = null;
    target.tvCarName = null;
    target.tvCarPrice = null;
    target.tvCarAllownce = null;
    target.rvRecordList = null;
    target.tvTerms = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous class.
    tvCarNameView.setOnClickListener(null);
    tvCarNameView = null;

    // A null target marks these bindings as cleared for the check above.
    this.target = null;
  }
}
