package com.zenralin.app.entities;

/**
 * Detail of one car. price is in units of ten thousand yuan and, like favourite_count, is kept as
 * the text the server sent; the screen parses both.
 */
public class CarDetailBean {
    private int id;
    private String name;
    private String price;
    private String thumbnail_url;
    private String favourite_count;
    private String tel;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getFavourite_count() {
        return favourite_count;
    }

    public String getTel() {
        return tel;
    }
}
