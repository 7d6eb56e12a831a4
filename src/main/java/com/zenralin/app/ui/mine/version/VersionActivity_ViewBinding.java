/*
 * Binds VersionActivity's TextView mVersion and ImageView img_version_logo from the source view.
 * No click handlers are attached, so there are no View fields to keep. unbind nulls both fields
 * and the target, and it throws IllegalStateException if the binding was already cleared.
 */
package com.zenralin.app.ui.mine.version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class VersionActivity_ViewBinding<T extends VersionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VersionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.img_version_logo = Utils.findRequiredViewAsType(source, R.id.img_version_logo, "field 'img_version_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This null check is the only guard against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVersion = null;
    target.img_version_logo = null;

    this.target = null;
  }
}
