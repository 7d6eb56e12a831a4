/*
 * Binds the two countdown TextViews of ScGroupPurchaseActivity by id, with Utils failing if a view
 * is missing or is not a TextView, and clears both fields on unbind.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class ScGroupPurchaseActivity_ViewBinding<T extends ScGroupPurchaseActivity> implements Unbinder
{

    protected T target;

    @UiThread
    public ScGroupPurchaseActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        target.tuangou_time_text = Utils
                .findRequiredViewAsType(source, R.id.tuangou_time_text, "field 'tuangou_time_text'",
                        TextView.class);
        target.tuangou_time_tip = Utils
                .findRequiredViewAsType(source, R.id.tuangou_time_tip, "field 'tuangou_time_tip'",
                        TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        
        
        target.tuangou_time_text = null;
        target.tuangou_time_tip = null;

        this.target = null;
    }
}
