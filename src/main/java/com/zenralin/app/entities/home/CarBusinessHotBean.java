package com.zenralin.app.entities.home;

/**
 * A popular region of the car business circle. The page has room for four.
 */
public class CarBusinessHotBean {
    private int id;
    private String name;
    private String thumbnail;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
