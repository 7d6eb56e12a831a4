package com.zenralin.app.entities;

import java.util.List;

/**
 * The cars of a brand without a split by model year, with the brand they belong to.
 */
public class CarListNotYearBean {
    private BrandBean brand;
    private List<CarsBean> cars;

    public BrandBean getBrand() {
        return brand;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    public static class BrandBean {
        private String name;
        private String thumbnail;

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }

    /**
     * One car. price is in units of ten thousand yuan, kept as text.
     */
    public static class CarsBean {
        private int id;
        private String name;
        private String price;
        private String thumbnail;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
