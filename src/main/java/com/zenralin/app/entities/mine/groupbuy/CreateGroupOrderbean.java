/*
 * Holds a single order_id, which reads 0 when the field is unset.
 */
package com.zenralin.app.entities.mine.groupbuy;

public class CreateGroupOrderbean {
    private int order_id;

    public int getOrder_id() {
        return order_id;
    }
}
