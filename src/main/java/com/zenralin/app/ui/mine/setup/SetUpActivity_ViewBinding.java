/*
 * Binds SetUpActivity's layout views to its fields and routes clicks on twelve views to its
 * handler methods through ButterKnife's Utils lookups. The constructor finds each view in source
 * and casts it into a target field where one exists. It attaches a DebouncingOnClickListener that
 * calls the matching target method and keeps each clicked view in a private field. unbind reverses
 * all of this: it nulls the ten target fields, detaches every listener and then drops target, so
 * calling it a second time throws.
 */
package com.zenralin.app.ui.mine.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class SetUpActivity_ViewBinding<T extends SetUpActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what makes a repeated unbind
   * fail.
   */
  protected T target;

  /**
   * Each private View field holds one view that received a click listener, and is read only by
   * unbind to detach that listener.
   */
  private View view2131690579;

  private View view2131690581;

  private View view2131690584;

  private View view2131690591;

  private View view2131690580;

  private View view2131690587;

  private View view2131690596;

  private View view2131690016;

  private View view2131690595;

  private View view2131690594;

  private View view2131690598;

  private View view2131690597;

  /**
   * Must run on the UI thread; findRequiredView throws if an id is missing from source, so the
   * layout must contain every view bound here.
   */
  @UiThread
  public SetUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast with castView, so
    // the field and the listener refer to the same instance; the quoted description is used only
    // in the error message.
    view = Utils.findRequiredView(source, R.id.setup_account, "field 'mSetUpAccount' and method 'setUpAccount'");
    target.mSetUpAccount = Utils.castView(view, R.id.setup_account, "field 'mSetUpAccount'", RelativeLayout.class);
    view2131690579 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls setUpAccount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpAccount();
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and keeps
    // no private reference because there is no listener to remove.
    target.tv_identity_status = Utils.findRequiredViewAsType(source, R.id.tv_identity_status, "field 'tv_identity_status'", TextView.class);
    target.tv_bank_status = Utils.findRequiredViewAsType(source, R.id.tv_bank_status, "field 'tv_bank_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setup_auth, "field 'setup_auth' and method 'setUpAuth'");
    target.setup_auth = Utils.castView(view, R.id.setup_auth, "field 'setup_auth'", RelativeLayout.class);
    view2131690581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.setup_bankcard, "field 'setup_bankcard' and method 'setUpBankCard'");
    target.setup_bankcard = Utils.castView(view, R.id.setup_bankcard, "field 'setup_bankcard'", RelativeLayout.class);
    view2131690584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpBankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_folat, "field 'rlOPenFloat' and method 'toOpenFloat'");
    target.rlOPenFloat = Utils.castView(view, R.id.rl_open_folat, "field 'rlOPenFloat'", RelativeLayout.class);
    view2131690591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOpenFloat();
      }
    });
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'ivNewVersion'", ImageView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_center_txt, "field 'headerTitle'", TextView.class);
    // From here on, views have click handlers but no target field, so only the private reference
    // is kept, and it is needed only for unbind.
    view = Utils.findRequiredView(source, R.id.setup_safe, "method 'setUpSafe'");
    view2131690580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpSafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'version'");
    view2131690587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.version();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clearCache'");
    view2131690596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'share'");
    view2131690016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocol, "method 'protocol'");
    view2131690595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedBack, "method 'feedBack'");
    view2131690594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_complain, "method 'Complain'");
    view2131690598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Complain();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_err_info, "method 'submitErrInfo'");
    view2131690597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitErrInfo();
      }
    });
  }

  /**
   * Target fields are cleared first and listeners after; a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetUpAccount = null;
    target.tv_identity_status = null;
    target.tv_bank_status = null;
    target.setup_auth = null;
    target.setup_bankcard = null;
    target.rlOPenFloat = null;
    target.tvOpen = null;
    target.ivNewVersion = null;
    target.tvVersionCode = null;
    target.headerTitle = null;

    // Setting each listener to null stops the views from holding the anonymous listeners, which
    // capture target.
    view2131690579.setOnClickListener(null);
    view2131690579 = null;
    view2131690581.setOnClickListener(null);
    view2131690581 = null;
    view2131690584.setOnClickListener(null);
    view2131690584 = null;
    view2131690591.setOnClickListener(null);
    view2131690591 = null;
    view2131690580.setOnClickListener(null);
    view2131690580 = null;
    view2131690587.setOnClickListener(null);
    view2131690587 = null;
    view2131690596.setOnClickListener(null);
    view2131690596 = null;
    view2131690016.setOnClickListener(null);
    view2131690016 = null;
    view2131690595.setOnClickListener(null);
    view2131690595 = null;
    view2131690594.setOnClickListener(null);
    view2131690594 = null;
    view2131690598.setOnClickListener(null);
    view2131690598 = null;
    view2131690597.setOnClickListener(null);
    view2131690597 = null;

    // Clearing target last marks this binding as finished for the check at the top of unbind.
    this.target = null;
  }
}
