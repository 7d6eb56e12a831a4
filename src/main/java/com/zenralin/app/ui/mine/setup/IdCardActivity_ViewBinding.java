/*
 * Binds IdCardActivity's EditText at id et_idcard to mIdCard. A click on the view at id
 * et_idcard_clear calls the activity's clear method, with repeated clicks debounced. unbind nulls
 * mIdCard, removes the click listener and forgets the target, and it throws IllegalStateException
 * if called twice.
 */
package com.zenralin.app.ui.mine.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class IdCardActivity_ViewBinding<T extends IdCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener, which captures target.
   */
  private View etIdcardClearView;

  @UiThread
  public IdCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_idcard_clear, "method 'clear'");
    etIdcardClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdCard = null;

    etIdcardClearView.setOnClickListener(null);
    etIdcardClearView = null;

    this.target = null;
  }
}
