package com.zenralin.app.entities;

/**
 * Where the help centre page is.
 */
public class HelpCenterBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
