package com.zenralin.app.ui.home.bean;

import java.io.Serializable;

/**
 * Serializable because the chosen coupons travel between OrderDetailActivity and
 * PreferentialChooseActivity as an Intent extra.
 */
public class PreferentialChooseBean implements Serializable {
    private String code;
    private int money;
    private int is_valid;
    private String start_at;
    private String end_at;
    private String seller_name;
    /**
     * Not in the answer: the chooser marks the coupons picked.
     */
    private boolean select;

    public String getCode() {
        return code;
    }

    public int getMoney() {
        return money;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
