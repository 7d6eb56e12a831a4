/*
 * Nests three levels: the outer action and url, a ValueBean with its own action and value, and an
 * ImageBean that holds only a url. No code here assigns any of them, so each field reads null
 * until set.
 */
package com.zenralin.app.entities.shop;

public class ScMainGiftBean {
    private String action;
    private String url;
    /**
     * Null when unset, so check it before calling getImage() on it.
     */
    private ValueBean value;

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private String action;
        private String value;
        private ImageBean image;

        public String getAction() {
            return action;
        }

        public String getValue() {
            return value;
        }

        public ImageBean getImage() {
            return image;
        }

        public static class ImageBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
