// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.listener.OnLoadmoreListener (library not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when a pull up at the end of the content starts loading more.
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
