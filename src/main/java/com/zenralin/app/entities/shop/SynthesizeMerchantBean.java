/*
 * Holds a merchant's int id, name, avatar and int product_total. Unlike MerchantDetailsEntity it
 * has an id and no banner, and unset fields read 0 or null.
 */
package com.zenralin.app.entities.shop;

public class SynthesizeMerchantBean {
    private int id;
    private String name;
    private String avatar;
    private int product_total;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getProduct_total() {
        return product_total;
    }
}
