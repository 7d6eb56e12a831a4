/*
 * Holds an int action with title, url and link strings. No code here assigns them, so action reads
 * 0 and the strings read null until set.
 */
package com.zenralin.app.entities.shop;

public class ScBannerBean {
    private int action;
    private String title;
    private String url;
    private String link;

    public int getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
