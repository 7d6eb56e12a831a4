// Stand-in for the NetEase IM UI kit recent-contacts list
// (com.netease.nim.uikit.business.recent.RecentContactsFragment). No contacts: shows nothing.
package com.netease.nim.uikit.business.recent;

import android.support.v4.app.Fragment;

public class RecentContactsFragment extends Fragment {
}
