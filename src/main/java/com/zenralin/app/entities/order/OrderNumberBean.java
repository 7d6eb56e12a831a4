/*
 * Serializable holder for how many orders sit in each state, one String field per state. The
 * upper-case field names are kept in the accessors, as in getWAIT_PAYMENT, so they match the keys
 * in the block above.
 */
package com.zenralin.app.entities.order;

import java.io.Serializable;

/**
 * 每个状态下的订单的数量
 */

public class OrderNumberBean implements Serializable{

    /**WAIT_PAYMENT
     * 1596225
     * PAYMENT_SUCCESS
     * 1005170
     * SHIPPED
     * 1726911
     * RECEIVED
     * 1847543
     * REFUND
     * 1847544
     */
    private String WAIT_PAYMENT;
    /**
     * Each count is a String, null until set. Callers must parse it before comparing or adding.
     */
    private String PAYMENT_SUCCESS;
    private String SHIPPED;
    /**
     * RECEIVED and REFUND work the same way as the fields above them: a plain String with a
     * matching getter and setter.
     */
    private String RECEIVED;
    private String REFUND;

    public String getWAIT_PAYMENT() {
        return WAIT_PAYMENT;
    }

    public void setWAIT_PAYMENT(String WAIT_PAYMENT) {
        this.WAIT_PAYMENT = WAIT_PAYMENT;
    }

    public String getPAYMENT_SUCCESS() {
        return PAYMENT_SUCCESS;
    }

    public void setPAYMENT_SUCCESS(String PAYMENT_SUCCESS) {
        this.PAYMENT_SUCCESS = PAYMENT_SUCCESS;
    }

    public String getSHIPPED() {
        return SHIPPED;
    }

    public void setSHIPPED(String SHIPPED) {
        this.SHIPPED = SHIPPED;
    }

    public String getRECEIVED() {
        return RECEIVED;
    }

    public void setRECEIVED(String RECEIVED) {
        this.RECEIVED = RECEIVED;
    }

    public String getREFUND() {
        return REFUND;
    }

    public void setREFUND(String REFUND) {
        this.REFUND = REFUND;
    }
}
