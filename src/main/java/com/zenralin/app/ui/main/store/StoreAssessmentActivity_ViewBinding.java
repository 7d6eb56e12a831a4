/*
 * Connects StoreAssessmentActivity's annotated fields to their views by id and sends submit-button
 * clicks to commit(). The constructor does the lookups, and unbind later clears every field and
 * the click listener.
 */
package com.zenralin.app.ui.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.mine.reserve.StarBar;

public class StoreAssessmentActivity_ViewBinding<T extends StoreAssessmentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so that unbind can detach its click listener.
   */
  private View view2131690369;

  @UiThread
  public StoreAssessmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup carries a field description that is used in the error raised when the
    // view is missing or has the wrong type.
    target.ivSeller = Utils.findRequiredViewAsType(source, R.id.iv_seller, "field 'ivSeller'", ImageView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.starbar = Utils.findRequiredViewAsType(source, R.id.starbar, "field 'starbar'", StarBar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.rvUploadImage = Utils.findRequiredViewAsType(source, R.id.rv_upload_image, "field 'rvUploadImage'", RecyclerView.class);
    View view;
    // The submit button is looked up once, then stored as btnSubmitComment and given the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_submit_comment, "field 'btnSubmitComment' and method 'commit'");
    target.btnSubmitComment = Utils.castView(view, R.id.btn_submit_comment, "field 'btnSubmitComment'", Button.class);
    view2131690369 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a rapid
    // double tap calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSeller = null;
    target.tvSellerName = null;
    target.starbar = null;
    target.editText = null;
    target.rvUploadImage = null;
    target.btnSubmitComment = null;

    // Detaching the listener stops later clicks from reaching a target whose fields are now null.
    view2131690369.setOnClickListener(null);
    view2131690369 = null;

    this.target = null;
  }
}
