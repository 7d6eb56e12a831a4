package com.zenralin.app.entities;

/**
 * The order created when a table at a local merchant is reserved. original_fee is in yuan.
 */
public class CreateMerchantOrder {
    private int order_id;
    private double original_fee;
    private String remark;

    public int getOrder_id() {
        return order_id;
    }

    public double getOriginal_fee() {
        return original_fee;
    }

    public String getRemark() {
        return remark;
    }
}
