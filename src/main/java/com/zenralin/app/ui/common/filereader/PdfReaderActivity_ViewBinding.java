/*
 * Binds the five annotated view fields of PdfReaderActivity to views found by id in the source
 * view. unbind sets them back to null, so the activity no longer holds the views.
 */
package com.zenralin.app.ui.common.filereader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenralin.app.R;

public class PdfReaderActivity_ViewBinding<T extends PdfReaderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PdfReaderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and cast to the field's type. The string names the field in the
    // error raised when the view is missing.
    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", LinearLayout.class);
    target.header_center_txt = Utils.findRequiredViewAsType(source, R.id.header_center_txt, "field 'header_center_txt'", TextView.class);
    target.ry_title = Utils.findRequiredViewAsType(source, R.id.ry_title, "field 'ry_title'", RelativeLayout.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header_left = null;
    target.header_center_txt = null;
    target.ry_title = null;
    target.rl_share = null;
    target.pdfView = null;

    this.target = null;
  }
}
