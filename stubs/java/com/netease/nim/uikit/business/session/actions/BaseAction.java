// Stand-in for the NetEase IM UI kit input-panel action
// (com.netease.nim.uikit.business.session.actions.BaseAction).
package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;

/**
 * Unlike the kit's BaseAction, this stub keeps no container, so it gives no activity or account.
 */
public abstract class BaseAction {
    private final int iconResId;
    private final int titleId;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
