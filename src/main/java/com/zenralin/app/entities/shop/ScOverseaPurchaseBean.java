/*
 * Holds an int id with name and banner strings; unset fields read 0 and null.
 */
package com.zenralin.app.entities.shop;

public class ScOverseaPurchaseBean {
    private int id;
    private String name;
    private String banner;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }
}
