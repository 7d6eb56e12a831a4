package com.zenralin.app.entities;

/**
 * What a page is shared with: a title, a text, a picture url and the link.
 */
public class ShareContentBean {
    private String title;
    private String summary;
    private String thumbnail;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLink() {
        return link;
    }
}
