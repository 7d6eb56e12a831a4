/*
 * Holds what comes back after an order is submitted: its id, a message, the original fee and a
 * gold amount, each with a getter and setter.
 */
package com.zenralin.app.entities.store;

/**
 * 订单提交以后 返回的结果
 */

public class OrderCommitResultBean {

    /**
     * order_id : 1941328
     * order_msg : 提交成功，等待支付完成！
     * original_fee : 50
     * gold : 0.5
     */

    private int order_id;
    private String order_msg;
    /**
     * An int here, unlike the double original_fee in the other result holders, so a fractional fee
     * cannot be stored.
     */
    private int original_fee;
    /**
     * A String, so a fractional value such as the sample 0.5 is kept without rounding.
     */
    private String gold;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_msg() {
        return order_msg;
    }

    public void setOrder_msg(String order_msg) {
        this.order_msg = order_msg;
    }

    public int getOriginal_fee() {
        return original_fee;
    }

    public void setOriginal_fee(int original_fee) {
        this.original_fee = original_fee;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
