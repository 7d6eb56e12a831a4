/*
 * Holds a merchant's name, avatar, banner and product_total. No code here assigns them, so they
 * read null or 0 until set from outside.
 */
package com.zenralin.app.entities.shop;

public class MerchantDetailsEntity {
    private String name;
    private String avatar;
    private String banner;
    private int product_total;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBanner() {
        return banner;
    }

    public int getProduct_total() {
        return product_total;
    }
}
