/*
 * One commodity row: id, name, title, thumbnail, a float price and a sale_count kept as text.
 * Sorting by sales needs a parse first, but sorting by price does not.
 */
package com.zenralin.app.entities.shop;

public class CommodityListBean {
    private int id;
    private String name;
    private String title;
    private String thumbnail;
    private float price;
    private String sale_count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public float getPrice() {
        return price;
    }

    public String getSale_count() {
        return sale_count;
    }
}
