/*
 * Binds the nine view fields of a LiveRoomHeadDialog to views found by id under a source view, and
 * clears them again on unbind. The constructor can run only when the source layout holds every
 * listed id. Each lookup is required and fails if an id is absent or the view has another type.
 * unbind may then run once, and after it the binding no longer holds its target.
 */
package com.zenralin.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * LiveRoomHeadDialog_ViewBinding
 */

public class LiveRoomHeadDialog_ViewBinding<T extends LiveRoomHeadDialog> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here marks the binding as already
     * cleared.
     */
    protected T target;

    @UiThread
    public LiveRoomHeadDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view and casts it to the field's type in one step. The quoted text
        // names the field in the error raised when the view is missing or of the wrong class.
        target.tvRoomID = Utils.findRequiredViewAsType(source, R.id.tvRoomID, "field 'tvRoomID'", TextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tvUserAge, "field 'tvUserAge'", TextView.class);
        target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tvUserSex, "field 'tvUserSex'", TextView.class);
        target.tvUserSummary = Utils.findRequiredViewAsType(source, R.id.tvUserSummary, "field 'tvUserSummary'", TextView.class);
        target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tvUserLevel, "field 'tvUserLevel'", TextView.class);
        target.tvUserUpExp = Utils.findRequiredViewAsType(source, R.id.tvUserUpExp, "field 'tvUserUpExp'", TextView.class);
        target.pbLevelProgressBar = Utils.findRequiredViewAsType(source, R.id.pbLevelProgressBar, "field 'pbLevelProgressBar'", ZzHorizontalProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping each reference means the dialog no longer points at views from this layout.
        target.tvRoomID = null;
        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvUserAge = null;
        target.tvUserSex = null;
        target.tvUserSummary = null;
        target.tvUserLevel = null;
        target.tvUserUpExp = null;
        target.pbLevelProgressBar = null;

        this.target = null;
    }
}
