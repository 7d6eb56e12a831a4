package com.zenralin.app.entities;

import java.io.Serializable;

/**
 * A city of the car plate lottery with its weather and figures. day and night are background
 * picture urls. total and winner_count are text the lottery page parses as numbers, last_open_at is
 * in seconds. Serializable because it is kept in ACache.
 */
public class CityDetailBean implements Serializable {
    private int id;
    private String name;
    private String day;
    private String night;
    private String weather_icon;
    private String lapse_rate;
    private String last_open_at;
    private String total;
    private String winner_count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDay() {
        return day;
    }

    public String getNight() {
        return night;
    }

    public String getWeather_icon() {
        return weather_icon;
    }

    public String getLapse_rate() {
        return lapse_rate;
    }

    public String getLast_open_at() {
        return last_open_at;
    }

    public String getTotal() {
        return total;
    }

    public String getWinner_count() {
        return winner_count;
    }
}
