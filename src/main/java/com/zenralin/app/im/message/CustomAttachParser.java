package com.zenralin.app.im.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器
 * Turns the JSON of a custom message into its attachment object, by the "type" key.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * The attachment for the JSON, or null when the JSON cannot be read or names a type this app
     * does not know.
     */
    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null || !object.containsKey(KEY_TYPE)) {
                return null;
            }
            CustomAttachment attachment;
            switch (object.getIntValue(KEY_TYPE)) {
                case CustomAttachmentType.carMSG:
                    attachment = new CarMessageAttachment();
                    break;
                default:
                    return null;
            }
            attachment.fromJson(object.getJSONObject(KEY_DATA));
            return attachment;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The wire form of an attachment: {"type": type, "data": data}, data left out when null.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
