/*
 * Holds an id, title, thumbnail and price, all as strings, so price must be parsed before any
 * arithmetic. Each reads null until set from outside.
 */
package com.zenralin.app.entities.shop;

public class RecommendCommodityBean {
    private String id;
    private String title;
    private String thumbnail;
    private String price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPrice() {
        return price;
    }
}
