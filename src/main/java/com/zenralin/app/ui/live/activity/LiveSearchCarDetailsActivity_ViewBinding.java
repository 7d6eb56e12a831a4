/*
 * Connects LiveSearchCarDetailsActivity to its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching field of the target, and routes clicks on the
 * configuration row to onScanle. unbind reverses all of this so the activity's view references can
 * be released.
 */
package com.zenralin.app.ui.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LiveSearchCarDetailsActivity_ViewBinding<T extends LiveSearchCarDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view2131756136;

  @UiThread
  public LiveSearchCarDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent from the layout or the
    // view has a different type, so the layout must contain every bound id.
    target.ivCarPreview = Utils.findRequiredViewAsType(source, R.id.iv_car_preview, "field 'ivCarPreview'", ImageView.class);
    target.tvPreviewCount = Utils.findRequiredViewAsType(source, R.id.tv_preview_count, "field 'tvPreviewCount'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view2131756136 = Utils.findRequiredView(source, R.id.rl_car_configuration, "method 'onScanle'");
    // The debouncing listener drops repeated clicks that arrive before the next frame, so a fast
    // double tap does not open two screens.
    view2131756136.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCarPreview = null;
    target.tvPreviewCount = null;
    target.tvCarName = null;
    target.tvCarPrice = null;
    target.recyclerview = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous class that captures target.
    view2131756136.setOnClickListener(null);
    view2131756136 = null;

    this.target = null;
  }
}
