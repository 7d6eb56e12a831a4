package com.zenralin.app.entities;

/**
 * A news letter on the old home page: its title and the page that shows it.
 */
public class LetterBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
