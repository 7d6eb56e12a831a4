package com.zenralin.app.entities;

/**
 * A table reservation at a local merchant. status is for example "BOOK_ERROR" when the merchant
 * turned it down, with the reason in reject_comment; comment_flag is "ENABLE" when it can be
 * reviewed. arrived_at is in seconds and num is the number of people, as text.
 */
public class ReserveInfoBean {
    private LocalMerchantDetailBean seller;
    private BuyerBean buyer;
    private String status;
    private String status_show;
    private String reject_comment;
    private String comment_flag;
    private int order_id;
    private long arrived_at;
    private String num;
    private String remind;

    public LocalMerchantDetailBean getSeller() {
        return seller;
    }

    public BuyerBean getBuyer() {
        return buyer;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public String getReject_comment() {
        return reject_comment;
    }

    public String getComment_flag() {
        return comment_flag;
    }

    public int getOrder_id() {
        return order_id;
    }

    public long getArrived_at() {
        return arrived_at;
    }

    public String getNum() {
        return num;
    }

    public String getRemind() {
        return remind;
    }

    /**
     * Who the reservation is for.
     */
    public static class BuyerBean {
        private String name;
        private String cellphone;

        public String getName() {
            return name;
        }

        public String getCellphone() {
            return cellphone;
        }
    }
}
