// Stand-in for the NetEase IM UI kit revoke observer
// (com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver).
package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NimMessageRevokeObserver implements Observer<IMMessage> {
    /** No chat screen shows messages here, so a revoked one has nothing to remove. */
    @Override
    public void onEvent(IMMessage message) {
    }
}
