/*
 * Holds a store's id, name, address, tel, detail, recommend, reminder, a string star_level, an int
 * comment_total, double lat and lng, four opening values as strings, banner strings and a list of
 * GroupBuyingBean offers. Nothing here assigns a field, so each reads null or 0 until set from
 * outside. Only the nested GroupBuyingBean is Serializable; the outer class is not.
 */
package com.zenralin.app.entities.store;

import java.io.Serializable;
import java.util.List;

public class StoreDetailBean {
    private int id;
    private String name;
    private String address;
    private String tel;
    private String detail;
    private String recommend;
    private String reminder;
    /**
     * A string, unlike the float star_level of BookReslutBean, so it needs parsing before use as a
     * number; for example, Float.parseFloat("4.5") gives 4.5f.
     */
    private String star_level;
    private int comment_total;
    private double lat;
    private double lng;
    /**
     * The four opening values come as numeric strings: days 1 (Monday) to 7, times in seconds after
     * midnight.
     */
    private String shop_day_start_at;
    /**
     * A day index like the start, so "7" parses to 7, Sunday.
     */
    private String shop_day_end_at;
    /**
     * Parse before use: Integer.parseInt("28800") gives 28800 seconds, which is 8:00 because 28800
     * / 3600 = 8.
     */
    private String shop_time_start_at;
    private String shop_time_end_at;
    private List<String> banner;
    private List<GroupBuyingBean> group_buying;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getDetail() {
        return detail;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getReminder() {
        return reminder;
    }

    public String getStar_level() {
        return star_level;
    }

    public int getComment_total() {
        return comment_total;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getShop_day_start_at() {
        return shop_day_start_at;
    }

    public String getShop_day_end_at() {
        return shop_day_end_at;
    }

    public String getShop_time_start_at() {
        return shop_time_start_at;
    }

    public String getShop_time_end_at() {
        return shop_time_end_at;
    }

    public List<String> getBanner() {
        return banner;
    }

    public List<GroupBuyingBean> getGroup_buying() {
        return group_buying;
    }

    /**
     * Serializable because GroupBuyDetailBean carries a list of them.
     */
    public static class GroupBuyingBean implements Serializable {
        private int id;
        private String name;
        private String thumbnail;
        /**
         * A string here, but a double in GroupBuyDetailBean.DetailBean.
         */
        private String price;
        /**
         * The shop_day fields here are ints, unlike the string fields of the outer class, and this
         * class holds no shop_time fields.
         */
        private int shop_day_start_at;
        private int shop_day_end_at;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getPrice() {
            return price;
        }

        public int getShop_day_start_at() {
            return shop_day_start_at;
        }

        public int getShop_day_end_at() {
            return shop_day_end_at;
        }
    }
}
