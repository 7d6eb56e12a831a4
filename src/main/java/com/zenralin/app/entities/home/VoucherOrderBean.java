package com.zenralin.app.entities.home;

/**
 * The order created for bought vouchers.
 */
public class VoucherOrderBean {
    private int id;

    public int getId() {
        return id;
    }
}
