package com.zenralin.app.entities;

/**
 * A car series. id and both prices are kept as text and parsed by the screens; the prices are in
 * units of ten thousand yuan.
 */
public class CarSeriesBean {
    private String id;
    private String name;
    private String thumbnail;
    private String begin_price;
    private String end_price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getBegin_price() {
        return begin_price;
    }

    public String getEnd_price() {
        return end_price;
    }
}
