package com.zenralin.app.im.fragment;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;

/**
 * 最近联系人列表
 */

public class SessionListFragment extends RecentContactsFragment {
}
