package com.zenralin.app.entities;

/**
 * What a scanned payment or reservation code leads to: the seller, the order to pay and the coins
 * the user has (gold, as text).
 */
public class ScanSellerInfoBean {
    private String gold;
    private SellerBean seller;
    private OrderBean order;

    public String getGold() {
        return gold;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public OrderBean getOrder() {
        return order;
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
     * original_fee is the amount to pay, in yuan.
     */
    public static class OrderBean {
        private int id;
        private double original_fee;
        private String remark;

        public int getId() {
            return id;
        }

        public double getOriginal_fee() {
            return original_fee;
        }

        public String getRemark() {
            return remark;
        }
    }
}
