// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.api.RefreshLayout (library not served):
// the calls the app makes on a refresh layout through this type.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes on a pull down and loads more on a pull up.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /**
     * Starts a refresh as if the user had pulled, when the layout is idle. Returns whether it
     * started.
     */
    boolean autoRefresh();

    /**
     * Ends the refresh in progress after the given number of milliseconds.
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * Ends the load-more in progress after the given number of milliseconds.
     */
    RefreshLayout finishLoadmore(int delayed);

    /**
     * Colours the header and footer: the first colour resource is their background, the second
     * the colour of their text.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
