/*
 * One suggested search keyword with its int id.
 */
package com.zenralin.app.entities.live;

public class LiveHotSearchKeyWordBean {
    private int id;
    private String keyword;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }
}
