package com.zenralin.app.entities;

import java.io.Serializable;

/**
 * A car brand. phoneticize_initial_first is the letter the brand list is grouped and sorted by;
 * CarBrandActivity replaces an empty one with "A". Serializable because the brand list is kept in
 * ACache.
 */
public class CarBrandBean implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String phoneticize_initial_first;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPhoneticize_initial_first() {
        return phoneticize_initial_first;
    }

    public void setPhoneticize_initial_first(String phoneticize_initial_first) {
        this.phoneticize_initial_first = phoneticize_initial_first;
    }
}
