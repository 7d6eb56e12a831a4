package com.zenralin.app.entities;

/**
 * A repair shop or local merchant in a list. distance is in kilometres.
 */
public class RepairBean {
    private int id;
    private String name;
    private String avatar;
    private String address;
    private double distance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }
}
