/*
 * Holds status, status_msg and reject_content, the seller's name, thumbnail and star_level, then
 * address, name, cellphone, reserved_at and remind. Nothing here assigns a field, so each reads
 * null or 0 until set.
 */
package com.zenralin.app.entities.store;

public class BookReslutBean {
    private String status;
    private String status_msg;
    private String reject_content;
    private String seller_name;
    private String thumbnail;
    /**
     * A float here, unlike the string star_level in StoreDetailBean, so no parsing is needed.
     */
    private float star_level;
    private String address;
    private String name;
    private String cellphone;
    /**
     * Epoch seconds.
     */
    private long reserved_at;
    private String remind;

    public String getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public String getReject_content() {
        return reject_content;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public float getStar_level() {
        return star_level;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getCellphone() {
        return cellphone;
    }

    /**
     * The value is in seconds, while java.util.Date takes milliseconds, so multiply by 1000L
     * first; for example, 86400 becomes 86400000.
     */
    public long getReserved_at() {
        return reserved_at;
    }

    public String getRemind() {
        return remind;
    }
}
