package com.zenralin.app.entities;

/**
 * A picture the user uploaded: the id later requests refer to it by, and where it can be loaded
 * from.
 */
public class Photo {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
