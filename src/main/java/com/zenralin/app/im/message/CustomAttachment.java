package com.zenralin.app.im.message;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基类
 * Base of the app's custom message attachments. On the wire an attachment is the JSON
 * {"type": <type given to the constructor>, "data": <packData()>}; CustomAttachParser reads it
 * back and hands "data" to parseData.
 */
public abstract class CustomAttachment implements MsgAttachment {
    private final int attachmentType;

    CustomAttachment(int type) {
        this.attachmentType = type;
    }

    /**
     * Fills the attachment from the "data" object of a received message.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(attachmentType, packData());
    }

    /**
     * The type given to the constructor.
     */
    public int getType() {
        return attachmentType;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
