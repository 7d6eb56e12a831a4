package com.zenralin.app.entities.home;

/**
 * A voucher of the voucher list: fee is its price and money what it is worth, in yuan as text. id
 * is what VoucherActivity loads it by.
 */
public class VoucherListBean {
    private int id;
    private String title;
    private String thumbnail;
    private String fee;
    private String money;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFee() {
        return fee;
    }

    public String getMoney() {
        return money;
    }
}
