package com.zenralin.app.entities;

import java.io.Serializable;

/**
 * A bank. It is Serializable because it is kept inside a BankCard and a WithdrawRecordBean, which
 * are cached and passed as extras. icon is compared with "", so a missing icon stays null rather
 * than "".
 */
public class Bank implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String thumbnail;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
