package com.zenralin.app.entities.im;

/**
 * A line of the live room chat list. textColor is a hex colour without "#", and lable (spelled so)
 * the sender's label. Built only in LiveRoomActivity.
 */
public class IMTextBean {
    private String nickName;
    private String message;
    private String textColor;
    private String lable;

    public IMTextBean(String nickName, String message, String textColor, String lable) {
        this.nickName = nickName;
        this.message = message;
        this.textColor = textColor;
        this.lable = lable;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMessage() {
        return message;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getLable() {
        return lable;
    }
}
