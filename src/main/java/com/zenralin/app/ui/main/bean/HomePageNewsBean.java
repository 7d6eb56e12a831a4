package com.zenralin.app.ui.main.bean;

public class HomePageNewsBean {
    private String title;
    private String url;
    private String thumbnail;
    private String hot_image;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getHot_image() {
        return hot_image;
    }
}
