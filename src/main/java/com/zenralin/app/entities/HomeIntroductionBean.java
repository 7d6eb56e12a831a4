package com.zenralin.app.entities;

/**
 * The introduction shown in a dialog on the home page: a picture, and the page its tap opens.
 */
public class HomeIntroductionBean {
    private ImageBean image;
    private String title;
    private String url;

    public ImageBean getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public static class ImageBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
