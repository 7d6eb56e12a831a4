/*
 * Connects LotteryApply's views to its fields and click methods. The constructor finds each
 * required view in the source layout, stores it in the matching target field, keeps its own
 * reference to the view, and attaches a debouncing click listener that forwards to the target. The
 * name, number and phone fields route to OnClick, the city text to SelectCity, and the button to
 * Commit. unbind reverses all of this and can run only once per binding.
 */
package com.zenralin.app.ui.home.lotteryQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LotteryApply_ViewBinding<T extends LotteryApply> implements Unbinder {
  protected T target;

  /**
   * These view fields are kept only so that unbind can detach the click listeners; each is set in
   * the constructor and cleared in unbind.
   */
  private View view2131690249;

  private View view2131690250;

  private View view2131690252;

  private View view2131690253;

  private View view2131690254;

  @UiThread
  public LotteryApply_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain every
    // bound view; castView then checks the view against the field's type.
    view = Utils.findRequiredView(source, R.id.lottery_apply_name, "field 'lottery_apply_name' and method 'OnClick'");
    target.lottery_apply_name = Utils.castView(view, R.id.lottery_apply_name, "field 'lottery_apply_name'", EditText.class);
    view2131690249 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just forwarded, so
    // a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_apply_num, "field 'lottery_apply_num' and method 'OnClick'");
    target.lottery_apply_num = Utils.castView(view, R.id.lottery_apply_num, "field 'lottery_apply_num'", EditText.class);
    view2131690250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_apply_city, "field 'lottery_apply_city' and method 'SelectCity'");
    target.lottery_apply_city = Utils.castView(view, R.id.lottery_apply_city, "field 'lottery_apply_city'", TextView.class);
    view2131690252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_apply_phone, "field 'lottery_apply_phone' and method 'OnClick'");
    target.lottery_apply_phone = Utils.castView(view, R.id.lottery_apply_phone, "field 'lottery_apply_phone'", EditText.class);
    view2131690253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_apply_commit, "field 'lottery_apply_commit' and method 'Commit'");
    target.lottery_apply_commit = Utils.castView(view, R.id.lottery_apply_commit, "field 'lottery_apply_commit'", Button.class);
    view2131690254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws, which makes the binding
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lottery_apply_name = null;
    target.lottery_apply_num = null;
    target.lottery_apply_city = null;
    target.lottery_apply_phone = null;
    target.lottery_apply_commit = null;

    view2131690249.setOnClickListener(null);
    view2131690249 = null;
    view2131690250.setOnClickListener(null);
    view2131690250 = null;
    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690253.setOnClickListener(null);
    view2131690253 = null;
    view2131690254.setOnClickListener(null);
    view2131690254 = null;

    this.target = null;
  }
}
