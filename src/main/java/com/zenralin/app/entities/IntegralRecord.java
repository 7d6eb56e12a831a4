package com.zenralin.app.entities;

/**
 * One entry of the points history. method is "INCOME" or "EXPEND", status for example "FREEZE" or
 * "RETURNED". created_at is in seconds, kept as text.
 */
public class IntegralRecord {
    private int id;
    private String created_at;
    private double fee;
    private String method;
    private String status;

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
}
