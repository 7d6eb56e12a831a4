/*
 * Holds one order record: order id and number, a created_at string, car name prefix, name and
 * color, earnest fee and deduction as strings, a double nude price, a QR code string, and the
 * dealer store's name, address, logo, cellphone and lng/lat coordinates. Every field sits behind a
 * plain getter and setter that read or assign it directly, so the object carries no logic and no
 * checks between related fields.
 */
package com.zenralin.app.entities.live;

public class BuyCarOrderBean {
    /**
     * The order id is an int and order_no a separate String; nothing here ties one to the other.
     */
    private int order_id;
    private String order_no;
    /**
     * Kept as a String, unlike the long created_at in CarBusinessMsgBean, so it must be parsed
     * before any numeric comparison.
     */
    private String created_at;
    private String car_color;
    /**
     * The earnest_fee and deduction fields are Strings while nude_price is a double, so arithmetic
     * combining them has to parse the strings first; each stays null until set.
     */
    private String earnest_fee;
    private String dealer_store_name;
    private String dealer_store_address;

    public String getDealer_store_logo() {
        return dealer_store_logo;
    }

    public void setDealer_store_logo(String dealer_store_logo) {
        this.dealer_store_logo = dealer_store_logo;
    }

    private String dealer_store_logo;

    public String getCar_name_prefix() {
        return car_name_prefix;
    }

    public void setCar_name_prefix(String car_name_prefix) {
        this.car_name_prefix = car_name_prefix;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    private String car_name_prefix;
    private String car_name;
    private String deduction;

    public double getNude_price() {
        return nude_price;
    }

    public void setNude_price(double nude_price) {
        this.nude_price = nude_price;
    }

    /**
     * Defaults to 0.0 when never set, which reads the same as an explicit zero price.
     */
    private double nude_price;

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    private String qr_code;

    public String getDealer_store_name() {
        return dealer_store_name;
    }

    public void setDealer_store_name(String dealer_store_name) {
        this.dealer_store_name = dealer_store_name;
    }

    public String getDealer_store_address() {
        return dealer_store_address;
    }

    public void setDealer_store_address(String dealer_store_address) {
        this.dealer_store_address = dealer_store_address;
    }

    public double getDealer_store_lng() {
        return dealer_store_lng;
    }

    public void setDealer_store_lng(double dealer_store_lng) {
        this.dealer_store_lng = dealer_store_lng;
    }

    public double getDealer_store_lat() {
        return dealer_store_lat;
    }

    public void setDealer_store_lat(double dealer_store_lat) {
        this.dealer_store_lat = dealer_store_lat;
    }

    public String getDealer_store_cellphone() {
        return dealer_store_cellphone;
    }

    public void setDealer_store_cellphone(String dealer_store_cellphone) {
        this.dealer_store_cellphone = dealer_store_cellphone;
    }

    /**
     * The coordinates are doubles defaulting to 0.0, so an unset location reads as 0,0 rather than
     * as missing.
     */
    private double dealer_store_lng;
    private double dealer_store_lat;
    private String dealer_store_cellphone;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCar_color() {
        return car_color;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public String getEarnest_fee() {
        return earnest_fee;
    }

    public void setEarnest_fee(String earnest_fee) {
        this.earnest_fee = earnest_fee;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }
}
