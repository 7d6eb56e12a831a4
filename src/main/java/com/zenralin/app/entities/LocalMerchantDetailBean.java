package com.zenralin.app.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A local merchant such as a restaurant. lat, lng and star_level are text the screens parse. The
 * lists are read without a null check, so the server should send them, empty if need be.
 * Serializable because the reservation screen gets it through the DataKeeper.
 */
public class LocalMerchantDetailBean implements Serializable {
    private int id;
    private String name;
    private String thumbnail;
    private String avatar;
    private String cellphone;
    private String address;
    private String lat;
    private String lng;
    private String consumption_of_person;
    private String star_level;
    private String shop_time;
    private String detail;
    private int comment_total;
    private List<String> recommends;
    private List<String> reminder;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getConsumption_of_person() {
        return consumption_of_person;
    }

    public String getStar_level() {
        return star_level;
    }

    public String getShop_time() {
        return shop_time;
    }

    public String getDetail() {
        return detail;
    }

    public int getComment_total() {
        return comment_total;
    }

    public List<String> getRecommends() {
        return recommends;
    }

    public List<String> getReminder() {
        return reminder;
    }
}
