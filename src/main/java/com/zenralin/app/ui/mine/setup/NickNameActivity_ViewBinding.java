/*
 * Binds NickNameActivity's EditText at id nick_name to mNickName. A click on the view at id clear
 * calls the activity's clear method, with repeated clicks debounced. unbind nulls mNickName,
 * removes the listener and drops the target, and a second call throws IllegalStateException.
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

public class NickNameActivity_ViewBinding<T extends NickNameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener. That listener captures target and would
   * otherwise keep the activity reachable from the view.
   */
  private View clearView;

  @UiThread
  public NickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    clearView = view;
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

    target.mNickName = null;

    clearView.setOnClickListener(null);
    clearView = null;

    this.target = null;
  }
}
