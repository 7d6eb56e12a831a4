/*
 * Holds shared values as public static fields so that screens can pass them to each other without
 * Intent extras. Any class in the process can read or change them, and they keep their values
 * until the process ends or some code resets them.
 */
package com.zenralin.app.ui.shop.activity;

import com.amap.api.maps2d.model.LatLng;
import com.zenralin.app.entities.order.OrderList;
import com.zenralin.app.entities.order.RefundDetail;
import com.zenralin.app.entities.shop.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 此界面是为了传值静态化
 */
public class MyAddressId {
    /**
     * The value -1 is the default before any address is chosen; the list fields start empty rather
     * than null.
     */
    public static int address_id = -1;
    public static List<Integer> couponIds = new ArrayList<>();
    public static List<Float> couponPrices = new ArrayList<>();
    public static boolean isRefesh;
    public static int sorceId;
    public static OrderList AffirmReceivedData_List;
    public static RefundDetail AffirmReceivedData_Detail;
    public static List<OrderBean> orderDatas = new ArrayList<>();
    public static LatLng myPosition = null;
    public static LatLng merchantPosition = null;
    public static String statusOrder;
    public static String refundStatusOrder;
    public static double cheBiPercent;
    public static int selectionOrder;
    public static boolean netIsOk = true;
    public static int commodityNum00;
    public static String phone;
    public static String address;
    public static String name;

}
