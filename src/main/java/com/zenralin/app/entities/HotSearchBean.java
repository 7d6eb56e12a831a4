package com.zenralin.app.entities;

/**
 * A hot or past search keyword. id is what a past search is deleted by.
 */
public class HotSearchBean {
    private int id;
    private String keyword;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }
}
