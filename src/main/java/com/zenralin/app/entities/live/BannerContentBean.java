package com.zenralin.app.entities.live;

/**
 * Parsed by LiveHomeHotFragment from the content string of a banner, not taken straight from an
 * answer.
 */
public class BannerContentBean {
    private int is_living;
    private int live_id;
    private String url;

    public int getIs_living() {
        return is_living;
    }

    public int getLive_id() {
        return live_id;
    }

    public String getUrl() {
        return url;
    }
}
