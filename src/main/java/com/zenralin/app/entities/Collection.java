package com.zenralin.app.entities;

/**
 * One favourite. Which of car, goods and store is filled depends on the type the list was asked for
 * ("CAR", "GOODS" or "STORE"); the other two stay null.
 */
public class Collection {
    private int id;
    private CarBean car;
    private GoodsBean goods;
    private StoreBean store;

    public int getId() {
        return id;
    }

    public CarBean getCar() {
        return car;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public StoreBean getStore() {
        return store;
    }

    /**
     * price is in units of ten thousand yuan, kept as text.
     */
    public static class CarBean {
        private int id;
        private String name;
        private String thumbnail;
        private String price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class GoodsBean {
        private int id;
        private String name;
        private String thumbnail;
        private String price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class StoreBean {
        private int id;
        private String name;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
