/*
 * Connects a LiveRoomInfromDialog to its views: the constructor stores the text input in
 * target.etContent and routes clicks on iv_cancel and btn_commit to setIvCancel and setBtnCommit.
 * unbind reverses all of it, clearing the field and both listeners, and can run only once.
 */
package com.zenralin.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LiveRoomInfromDialog_ViewBinding<T extends LiveRoomInfromDialog> implements Unbinder {
  protected T target;

  /**
   * The two clicked views are kept only so unbind can remove their listeners.
   */
  private View ivCancelView;
  private View btnCommitView;

  @UiThread
  public LiveRoomInfromDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming etContent if et_content is missing or is not an
    // EditText, so a layout mismatch fails at bind time.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'setIvCancel'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'setBtnCommit'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
