/*
 * Groups coupons by seller: seller_id and seller_name come with a list of MyCoupons, and each
 * wraps one CouponBean with id, money, quota and allowed_categories. Nothing here assigns a field,
 * so they read 0 or null until set.
 */
package com.zenralin.app.entities.shop;

import java.util.List;

public class SettlementCenterCouponBean {
    private int seller_id;
    private String seller_name;
    private List<MyCoupons> coupons;

    public int getSeller_id() {
        return seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public List<MyCoupons> getCoupons() {
        return coupons;
    }

    public static class MyCoupons {
        /**
         * Reaching a coupon's fields takes getCoupons().get(i).getCoupon(), and any step of that
         * chain may be null.
         */
        private CouponBean coupon;

        public CouponBean getCoupon() {
            return coupon;
        }

        public static class CouponBean {
            private int id;
            /**
             * money and quota are strings, so they must be parsed before they are compared or
             * added.
             */
            private String money;
            private String quota;
            private String allowed_categories;

            public int getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getQuota() {
                return quota;
            }

            public String getAllowed_categories() {
                return allowed_categories;
            }
        }
    }
}
