package com.zenralin.app.entities;

/**
 * Detail of one coin record. order_id is 0 and the strings are null when the server leaves them
 * out.
 */
public class CarCoinDetailBean {
    private String name;
    private String method;
    private int order_id;
    private String title;
    private String order_no;
    private String remark;
    private String order_type;

    public String getName() {
        return name;
    }

    public String getMethod() {
        return method;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrder_type() {
        return order_type;
    }
}
