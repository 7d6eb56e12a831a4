/*
 * One group-buy code record: coupon name, code and qrcode strings, plus an end_at held as a long.
 * None of these can be set from this class.
 */
package com.zenralin.app.entities.mine.groupbuy;

public class GroupBuyCodeBean {
    private String group_buying_coupon_name;
    private long end_at;
    private String code;
    private String qrcode;

    public String getGroup_buying_coupon_name() {
        return group_buying_coupon_name;
    }

    public long getEnd_at() {
        return end_at;
    }

    public String getCode() {
        return code;
    }

    public String getQrcode() {
        return qrcode;
    }
}
