/*
 * Row of a group-buy order list: id, name, thumbnail, count, total fee, the status and status_msg
 * strings, an int comment flag and a long end time.
 */
package com.zenralin.app.entities.mine.groupbuy;

import java.io.Serializable;

/**
 * Serializable because GroupBuyManagerActivity hands the list to its pages in a Bundle.
 */
public class GroupBuyListBean implements Serializable {
    private int id;
    private String name;
    private String thumbnail;
    private int count;
    /**
     * A double, while count and is_comment are ints. total_fee is only stored and is not derived
     * from count here.
     */
    private double total_fee;
    private String status;
    private String status_msg;
    private int is_comment;
    private long end_at;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getCount() {
        return count;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public long getEnd_at() {
        return end_at;
    }
}
