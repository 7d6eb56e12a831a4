package com.zenralin.app.entities;

/**
 * A goods row of a repair shop page. The screens fill it themselves; it is never parsed from JSON.
 */
public class RepairShopGoodsBean {
    private String name;
    private String date;
    private String price;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
