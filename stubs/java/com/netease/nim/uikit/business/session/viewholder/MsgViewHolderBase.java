// Stand-in for the NetEase IM UI kit message row
// (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    /** The row's inflated view, given by the list that shows the row. */
    protected View view;
    /** The message the row shows. */
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** The row of the message as the chat screen shows it: the content layout, filled in. */
    public View bind(Context context, IMMessage message) {
        this.view = LayoutInflater.from(context).inflate(getContentResId(), null);
        this.message = message;
        inflateContentView();
        bindContentView();
        return view;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Background of the row for messages sent by the user; 0 keeps the default. */
    protected int rightBackground() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }
}
