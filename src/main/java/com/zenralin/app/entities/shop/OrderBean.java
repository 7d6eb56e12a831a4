package com.zenralin.app.entities.shop;

import java.io.Serializable;

/**
 * Serializable because the cart passes the chosen lines to ScAccountingCenter as an Intent extra.
 */
public class OrderBean implements Serializable {
    /**
     * isCheck and max_gold are read as fields. isCheck is not in the answer; the cart sets it.
     */
    public boolean isCheck;
    public int max_gold;
    private int id;
    private String goods_id;
    private int sku_id;
    private int seller_id;
    private String title;
    private String thumbnail;
    private String remark;
    private String price;
    private String num;

    public int getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getRemark() {
        return remark;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
