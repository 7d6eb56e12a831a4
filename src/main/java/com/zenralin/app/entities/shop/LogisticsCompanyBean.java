/*
 * An int id and a name string for one company entry, read-only.
 */
package com.zenralin.app.entities.shop;

public class LogisticsCompanyBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
