/*
 * Carries one car's search result for the live section: its full name, lowest price, a list of
 * gallery strings and the live rooms tied to it, each room held as a nested LiveBean with counts
 * kept as ints. Nothing in the class assigns a field, so each stays null or 0 until written from
 * outside.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class LiveSearchCarDetailBean {
    private String car_full_name;
    /**
     * Kept as text, so any sort or sum must parse it first.
     */
    private String min_price;
    private List<String> gallery;
    private List<LiveBean> live;

    public String getCar_full_name() {
        return car_full_name;
    }

    public String getMin_price() {
        return min_price;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public List<LiveBean> getLive() {
        return live;
    }

    public static class LiveBean {
        private String nickname;
        private String avatar;
        private String address;
        private String title;
        private String thumbnail;
        private int reader;
        private int is_living;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAddress() {
            return address;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getReader() {
            return reader;
        }

        public int getIs_living() {
            return is_living;
        }
    }
}
