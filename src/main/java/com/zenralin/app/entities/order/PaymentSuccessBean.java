/*
 * Holds a seller's banner picture, name and star level; there are no setters, so the three values
 * are only read through getters.
 */
package com.zenralin.app.entities.order;

public class PaymentSuccessBean {
    private String seller_banner;
    private String seller_name;
    private float seller_star_level;

    public String getSeller_banner() {
        return seller_banner;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public float getSeller_star_level() {
        return seller_star_level;
    }
}
