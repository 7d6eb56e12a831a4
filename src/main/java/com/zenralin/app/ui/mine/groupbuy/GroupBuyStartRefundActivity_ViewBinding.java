package com.zenralin.app.ui.mine.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class GroupBuyStartRefundActivity_ViewBinding<T extends GroupBuyStartRefundActivity> implements Unbinder {
  protected T target;

  private View view2131690076;

  @UiThread
  public GroupBuyStartRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rgResonGroup = Utils.findRequiredViewAsType(source, R.id.rgResonGroup, "field 'rgResonGroup'", RadioGroup.class);
    target.etCustomReson = Utils.findRequiredViewAsType(source, R.id.etCustomReson, "field 'etCustomReson'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131690076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgResonGroup = null;
    target.etCustomReson = null;

    view2131690076.setOnClickListener(null);
    view2131690076 = null;

    this.target = null;
  }
}
