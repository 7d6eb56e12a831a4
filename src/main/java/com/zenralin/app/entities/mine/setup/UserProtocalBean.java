/*
 * An id, a name and a url string for one entry, exposed through getters only.
 */
package com.zenralin.app.entities.mine.setup;

public class UserProtocalBean {
    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
