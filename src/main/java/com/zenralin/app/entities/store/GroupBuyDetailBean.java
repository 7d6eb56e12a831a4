/*
 * Gathers a DetailBean, a SellerBean and a list of StoreDetailBean.GroupBuyingBean. DetailBean
 * holds an id, name, a double price, banner strings, a reminder and a list of ProductBean name and
 * price pairs. SellerBean holds address, tel and the opening days and times. Nothing here assigns
 * a field, so each reads null or 0 until it is set from outside.
 */
package com.zenralin.app.entities.store;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with its nested classes and StoreDetailBean.GroupBuyingBean, since
 * GroupBuyDetailInStoreActivity passes it to GroupBuyOrderCommitActivity as an Intent extra.
 */
public class GroupBuyDetailBean implements Serializable {
    private DetailBean detail;
    private SellerBean seller;
    private List<StoreDetailBean.GroupBuyingBean> group_buying;

    public DetailBean getDetail() {
        return detail;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public List<StoreDetailBean.GroupBuyingBean> getGroup_buying() {
        return group_buying;
    }

    public static class DetailBean implements Serializable {
        private int id;
        private String name;
        /**
         * A double here, while ProductBean.price and GroupBuyingBean.price are strings, so
         * comparing them needs a conversion.
         */
        private double price;
        private List<String> banner;
        private String reminder;
        private List<ProductBean> product;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public List<String> getBanner() {
            return banner;
        }

        public String getReminder() {
            return reminder;
        }

        public List<ProductBean> getProduct() {
            return product;
        }
    }

    public static class ProductBean implements Serializable {
        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * StoreDetailBean keeps the same opening fields as numeric strings; here they are numbers, int
     * days and long times, so no parsing is needed.
     */
    public static class SellerBean implements Serializable {
        private String address;
        private String tel;
        /**
         * Days run from 1 (Monday) to 7 (Sunday); times are seconds after midnight.
         */
        private int shop_day_start_at;
        /**
         * A day index like the start, so 5 is Friday.
         */
        private int shop_day_end_at;
        /**
         * Seconds after midnight, so 34200 is 9:30: 34200 / 3600 gives 9 hours, and the remainder
         * 1800 / 60 gives 30 minutes.
         */
        private long shop_time_start_at;
        /**
         * For an end time, 79200 is 22:00, since 79200 / 3600 = 22.
         */
        private long shop_time_end_at;

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public int getShop_day_start_at() {
            return shop_day_start_at;
        }

        public int getShop_day_end_at() {
            return shop_day_end_at;
        }

        public long getShop_time_start_at() {
            return shop_time_start_at;
        }

        public long getShop_time_end_at() {
            return shop_time_end_at;
        }
    }
}
