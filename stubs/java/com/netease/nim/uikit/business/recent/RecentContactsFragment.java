// Stand-in for the NetEase IM UI kit recent-contacts list
// (com.netease.nim.uikit.business.recent.RecentContactsFragment).
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.LocalMessages;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The sessions the IM stand-in holds, newest first: the account and its last message ("[自定义消息]"
 * for a custom one). Tapping a row opens that session, as the kit does by default.
 */
public class RecentContactsFragment extends Fragment {

    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        list.removeAllViews();
        for (final String account : LocalMessages.recentContacts()) {
            List<IMMessage> messages = LocalMessages.messages(account);
            IMMessage last = messages.get(messages.size() - 1);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(getContext());
            name.setText(account);
            TextView content = new TextView(getContext());
            content.setText(last.getAttachment() != null ? "[自定义消息]" : last.getContent());
            row.addView(name);
            row.addView(content);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NimUIKit.startP2PSession(getActivity(), account);
                }
            });
            list.addView(row);
        }
    }
}
