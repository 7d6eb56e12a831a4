package com.zenralin.app.entities;

/**
 * The answer to a version check. status is "1" when a newer version exists and must is "1" when it
 * has to be installed; url is where it is downloaded from.
 */
public class UpdateVersionBean {
    private String status;
    private String must;
    private String tip;
    private String summary;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getMust() {
        return must;
    }

    public String getTip() {
        return tip;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
