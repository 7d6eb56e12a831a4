/*
 * Gets the device position from the AMap location client and publishes it both in
 * MyAddressId.myPosition and through LoactionCallBack. init builds the client once with
 * getDefaultOption and starts it only after the location permissions are granted. Each fix in
 * onLocationChanged overwrites the shared position and calls back; the first fix with a positive
 * latitude or longitude stops and destroys the client. clearLocation resets the shared positions
 * and tears down any running client.
 */
package com.zenralin.app.ui;

import android.Manifest;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.shop.activity.MyAddressId;

import java.util.List;

public class LocationUtil implements AMapLocationListener {
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private Context context;
    boolean isToast = false;
    private LoactionCallBack callBack;

    public LocationUtil(Context context, LoactionCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        init();

    }

    public void init() {
        // The client is built only when none exists, but the permission request below runs on
        // every init call; after onLocationChanged nulls the client, a later init builds a new
        // one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationOption = getDefaultOption();
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);
        }

        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Location starts only on grant; on denial no fix is delivered and callBack is
                // never called.
                locationClient.startLocation();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.show(context, "请打开定位权限");
            }
        });

    }

    /**
     * Continuous mode with a 2-second interval, so fixes keep arriving until onLocationChanged
     * stops the client.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This is a static setter, so it sets the protocol for every AMap location client in the
        // process, not just mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        MyAddressId.myPosition = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // A fix counts as valid unless both coordinates are zero or below, e.g. (0, 0) keeps
        // locating, while (-33.9, 151.2) stops the client because its longitude is positive.
        if (!(MyAddressId.myPosition.latitude <= 0 && MyAddressId.myPosition.longitude <= 0)) {
            // 已取得有效位置，停止定位
            ToastUtil.cancleToast();
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            // Nulling the reference lets a later init create a fresh client.
            locationClient = null;
        }else {
            if (!isToast) {
                isToast = true;
            }
        }
        // Called for every fix, valid or not, with the object just stored in
        // MyAddressId.myPosition.
        callBack.onSucess(MyAddressId.myPosition);
    }

    /**
     * Also clears merchantPosition, which this class never sets, so other readers of MyAddressId
     * see null for both afterwards.
     */
    public void clearLocation() {
        MyAddressId.myPosition = null;
        MyAddressId.merchantPosition = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    public interface LoactionCallBack {
        void onSucess(LatLng center);
    }
}
