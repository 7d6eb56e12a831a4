/*
 * Holds one server reply: status, message, error code, the typed payload in data, the current and
 * total page numbers, and a version string, all read through getters, with setters only for
 * status, msg, errcode and data.
 */
package com.zenralin.app.common.network.bean;

/**
 * 接口返回数据的统一封装
 * status 为 "succ" 表示成功，否则 msg 为错误信息
 */
public class ResponseEntity<T> {
    private String status;
    private String msg;
    private int errcode;
    /**
     * The payload type is set by each API method, for example UserInfo for login or a list of
     * beans for the maintenance lists.
     */
    private T data;
    private int current_page;
    private int total_page;
    private String ver;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public String getVer() {
        return ver;
    }
}
