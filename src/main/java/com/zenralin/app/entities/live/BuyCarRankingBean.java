/*
 * One entry of a car-buying ranking: a user's avatar and nickname and the car's name, all text.
 */
package com.zenralin.app.entities.live;

public class BuyCarRankingBean {
    private String avatar;
    private String nickname;
    private String car_name;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCar_name() {
        return car_name;
    }
}
