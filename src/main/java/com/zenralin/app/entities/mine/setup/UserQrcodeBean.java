/*
 * Wraps one qrcode string, which stays null until the field is written.
 */
package com.zenralin.app.entities.mine.setup;

public class UserQrcodeBean {
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
