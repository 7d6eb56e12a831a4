/*
 * Holds app-wide constants: storage paths under the app files directory, a user id, and integer
 * codes for order types, payment type and reservation lists.
 */
package com.zenralin.app.common.network.bean;

import com.zenralin.app.application.GlobalVars;

import java.io.File;

public class Constants {

    /**
     * Computed once at class load, so later changes to the files directory are not seen;
     * PATH_CACHE then becomes that directory plus data/NetCache.
     */
    public static final String PATH_DATA = GlobalVars.getAppFilesDir() + File.separator + "data";
    public final static String PATH_CACHE = PATH_DATA + File.separator + "NetCache";
    public static int UID = 0;

    //订单类型
    public static final int GroupBuy = 1001;//团购(购物)
    public static final int Maintain = 1002;//保养交易
    public static int Mall = 1003;//商城(购物)

    public static int ScanQrCode = 1004;//门店核销
    public static int H5Pay = 1005;//H5代金券支付
    public static final int VoucherPay = 1006;//H5直接支付车辆代金券
    public static final int VoucherListPay = 1007;//H5选择支付车辆代金券

    //订单支付方式
    public static int PayType = 11000;

    //预约
    public static int ReserveAll = 2001;//我的预约
    public static int ReserveWaitConsum = 2002;//待消费列表
}
