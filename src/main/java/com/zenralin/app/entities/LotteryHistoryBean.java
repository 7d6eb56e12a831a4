/*
 * Serializable holder for a city name, a number and a time, all strings, so it can be passed
 * through Intent extras or a Bundle.
 */
package com.zenralin.app.entities;

import java.io.Serializable;

public class LotteryHistoryBean implements Serializable {

    private String city_name;
    private String lottery_num;
    private String lottery_time;

    /**
     * The only constructor takes all three values, so code that creates one must supply each
     * field.
     */
    public LotteryHistoryBean(String city_name, String lottery_num, String lottery_time) {
        this.city_name = city_name;
        this.lottery_num = lottery_num;
        this.lottery_time = lottery_time;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getLottery_num() {
        return lottery_num;
    }

    public void setLottery_num(String lottery_num) {
        this.lottery_num = lottery_num;
    }

    public String getLottery_time() {
        return lottery_time;
    }

    public void setLottery_time(String lottery_time) {
        this.lottery_time = lottery_time;
    }
}
