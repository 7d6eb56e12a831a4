/*
 * Connects InquiryRecordActivity's record list and empty-state layout to the inflated view for
 * ButterKnife. The constructor looks up record_list and no_record in source and assigns them to
 * the activity's fields, and each view must exist with the expected type. unbind nulls both fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.zenralin.app.ui.mine.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class InquiryRecordActivity_ViewBinding<T extends InquiryRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InquiryRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'mRecordList'", RecyclerView.class);
    target.mNoRecord = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'mNoRecord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecordList = null;
    target.mNoRecord = null;

    this.target = null;
  }
}
