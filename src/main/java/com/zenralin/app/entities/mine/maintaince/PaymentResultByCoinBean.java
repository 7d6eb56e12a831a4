/*
 * Holds the result of a one-tap coin payment: the original fee as a double and the order id as an
 * int.
 */
package com.zenralin.app.entities.mine.maintaince;

/**
 * 一键支付 结果实体类
 */

public class PaymentResultByCoinBean {

    /**
     * original_fee : 1000
     * order_id : 1686787
     */

    private double original_fee;
    /**
     * An int, while original_fee is a double; both default to 0 until set.
     */
    private int order_id;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public double getOriginal_fee() {
        return original_fee;
    }

    public void setOriginal_fee(double original_fee) {
        this.original_fee = original_fee;
    }


}
