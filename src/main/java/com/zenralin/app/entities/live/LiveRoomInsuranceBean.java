/*
 * Describes an offer with a String id, a name and its categories, each with a name, detail text
 * and a price kept as a String.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class LiveRoomInsuranceBean {
    private String id;
    private String name;
    private List<CategoriesBean> categories;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    /**
     * price is text, so any total needs each price parsed first.
     */
    public static class CategoriesBean {
        private String name;
        private String detail;
        private String price;

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getPrice() {
            return price;
        }
    }
}
