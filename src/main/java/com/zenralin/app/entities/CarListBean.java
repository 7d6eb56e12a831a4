package com.zenralin.app.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The cars of a series for one model year. Serializable because the whole list is handed to
 * CarInfoFragment in its arguments.
 */
public class CarListBean implements Serializable {
    private String year;
    private List<CarsBean> cars;

    public String getYear() {
        return year;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    /**
     * One car model. price is in units of ten thousand yuan, kept as text. CarDetailActivity fills
     * a new one with the setters and passes it to the calculators, so it is Serializable; id stays
     * 0 until set.
     */
    public static class CarsBean implements Serializable {
        private int id;
        private String name;
        private String price;
        private String thumbnail;
        private String country;
        private String level;
        private String displacement;
        private int seat;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getCountry() {
            return country;
        }

        public String getLevel() {
            return level;
        }

        public String getDisplacement() {
            return displacement;
        }

        public int getSeat() {
            return seat;
        }
    }
}
