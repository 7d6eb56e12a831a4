package com.zenralin.app.ui.mine.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class UserFeedBackActivity_ViewBinding<T extends UserFeedBackActivity> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public UserFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_cell = Utils.findRequiredViewAsType(source, R.id.et_cell, "field 'et_cell'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_content = null;
    target.et_cell = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
