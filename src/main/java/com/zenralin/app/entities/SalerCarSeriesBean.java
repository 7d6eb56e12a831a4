package com.zenralin.app.entities;

import java.util.List;

/**
 * A series a dealer sells with the ids of its car models. count is the number of models and the
 * prices are in units of ten thousand yuan.
 */
public class SalerCarSeriesBean {
    private int id;
    private String name;
    private String thumbnail;
    private int count;
    private String begin_price;
    private String end_price;
    private List<Integer> car_list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getCount() {
        return count;
    }

    public String getBegin_price() {
        return begin_price;
    }

    public String getEnd_price() {
        return end_price;
    }

    public List<Integer> getCar_list() {
        return car_list;
    }
}
