// Stand-in for the NetEase IM SDK call-record attachment
// (com.netease.nimlib.sdk.avchat.model.AVChatAttachment).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public interface AVChatAttachment extends MsgAttachment {
}
