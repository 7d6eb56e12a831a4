package com.zenralin.app.entities.home;

/**
 * An entry of a filter popup: the name shown and the value sent when it is picked. The constructor
 * takes the name first and the value second, as CarRepairShopActivity and CarSellerActivity call it
 * with a filter's name and value.
 */
public class BaseProvinceNameBean {
    private String id;
    private String province_name;

    public BaseProvinceNameBean(String province_name, String id) {
        this.province_name = province_name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getProvince_name() {
        return province_name;
    }
}
