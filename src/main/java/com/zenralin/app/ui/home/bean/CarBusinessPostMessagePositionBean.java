package com.zenralin.app.ui.home.bean;

import com.amap.api.services.core.LatLonPoint;

/**
 * One place found by the map search, filled in code by PostMessagePositionActivity.
 */
public class CarBusinessPostMessagePositionBean {
    private String addressName;
    private String addressAddress;
    private LatLonPoint latLonPoint;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressAddress() {
        return addressAddress;
    }

    public void setAddressAddress(String addressAddress) {
        this.addressAddress = addressAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }
}
