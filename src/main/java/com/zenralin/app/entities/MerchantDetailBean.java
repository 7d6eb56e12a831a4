package com.zenralin.app.entities;

import java.io.Serializable;

/**
 * A dealer's detail. Several screens also fill a new one with the setters to show any place on the
 * map, so it is Serializable. type is a number as text: 0 or 1 for a general dealer, 2 for a 4S
 * shop, 3 for a repair shop.
 */
public class MerchantDetailBean implements Serializable {
    private int id;
    private String type;
    private String name;
    private String logo_url;
    private String thumbnail_url;
    private String address;
    private String tel;
    private double lat;
    private double lng;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
