/*
 * Plain data holder for a coin record: an amount and two timestamps kept as strings, plus a count.
 * It has no logic and stores values as given.
 */
package com.zenralin.app.entities;

public class HaveCoinRecordBean {

    /**
     * Kept as a String, so arithmetic needs a conversion such as TypeTransUtil.StrintToDouble.
     */
    private String amout;
    private String current_at;

    private String sign_at;
    private int num;

    public String getSign_at() {
        return sign_at;
    }

    public void setSign_at(String sign_at) {
        this.sign_at = sign_at;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAmout() {
        return amout;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    public String getCurrent_at() {
        return current_at;
    }

    public void setCurrent_at(String current_at) {
        this.current_at = current_at;
    }
}
