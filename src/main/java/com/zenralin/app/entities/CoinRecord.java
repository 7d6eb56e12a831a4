package com.zenralin.app.entities;

/**
 * One entry of the coin history. method is "INCOME" or "EXPEND", status for example "FREEZE",
 * "RETURNED" or "FINISH". created_at is in seconds, kept as text.
 */
public class CoinRecord {
    private int id;
    private String created_at;
    private double fee;
    private String method;
    private String status;
    private String summary;

    public int getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public double getFee() {
        return fee;
    }

    public String getMethod() {
        return method;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }
}
