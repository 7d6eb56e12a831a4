// Stand-in for the NetEase IM SDK system-message service
// (com.netease.nimlib.sdk.msg.SystemMessageService).
package com.netease.nimlib.sdk.msg;

public interface SystemMessageService {
    int querySystemMessageUnreadCountBlock();
}
