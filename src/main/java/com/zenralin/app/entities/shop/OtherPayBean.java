/*
 * Serializable holder for an alternate payment result: the original fee and a qrcode string.
 */
package com.zenralin.app.entities.shop;

import java.io.Serializable;

public class OtherPayBean implements Serializable{

    /**
     * original_fee : 10
     */


    private double original_fee;
    /**
     * Not in the sample block; it stays null until setQrcode is called.
     */
    private String qrcode;

    public double getOriginal_fee() {
        return original_fee;
    }

    public void setOriginal_fee(double original_fee) {
        this.original_fee = original_fee;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
