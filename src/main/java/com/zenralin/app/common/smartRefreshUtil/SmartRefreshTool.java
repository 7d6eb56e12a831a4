package com.zenralin.app.common.smartRefreshUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zenralin.app.ui.common.dialog.LoadingDialog;

/**
 * Shared handling of a list screen's indicators: the loading dialog of the first load, the
 * refresh header and the load-more footer.
 */
public class SmartRefreshTool {

    /**
     * Turns off the last-refresh time line of the layout's ClassicsHeader.
     */
    public static void hideRefreshTime(SmartRefreshLayout refreshLayout) {
        ClassicsHeader header = (ClassicsHeader) refreshLayout.getRefreshHeader();
        header.setEnableLastTime(false);
    }

    /**
     * Ends the refresh when isRefresh and the load-more when isLoadmore.
     */
    public static void finishRefresh(boolean isRefresh, boolean isLoadmore, SmartRefreshLayout refreshLayout) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (isLoadmore) {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Closes the loading dialog when the request was the first load, then ends the refresh or
     * load-more as finishRefresh does.
     */
    public static void dissmissRefreshAndLoding(LoadingDialog loading, boolean isFirst, boolean isRefresh,
                                                boolean isLoadmore, SmartRefreshLayout refreshLayout) {
        if (isFirst && loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        finishRefresh(isRefresh, isLoadmore, refreshLayout);
    }

    /**
     * With more pages the footer may load again; without, it shows its no-more-data state.
     */
    public static void finishLoadmoreOrStartRefresh(boolean hasMore, SmartRefreshLayout refreshLayout) {
        if (hasMore) {
            refreshLayout.resetNoMoreData();
        } else {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }
}
