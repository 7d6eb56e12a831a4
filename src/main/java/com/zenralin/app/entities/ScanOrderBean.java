/*
 * Holds an order's id, original fee and gold amount. The fee is a double, while gold stays a
 * String that must be parsed before use.
 */
package com.zenralin.app.entities;

public class ScanOrderBean {

    private int order_id;
    /**
     * A double, so decimal fees can show floating-point rounding.
     */
    private double original_fee;
    private String gold;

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

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
