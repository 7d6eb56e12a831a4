/*
 * Carries a coupon's code, a double money amount, a seller name, an is_valid int and
 * start_at/end_at ints, each behind a getter and setter that assign directly with no checks.
 */
package com.zenralin.app.entities.home;

public class CouponBean {
    private String code;
    /**
     * The start_at and end_at fields are ints, so they are limited to the 32-bit range; nothing
     * here checks that start_at comes before end_at.
     */
    private int end_at;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getEnd_at() {
        return end_at;
    }

    public void setEnd_at(int end_at) {
        this.end_at = end_at;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public int getStart_at() {
        return start_at;
    }

    public void setStart_at(int start_at) {
        this.start_at = start_at;
    }

    private int is_valid;
    private double money;
    private String seller_name;
    private int start_at;
}
