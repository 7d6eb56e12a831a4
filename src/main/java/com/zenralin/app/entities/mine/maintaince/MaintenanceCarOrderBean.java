/*
 * Identifies one car by an int id and brand and name strings, with getters only and no way to
 * change them.
 */
package com.zenralin.app.entities.mine.maintaince;

public class MaintenanceCarOrderBean {
    private int id;
    private String car_brand;
    private String car_name;

    public int getId() {
        return id;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public String getCar_name() {
        return car_name;
    }
}
