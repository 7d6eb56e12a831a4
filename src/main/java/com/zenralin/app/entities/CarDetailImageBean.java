package com.zenralin.app.entities;

import java.util.List;

/**
 * One picture group of a car, for example the outside or the inside. items are the full-size
 * picture urls and thumbnail the small ones, index for index.
 */
public class CarDetailImageBean {
    private int type;
    private List<String> items;
    private List<String> thumbnail;

    public int getType() {
        return type;
    }

    public List<String> getItems() {
        return items;
    }

    public List<String> getThumbnail() {
        return thumbnail;
    }
}
