package com.zenralin.app.entities;

/**
 * A car recommended on the old home page. type says which dialog shows its surprise: 1 the activity
 * dialog, 2 the intention dialog. surprise may be null.
 */
public class RecommendCarBean {
    private int id;
    private int type;
    private SurpriseBean surprise;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public SurpriseBean getSurprise() {
        return surprise;
    }

    /**
     * The offer shown with the car: a title, a text, a picture and the page its tap opens.
     */
    public static class SurpriseBean {
        private String title;
        private String summary;
        private String thumbnail;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUrl() {
            return url;
        }
    }
}
