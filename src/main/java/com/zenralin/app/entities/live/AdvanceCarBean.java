/*
 * Holds an announced live session: the anchor's avatar and nickname, a thumbnail, a summary, the
 * start time and the car series it will show. The only setter in the file is on SeriesBean, so
 * every other value comes from the answer, and a field the answer leaves out keeps its Java
 * default of null or 0.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class AdvanceCarBean {
    private String thumbnail;
    private String avatar;
    private String nickname;
    /**
     * Start time in epoch seconds.
     */
    private long start_at;
    /**
     * Kept as an int as sent, not as a boolean, so any check compares numbers.
     */
    private int is_remind;
    private String summary;
    private List<SeriesBean> series;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public long getStart_at() {
        return start_at;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public String getSummary() {
        return summary;
    }

    public List<SeriesBean> getSeries() {
        return series;
    }

    /**
     * One car series of the announcement; min_price and max_price are text, so they must be parsed
     * before any comparison or arithmetic.
     */
    public static class SeriesBean {
        private String car_name_prefix;
        private String min_price;
        private String max_price;
        /**
         * Not part of the answer: LiveAdvanceActivity copies the anchor nickname into each item for
         * the adapter.
         */
        private String anchor_name;
        private String thumbnail;

        public String getCar_name_prefix() {
            return car_name_prefix;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        /**
         * Until this is called, getAnchor_name returns null.
         */
        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
