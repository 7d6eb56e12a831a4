/*
 * Finds the ticket name, date, QR image and password views of GroupTicketAdapter.ViewHolder by id
 * and stores them in its fields. unbind clears all four fields.
 */
package com.zenralin.app.adapter.Mine.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class GroupTicketAdapter$ViewHolder_ViewBinding<T extends GroupTicketAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupTicketAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The QR code is the only one of the four lookups typed as an ImageView. Each lookup is
    // required, so a missing view or a wrong type throws at bind time.
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tvTicketName, "field 'tvTicketName'", TextView.class);
    target.tvTicketDate = Utils.findRequiredViewAsType(source, R.id.tvTicketDate, "field 'tvTicketDate'", TextView.class);
    target.ivTicketQRCode = Utils.findRequiredViewAsType(source, R.id.ivTicketQRCode, "field 'ivTicketQRCode'", ImageView.class);
    target.tvTicketPwd = Utils.findRequiredViewAsType(source, R.id.tvTicketPwd, "field 'tvTicketPwd'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTicketName = null;
    target.tvTicketDate = null;
    target.ivTicketQRCode = null;
    target.tvTicketPwd = null;

    this.target = null;
  }
}
