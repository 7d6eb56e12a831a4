package com.zenralin.app.entities;

/**
 * A car a dealer sells, shown on the dealer's page. id and the prices are kept as text; the prices
 * are in units of ten thousand yuan.
 */
public class MerchantDetailBannerBean {
    private String id;
    private String name;
    private String thumbnail;
    private String price;
    private String dealer_price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPrice() {
        return price;
    }

    public String getDealer_price() {
        return dealer_price;
    }
}
