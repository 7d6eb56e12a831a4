/*
 * Full view of one group-buy order: number and fees, the seller's name, address, phone, opening
 * days and hours, a reminder, the coupon codes as CouponBean entries and the items as ProductBean
 * entries. Every field has only a getter, so values arrive only through direct field writes from
 * outside the class.
 */
package com.zenralin.app.entities.mine.groupbuy;

import java.util.List;

public class GroupBuyOrderDetailBean {
    private int id;
    private String no;
    private String name;
    private String thumbnail;
    private String status;
    private int count;
    /**
     * The fees are doubles, while ProductBean.price is a string, so comparing item prices with
     * these fees needs a parse first.
     */
    private double total_fee;
    private double original_fee;
    private double gold_fee;
    private long end_at;
    private long pay_at;
    private int seller_id;
    private String seller_name;
    private String address;
    private String tel;
    /**
     * Days run from 1 (Monday) to 7 (Sunday); times are seconds after midnight.
     */
    private int shop_day_start_at;
    /**
     * Same 1 to 7 scale as the start day, so 5 means Friday and 7 means Sunday.
     */
    private int shop_day_end_at;
    /**
     * Seconds after midnight, held in a long. For example, 34200 is 9 h 30 min and shows as 09:30,
     * and 64800 is 18:00.
     */
    private long shop_time_start_at;
    private long shop_time_end_at;
    private String reminder;
    /**
     * An int flag rather than a boolean; the class gives no meaning to its values.
     */
    private int is_comment;
    private int group_buying_coupon_id;
    /**
     * Each CouponBean carries only a code string. The list is null when the field is unset.
     */
    private List<CouponBean> coupon;
    private List<ProductBean> product;

    public int getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public double getOriginal_fee() {
        return original_fee;
    }

    public double getGold_fee() {
        return gold_fee;
    }

    public long getEnd_at() {
        return end_at;
    }

    public long getPay_at() {
        return pay_at;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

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

    public String getReminder() {
        return reminder;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public int getGroup_buying_coupon_id() {
        return group_buying_coupon_id;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public static class CouponBean {
        private String code;

        public String getCode() {
            return code;
        }
    }

    public static class ProductBean {
        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
