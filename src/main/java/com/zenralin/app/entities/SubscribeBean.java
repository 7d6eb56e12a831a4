package com.zenralin.app.entities;

/**
 * The user's car buying subscription. car_status is 1 to 4, the buying stage; follow is the list of
 * interests, separated by "," or "，".
 */
public class SubscribeBean {
    private int car_status;
    private String follow;

    public int getCar_status() {
        return car_status;
    }

    public String getFollow() {
        return follow;
    }
}
