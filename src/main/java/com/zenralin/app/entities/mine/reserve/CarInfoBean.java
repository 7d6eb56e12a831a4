/*
 * Holds a car's id and name as strings and a business_id as an int, all read-only.
 */
package com.zenralin.app.entities.mine.reserve;

public class CarInfoBean {
    private String id;
    private String name;
    private int business_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getBusiness_id() {
        return business_id;
    }
}
