/*
 * Holds one keyword string, which stays null until set from outside.
 */
package com.zenralin.app.entities.shop;

public class ScSearchHistoryListBean {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
