/*
 * One reservation row: seller name, address, thumbnail, a status string paired with status_name,
 * and reserved_at as a long. Fields are read-only and default to null or 0.
 */
package com.zenralin.app.entities.mine.reserve;

public class ReserveListBean {
    private int id;
    private String seller_name;
    private String address;
    private String thumbnail;
    private String status;
    private String status_name;
    private long reserved_at;

    public int getId() {
        return id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getAddress() {
        return address;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public long getReserved_at() {
        return reserved_at;
    }
}
