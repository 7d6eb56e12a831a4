/*
 * Groups a seller's cars under one year string. Each CarsBean holds an id, a name and a price,
 * with the price kept as text.
 */
package com.zenralin.app.entities.live;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with CarsBean, since LiveRoomSelectCarActivity hands the list to its pages in a
 * Bundle.
 */
public class LiveSellerCarBean implements Serializable {
    private String year;
    /**
     * Null, not an empty list, when never set, so a caller iterating it must check first.
     */
    private List<CarsBean> cars;

    public String getYear() {
        return year;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    public static class CarsBean implements Serializable {
        private int id;
        private String name;
        private String price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
