/*
 * Wires MyCoinActivity's annotated fields and its two click handlers to views found in a given
 * root view. The constructor assigns each required view by id, then attaches debounced listeners
 * that call rule and withdraw. unbind reverses this by nulling the fields, detaching the listeners
 * and dropping the target, so a second call throws.
 */
package com.zenralin.app.ui.mine.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class MyCoinActivity_ViewBinding<T extends MyCoinActivity> implements Unbinder
{
  /**
   * Becomes null once unbind has run; unbind uses that null to detect a repeated call.
   */
  protected T target;
  /**
   * The clickable views are held so unbind can remove their listeners later.
   */
  private View view2131690307;
  private View view2131690309;

  @UiThread
  public MyCoinActivity_ViewBinding(final T target, View source)
  {
    this.target = target;

    target.tv_my_coin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tv_my_coin'", TextView.class);
    target.coin_txt = Utils.findRequiredViewAsType(source, R.id.coin_txt, "field 'coin_txt'", TextView.class);
    target.mCoinList = Utils.findRequiredViewAsType(source, R.id.coin_list, "field 'mCoinList'", RecyclerView.class);
    target.mNoCoin = Utils.findRequiredViewAsType(source, R.id.no_coin, "field 'mNoCoin'", RelativeLayout.class);
    target.no_has_coin = Utils.findRequiredViewAsType(source, R.id.no_has_coin, "field 'no_has_coin'", RelativeLayout.class);
    target.has_coin = Utils.findRequiredViewAsType(source, R.id.has_coin, "field 'has_coin'", LinearLayout.class);
    View view;
    // A missing required view makes these lookups fail at bind time, and the description string
    // names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.coin_rule, "method 'rule'");
    view2131690307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.rule();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'withdraw'");
    view2131690309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind fails at this point, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_my_coin = null;
    target.coin_txt = null;
    target.mCoinList = null;
    target.mNoCoin = null;
    target.no_has_coin = null;
    target.has_coin = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // activity no longer calls into it.
    view2131690307.setOnClickListener(null);
    view2131690307 = null;
    view2131690309.setOnClickListener(null);
    view2131690309 = null;

    this.target = null;
  }
}
