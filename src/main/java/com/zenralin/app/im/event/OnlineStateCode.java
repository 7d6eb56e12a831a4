/*
 * Maps the IM service's numeric online-state values to Online, Busy and Offline.
 */
package com.zenralin.app.im.event;

/**
 *
 * 网易云信IM 在线状态各类型值
 *
 */

public enum OnlineStateCode {

    Online(0)//在线
    , Busy(1)//忙碌
    , Offline(2);//离线

    private int value;

    OnlineStateCode(int netState) {
        value = netState;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any value other than 0, 1 or 2, so callers must check before using the
     * result.
     */
    public static OnlineStateCode getOnlineStateCode(int value) {
        OnlineStateCode ret = null;
        switch (value) {
            case 0:
                ret = Online;
                break;
            case 1:
                ret = Busy;
                break;
            case 2:
                ret = Offline;
                break;
            default:
                break;
        }
        return ret;
    }
}
