package com.zenralin.app.entities;

/**
 * A car model a dealer sells. id and the prices are kept as text; the prices are in units of ten
 * thousand yuan.
 */
public class SaleCarModelBean {
    private String id;
    private String name;
    private String price;
    private String dealer_price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDealer_price() {
        return dealer_price;
    }
}
