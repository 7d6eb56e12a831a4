// Stand-in for the NetEase IM SDK message observers (com.netease.nimlib.sdk.msg.MsgServiceObserve).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgServiceObserve {
    /** register true adds the observer, false removes it. */
    void observeRevokeMessage(Observer<IMMessage> observer, boolean register);
}
