// Stand-in for the NetEase IM SDK message attachment
// (com.netease.nimlib.sdk.msg.attachment.MsgAttachment).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    /** The attachment as the JSON text a parser reads back. */
    String toJson(boolean send);
}
