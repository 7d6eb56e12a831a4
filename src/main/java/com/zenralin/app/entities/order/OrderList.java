/*
 * One order in an order list: totals as floats, the seller as a SellerBean, the bought goods as
 * DetailsBean rows and the discounts as PreferentialsBean rows. Only status and refund_status have
 * setters, so those two can change on an instance already in the list, while everything else stays
 * as first filled.
 */
package com.zenralin.app.entities.order;

import java.util.List;

public class OrderList {
    private int id;
    private String status;
    private String refund_status;
    private float original_fee;
    private float transport_fee;
    /**
     * original_fee, transport_fee and total_fee are only stored. The class computes no total from
     * details or preferentials.
     */
    private float total_fee;
    private SellerBean seller;
    private List<DetailsBean> details;
    private List<PreferentialsBean> preferentials;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public float getOriginal_fee() {
        return original_fee;
    }

    public float getTransport_fee() {
        return transport_fee;
    }

    public float getTotal_fee() {
        return total_fee;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public List<PreferentialsBean> getPreferentials() {
        return preferentials;
    }

    public static class SellerBean {
        private int id;
        private String name;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Each row gives one goods id with its title, thumbnail, float unit price and count. Price
     * times num is not worked out here, so for 2 units at 12.5 the caller must multiply to get
     * 25.0.
     */
    public static class DetailsBean {
        private int goods_id;
        private String title;
        private String thumbnail;
        private float price;
        private int num;

        public int getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public float getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }
    }

    public static class PreferentialsBean {
        private String type;
        /**
         * fee is text here, although the order's own fees are floats.
         */
        private String fee;

        public String getType() {
            return type;
        }

        public String getFee() {
            return fee;
        }
    }
}
