/*
 * Holds a url and a link string, both null until set from outside.
 */
package com.zenralin.app.entities.shop;

public class SplashBean {
    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
