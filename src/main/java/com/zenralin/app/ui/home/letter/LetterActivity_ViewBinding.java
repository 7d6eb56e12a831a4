/*
 * Assigns LetterActivity's seven annotated view fields from the inflated layout and clears them
 * again. The constructor finds each id under the source view and throws, naming the field, if the
 * view is missing or of another type. unbind nulls every field and the target, and throws if
 * called a second time. No click listeners are attached here, so LetterActivity sets its own
 * handlers in code.
 */
package com.zenralin.app.ui.home.letter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenralin.app.R;

public class LetterActivity_ViewBinding<T extends LetterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LetterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivHeadline = Utils.findRequiredViewAsType(source, R.id.iv_headline, "field 'ivHeadline'", ImageView.class);
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
        target.rvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rvNew'", RecyclerView.class);
        target.rlTitkleHot = Utils.findRequiredViewAsType(source, R.id.rl_title_hot, "field 'rlTitkleHot'", RelativeLayout.class);
        target.llHotNew = Utils.findRequiredViewAsType(source, R.id.ll_hot_new, "field 'llHotNew'", LinearLayout.class);
        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
        // RefreshLayout is an interface, so the found view must implement it for this cast to
        // succeed.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivHeadline = null;
        target.tvHot = null;
        target.rvNew = null;
        target.rlTitkleHot = null;
        target.llHotNew = null;
        target.ivNotice = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
