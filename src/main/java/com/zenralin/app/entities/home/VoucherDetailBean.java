package com.zenralin.app.entities.home;

/**
 * A voucher and the merchant it is for. fee is what the voucher costs and money what it is worth,
 * in yuan; count is how many were sold. The validity times are in seconds, kept as text,
 * seller_distance is in kilometres and rule is HTML.
 */
public class VoucherDetailBean {
    private int id;
    private String title;
    private String thumbnail;
    private int count;
    private double fee;
    private double money;
    private String discount;
    private String start_at;
    private String end_at;
    private String rule;
    private String seller_name;
    private String seller_address;
    private String seller_avatar;
    private String seller_cellphone;
    private double seller_distance;
    private double seller_lat;
    private double seller_lng;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getCount() {
        return count;
    }

    public double getFee() {
        return fee;
    }

    public double getMoney() {
        return money;
    }

    public String getDiscount() {
        return discount;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getRule() {
        return rule;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getSeller_address() {
        return seller_address;
    }

    public String getSeller_avatar() {
        return seller_avatar;
    }

    public String getSeller_cellphone() {
        return seller_cellphone;
    }

    public double getSeller_distance() {
        return seller_distance;
    }

    public double getSeller_lat() {
        return seller_lat;
    }

    public double getSeller_lng() {
        return seller_lng;
    }
}
