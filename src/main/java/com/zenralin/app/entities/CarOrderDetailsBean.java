package com.zenralin.app.entities;

/**
 * The user's car order. is_licensed is "1" when the car is to be registered in the target city.
 */
public class CarOrderDetailsBean {
    private int id;
    private StoreBean store;
    private CarBean car;
    private String is_licensed;

    public int getId() {
        return id;
    }

    public StoreBean getStore() {
        return store;
    }

    public CarBean getCar() {
        return car;
    }

    public String getIs_licensed() {
        return is_licensed;
    }

    public static class StoreBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class CarBean {
        private String brand;
        private String name;

        public String getBrand() {
            return brand;
        }

        public String getName() {
            return name;
        }
    }
}
