/*
 * Holds one url that is fixed at construction; there is no getter or setter.
 */
package com.zenralin.app.entities.shop;

public class BannerItem {
    private String url;

    public BannerItem(String url) {
        this.url = url;
    }
}
