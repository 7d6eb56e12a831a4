package com.zenralin.app.entities.mine.maintaince;

import java.io.Serializable;

/**
 * Serializable because MyFragment hands the list to MaintenanceInfoActivity in a Bundle.
 */
public class MaintenanceBean implements Serializable {
    private int id;
    private String type_name;
    private String seller_name;

    public int getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getSeller_name() {
        return seller_name;
    }
}
