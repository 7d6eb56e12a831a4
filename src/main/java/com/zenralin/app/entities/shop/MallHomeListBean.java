/*
 * Holds a category name, an image string and a list of ListBean items, each with an id, name and
 * thumbnail_url. No code here assigns any field, so the getters return null, or 0 for id, until
 * the fields are filled from outside.
 */
package com.zenralin.app.entities.shop;

import java.util.List;

public class MallHomeListBean {
    private String categoryname;
    private String img;
    private List<ListBean> list;

    public String getCategoryname() {
        return categoryname;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns the held list itself, which stays null while unset.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String thumbnail_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }
    }
}
