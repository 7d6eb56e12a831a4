/*
 * Connects CollectionActivity's annotated fields and click methods to views found under the source
 * view, and undoes that in unbind. The constructor looks up each required view by id and assigns
 * it to the activity field. It then attaches a DebouncingOnClickListener to six clickable views,
 * each forwarding to the matching activity method. Each clicked view is kept in its own field so
 * unbind can remove its listener, and unbind clears every field and succeeds only once.
 */
package com.zenralin.app.ui.mine.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null at the end of unbind, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener. The five fields below serve the
   * same purpose for the other clickable views.
   */
  private View view2131689924;

  private View view2131689926;

  private View view2131689928;

  private View view2131689931;

  private View view2131689934;

  private View view2131689936;

  @UiThread
  public CollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class. The description
    // string names the field in the exception raised when the view is missing or has another type.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mCollectionList = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'mCollectionList'", RecyclerView.class);
    target.mNoCar = Utils.findRequiredViewAsType(source, R.id.no_car, "field 'mNoCar'", RelativeLayout.class);
    target.mNoGoods = Utils.findRequiredViewAsType(source, R.id.no_goods, "field 'mNoGoods'", RelativeLayout.class);
    target.mNoStore = Utils.findRequiredViewAsType(source, R.id.no_store, "field 'mNoStore'", RelativeLayout.class);
    // The tab marker fields are declared as plain View, so findRequiredView is enough and no cast
    // is needed.
    target.view_car = Utils.findRequiredView(source, R.id.view_car, "field 'view_car'");
    target.view_goods = Utils.findRequiredView(source, R.id.view_goods, "field 'view_goods'");
    target.view_store = Utils.findRequiredView(source, R.id.view_store, "field 'view_store'");
    // The local view variable is reused for each clickable view, and its value is copied to a
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.collection_car, "method 'selectCar'");
    view2131689924 = view;
    // The debouncing listener ignores a click that comes too close after another, then calls the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_goods, "method 'selectGoods'");
    view2131689926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_store, "method 'selectStore'");
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStore();
      }
    });
    // The capitalized SelectCar, SelectGoods and SelectStore belong to the empty-view links,
    // separate from the lower-case tab handlers above.
    view = Utils.findRequiredView(source, R.id.tv_car, "method 'SelectCar'");
    view2131689931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods, "method 'SelectGoods'");
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'SelectStore'");
    view2131689936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field references are dropped so the activity no longer holds its views after unbind.
    target.ptrFrame = null;
    target.mCollectionList = null;
    target.mNoCar = null;
    target.mNoGoods = null;
    target.mNoStore = null;
    target.view_car = null;
    target.view_goods = null;
    target.view_store = null;

    // Each listener is removed before its field is nulled, because afterwards the view can no
    // longer be reached from here.
    view2131689924.setOnClickListener(null);
    view2131689924 = null;
    view2131689926.setOnClickListener(null);
    view2131689926 = null;
    view2131689928.setOnClickListener(null);
    view2131689928 = null;
    view2131689931.setOnClickListener(null);
    view2131689931 = null;
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131689936.setOnClickListener(null);
    view2131689936 = null;

    this.target = null;
  }
}
