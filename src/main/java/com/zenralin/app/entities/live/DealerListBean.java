/*
 * Describes one dealer row: city, name, a price string and an address, plus type and mili.
 */
package com.zenralin.app.entities.live;

/**
 * DealerListActivity builds the rows in code. The constructor leaves type and mili null.
 */
public class DealerListBean {
    private String city;
    private String name;
    private String type;
    private String mili;
    private String pricestr;
    private String address;

    /**
     * All four parameters are Strings in the order city, name, pricestr, address; passing two of
     * them swapped still compiles but puts text in the wrong field.
     */
    public DealerListBean(String city, String name, String pricestr, String address) {
        this.city = city;
        this.name = name;
        this.pricestr = pricestr;
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMili() {
        return mili;
    }

    public String getPricestr() {
        return pricestr;
    }

    public String getAddress() {
        return address;
    }
}
