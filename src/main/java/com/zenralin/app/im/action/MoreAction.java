/*
 * Registers an input-panel action with BaseAction using the launcher icon and the file label
 * string; its click and activity-result handlers have empty bodies.
 */
package com.zenralin.app.im.action;

import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.zenralin.app.R;

public class MoreAction extends BaseAction {

    public MoreAction() {
        super(R.drawable.ic_launcher, R.string.input_panel_file);
    }

    @Override
    public void onClick() {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
