/*
 * Holds one address entry: an int id and the name, cellphone, province, city, county, address and
 * is_default strings. No code here assigns them, so they read 0 or null until set.
 */
package com.zenralin.app.entities.shop;

public class SettlementCenterAddressBean {
    private int id;
    private String name;
    private String cellphone;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * This is a string, not a boolean, so a caller must compare its text to test it.
     */
    private String is_default;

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
}
