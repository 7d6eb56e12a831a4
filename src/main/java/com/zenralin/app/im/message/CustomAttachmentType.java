package com.zenralin.app.im.message;

/**
 * 自定义消息类型
 */

public interface CustomAttachmentType {
    //车型消息类型
    int carMSG = 1001;
}
