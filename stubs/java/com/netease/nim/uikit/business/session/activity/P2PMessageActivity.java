// Stand-in for the NetEase IM UI kit one-to-one chat screen
// (com.netease.nim.uikit.business.session.activity.P2PMessageActivity).
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.LocalMessages;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Opened by NimUIKit.startP2PSession for the account in its "account" extra (the kit's
 * Extras.EXTRA_ACCOUNT). Shows the session's messages the stand-in holds: a custom message by the
 * row class registered for its attachment, any other by its text. No input panel.
 */
public class P2PMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (IMMessage message : LocalMessages.messages(getIntent().getStringExtra("account"))) {
            Class<? extends MsgViewHolderBase> holder = message.getAttachment() == null ? null
                    : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
            if (holder != null) {
                try {
                    MsgViewHolderBase row = holder.getConstructor(
                            com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter.class)
                            .newInstance((Object) null);
                    list.addView(row.bind(this, message));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                TextView text = new TextView(this);
                text.setText(message.getContent());
                list.addView(text);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
