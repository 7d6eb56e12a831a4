package com.zenralin.app.entities.mine;

/**
 * How many maintenance items of the user's car are overdue and how many are nearly due.
 */
public class MaintenanLackInfoBean {
    private int overdue;
    private int near;

    public int getOverdue() {
        return overdue;
    }

    public int getNear() {
        return near;
    }
}
