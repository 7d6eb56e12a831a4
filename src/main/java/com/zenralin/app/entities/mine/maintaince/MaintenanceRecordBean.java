/*
 * Maintenance history of one car: brand, name and image at the top, then one ItemsBean per service
 * entry with its type name, time, seller name and int mileage. The list is null when unset.
 */
package com.zenralin.app.entities.mine.maintaince;

import java.util.List;

public class MaintenanceRecordBean {
    private String car_brand;
    private String car_name;
    private String car_image;
    private List<ItemsBean> items;

    public String getCar_brand() {
        return car_brand;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_image() {
        return car_image;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String type_name;
        /**
         * Epoch seconds.
         */
        private long created_at;
        private String seller_name;
        private int mileage;

        public String getType_name() {
            return type_name;
        }

        /**
         * Returns seconds, so a java.util.Date needs the value times 1000; for example, 1700 s
         * becomes 1700000 ms.
         */
        public long getCreated_at() {
            return created_at;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public int getMileage() {
            return mileage;
        }
    }
}
