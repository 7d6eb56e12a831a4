/*
 * Carries the int id of a newly created order.
 */
package com.zenralin.app.entities.live;

public class CreateOrderBean {
    private int order_id;

    public int getOrder_id() {
        return order_id;
    }
}
