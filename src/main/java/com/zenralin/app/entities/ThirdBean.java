package com.zenralin.app.entities;

/**
 * Which third-party sign-ins are offered; "0" hides one.
 */
public class ThirdBean {
    private String QQ;
    private String wechat;
    private String weibo;

    public String getQQ() {
        return QQ;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeibo() {
        return weibo;
    }
}
