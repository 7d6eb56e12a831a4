package com.zenralin.app.ui.common.widget.sharePopupMenu;

import android.app.Activity;

/**
 * Menu under the "more" button of a shop page: home page (code "1") and share (code "2"). A tap
 * closes the menu and reports the item with its code, as the goods page's menu does.
 */
public class MallThreeLevelPopupMenu extends MallCommodityDetailPopupMenu {

    public MallThreeLevelPopupMenu(Activity activity) {
        super(activity, new String[]{"首页", "分享"});
    }
}
