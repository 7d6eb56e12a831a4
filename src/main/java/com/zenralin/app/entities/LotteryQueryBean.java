package com.zenralin.app.entities;

/**
 * A lottery application the user follows. luck_at is "0" while it has not been drawn, else the draw
 * time in seconds; the times are kept as text.
 */
public class LotteryQueryBean {
    private int id;
    private String name;
    private String no;
    private CityBean city;
    private String luck_at;
    private String created_at;
    private String updated_at;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public CityBean getCity() {
        return city;
    }

    public String getLuck_at() {
        return luck_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public static class CityBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
