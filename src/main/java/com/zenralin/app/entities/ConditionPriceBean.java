package com.zenralin.app.entities;

import java.io.Serializable;

/**
 * One entry of several small lists that share this shape: quick price ranges, brands and series of
 * the car page, insurance companies, the fixed costs of a car (fee, in yuan) and the number of cars
 * matching a search (count). Each list fills only the fields it needs.
 */
public class ConditionPriceBean implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String thumbnail;
    private double fee;
    private int count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public double getFee() {
        return fee;
    }

    public int getCount() {
        return count;
    }
}
