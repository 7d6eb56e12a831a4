/*
 * Holds one refund result: the refunded fee, a display name for its status, the refund time as
 * text, and a list of code strings.
 */
package com.zenralin.app.entities.mine.groupbuy;

import java.util.List;

public class RefundDetailBean {

    /**
     * refund_fee : 1.22
     * refund_status_name : 已退款
     * refund_at : 2017-12-07 15:56:32
     * code : ["5643","5643"]
     */

    private double refund_fee;
    /**
     * This field holds a ready-made display label, not a numeric status code, so callers show it
     * as is.
     */
    private String refund_status_name;
    /**
     * Kept as the formatted date-time string from the sample and never parsed into a date type.
     */
    private String refund_at;
    /**
     * The sample repeats the same value twice, so the list keeps duplicates and their order.
     */
    private List<String> code;

    public double getRefund_fee() {
        return refund_fee;
    }

    public void setRefund_fee(double refund_fee) {
        this.refund_fee = refund_fee;
    }

    public String getRefund_status_name() {
        return refund_status_name;
    }

    public void setRefund_status_name(String refund_status_name) {
        this.refund_status_name = refund_status_name;
    }

    public String getRefund_at() {
        return refund_at;
    }

    public void setRefund_at(String refund_at) {
        this.refund_at = refund_at;
    }

    public List<String> getCode() {
        return code;
    }

    public void setCode(List<String> code) {
        this.code = code;
    }
}
