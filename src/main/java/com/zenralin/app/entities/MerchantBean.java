package com.zenralin.app.entities;

/**
 * A car dealer in a list. label is for example "综合" or "自营". distance is in kilometres, kept as
 * text and parsed by the lists.
 */
public class MerchantBean {
    private int id;
    private String name;
    private String icon;
    private String logo;
    private String address;
    private String summary;
    private String label;
    private String distance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getSummary() {
        return summary;
    }

    public String getLabel() {
        return label;
    }

    public String getDistance() {
        return distance;
    }
}
