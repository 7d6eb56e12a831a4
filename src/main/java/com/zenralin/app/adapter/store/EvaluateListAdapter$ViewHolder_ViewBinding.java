/*
 * Connects the seven view fields of an EvaluateListAdapter.ViewHolder to the views in its row
 * layout, and disconnects them again. The constructor looks up each view by resource id inside the
 * source view and casts it to the field's type. unbind sets every field to null and drops the
 * stored holder, so the binding can be cleared only once.
 */
package com.zenralin.app.adapter.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.NoScrollGridView;
import com.zenralin.app.ui.mine.reserve.StarBar;

public class EvaluateListAdapter$ViewHolder_ViewBinding<T extends EvaluateListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled in; unbind sets it to null, and that null is how a cleared
   * binding is recognised.
   */
  protected T target;

  @UiThread
  public EvaluateListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.sbStoreEvaluate = Utils.findRequiredViewAsType(source, R.id.sbStoreEvaluate, "field 'sbStoreEvaluate'", StarBar.class);
    target.tvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tvEvaluateContent, "field 'tvEvaluateContent'", TextView.class);
    target.gvEvaluateImage = Utils.findRequiredViewAsType(source, R.id.gvEvaluateImage, "field 'gvEvaluateImage'", NoScrollGridView.class);
    // The field name differs from the resource id name; the quoted text only names the field in
    // the lookup error message.
    target.llEvaluatePic = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_pic, "field 'llEvaluatePic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvSendTime = null;
    target.sbStoreEvaluate = null;
    target.tvEvaluateContent = null;
    target.gvEvaluateImage = null;
    target.llEvaluatePic = null;

    this.target = null;
  }
}
