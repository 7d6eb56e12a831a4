package com.zenralin.app.entities;

import java.util.List;

/**
 * A maintenance order to pay. The fees are in yuan and the mileages in kilometres. Only the first
 * business entry is shown.
 */
public class MaintainceDetailBean {
    private List<BusinessBean> business;
    private int coupon_num;
    private int mileage;
    private int next_km;
    private String type_name;
    private String seller_name;
    private double work_fee;
    private double original_fee;
    private List<ProjectBean> project;

    public List<BusinessBean> getBusiness() {
        return business;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public int getMileage() {
        return mileage;
    }

    public int getNext_km() {
        return next_km;
    }

    public String getType_name() {
        return type_name;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public double getWork_fee() {
        return work_fee;
    }

    public double getOriginal_fee() {
        return original_fee;
    }

    public List<ProjectBean> getProject() {
        return project;
    }

    /**
     * The user's car. A last_maintenance_mileage of 0 means no maintenance is on record;
     * last_maintenance_at is in seconds.
     */
    public static class BusinessBean {
        private String car_brand_thumbnail;
        private String car_model_name;
        private String car_series_name;
        private int last_maintenance_mileage;
        private String unit;
        private long last_maintenance_at;

        public String getCar_brand_thumbnail() {
            return car_brand_thumbnail;
        }

        public String getCar_model_name() {
            return car_model_name;
        }

        public String getCar_series_name() {
            return car_series_name;
        }

        public int getLast_maintenance_mileage() {
            return last_maintenance_mileage;
        }

        public String getUnit() {
            return unit;
        }

        public long getLast_maintenance_at() {
            return last_maintenance_at;
        }
    }

    /**
     * One item of the order, listed by OutGoodsAdapter. Nothing in the app reads a field of it yet.
     */
    public static class ProjectBean {
        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
