/*
 * Holds one address as plain fields. Most fields have only getters and no constructor sets them,
 * so they are filled from outside by reflection, for example by a JSON parser or deserialization.
 * Apart from the public identity fields, only the province, city and county ids can be changed
 * afterwards.
 */
package com.zenralin.app.entities;

import java.io.Serializable;

/**
 * A shipping address. It travels to AddressActivity as a Serializable extra. The identity fields
 * are read directly, not through getters. is_default is the string "0" or "1", and the region ids
 * are strings.
 */
public class Address implements Serializable {
    public String identity;
    public String identity_img1;
    public String identity_img2;
    /**
     * id is an int and stays 0 when the data leave it out, while each missing string field stays
     * null.
     */
    private int id;
    private String name;
    private String cellphone;
    private String province;
    private String city;
    private String county;
    private String address;
    private String is_default;
    private String zipcode;
    private String tel;
    private String remark;
    private String country_id;
    private String province_id;
    private String city_id;
    private String county_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getTel() {
        return tel;
    }

    public String getRemark() {
        return remark;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    /**
     * Each region-id setter changes only that id; the province, city and county names keep their
     * old text, and the other ids are untouched.
     */
    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCounty_id() {
        return county_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }
}
