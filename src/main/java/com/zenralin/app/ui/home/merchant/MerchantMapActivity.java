/*
 * Shows one merchant's position on a 2D map with a custom info window that offers calling the
 * merchant and routing to it. onCreate reads the "merchant" and "from" extras, builds the map and
 * adds the marker. Registering the activity as the map's location source makes the map call
 * activate, which creates the location client and starts fixes once permission is granted.
 * onLocationChanged forwards each fix to the map and keeps the first one in myPosition. The
 * navigation button later uses myPosition as the route start and latlng as the destination. Each
 * lifecycle method also forwards to the MapView.
 */
package com.zenralin.app.ui.home.merchant;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.MerchantDetailBean;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.home.calculation.OnlyContentDialog;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScH5;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements four map callbacks: the info window adapter, the location listener, the location
 * source the map activates and deactivates, and the marker click listener.
 */
public class MerchantMapActivity extends BaseActivity implements AMap.InfoWindowAdapter,
        AMapLocationListener, LocationSource, AMap.OnMarkerClickListener {
    @BindView(R.id.mapview)
    MapView mMapView;

    private AMap mAMap;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Set by activate and cleared by deactivate; while it is null, incoming fixes are ignored.
     */
    private com.amap.api.maps2d.LocationSource.OnLocationChangedListener mListener;
    private MarkerOptions markerOption;
    /**
     * Written only once, together with myPosition, on the first accepted fix.
     */
    AMapLocation myLocation;// 定位当前位置
    /**
     * Guards the one-time capture of the first fix; it is never reset, so later fixes do not
     * change myPosition.
     */
    private boolean mHasLocated;
    Marker mMarker;
    /**
     * Taken from the bean in onCreate; the navigation click may replace it with a shared fallback
     * position when a coordinate is zero or negative.
     */
    private LatLng latlng;// 商家位置
    /**
     * Stays null until the first fix arrives; it may be filled from the shared fallback position
     * when navigation is tapped.
     */
    private LatLng myPosition;// 当前位置
    private MerchantDetailBean merchantDetailBean;// 商家数据
    /**
     * Compared with "LocalMerchantDetailActivity" to choose the marker icon and with
     * "ServiceFragment" to choose the info window layout; a null value selects the default for
     * both.
     */
    String from;// 哪边过来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderCenterText("地图");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Binding must happen before mMapView is used on the next line, or the field is still
        // null.
        ButterKnife.bind(this);
        // The MapView must receive onCreate before getMap is called below.
        mMapView.onCreate(savedInstanceState);// 必须要写
        from = getIntent().getStringExtra("from");// 哪边过来查看地图显示的数据不同
        merchantDetailBean = (MerchantDetailBean) getIntent().getExtras().get("merchant");
        // latlng must be set before addMarkersToMap, which centres the camera and places the
        // marker there.
        latlng = new LatLng(merchantDetailBean.getLat(), merchantDetailBean.getLng());
        // setUpMap runs only when the map is first obtained, so the location source is registered
        // once.
        if (mAMap == null) {// 初始化地图
            mAMap = mMapView.getMap();
            setUpMap();
        }
        mAMap.setOnMarkerClickListener(this);
        // The adapter is installed before addMarkersToMap so that its showInfoWindow call renders
        // the custom view.
        mAMap.setInfoWindowAdapter(this);
        addMarkersToMap();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_map;
    }

    @Override
    protected void initParams() {

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop while the activity is hidden, but the client is kept; it is
        // released in onDestroy or deactivate.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onStop()时调用AMapLocationClient#stopLocation()
             */
            locationClient.stopLocation();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationClient is null if deactivate already ran, so the null check avoids a second
        // destroy.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this activity as the source makes the map call activate and deactivate,
        // which drive the location client.
        mAMap.setLocationSource(this);// 设置定位监听
        // 设置默认隐藏定位按钮
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Enabling the location layer is what triggers activate through the source set above.
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位蓝点，设置为false表示不显示定位蓝点并触发定位
    }

    /**
     * 添加商店标记Marker
     */
    private void addMarkersToMap() {
        // Clearing first leaves the merchant marker as the only marker on the map.
        mAMap.clear();

        markerOption = new MarkerOptions();
        // 商家配置
        LatLng position = latlng;
        //镜头移动到该标记点
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(position));
        //镜头缩放倍数
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        //标记位置
        markerOption.position(position);
        // 设置该标记点是否可见
        markerOption.visible(true);
        // 设置该标记点是否可拖动
        markerOption.draggable(false);
        // 设置该标记自定义显示图标
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_map_store));
        // The default store icon is replaced by the shop icon only when the caller passed
        // "LocalMerchantDetailActivity".
        if (from != null && from.equals("LocalMerchantDetailActivity")) {
            // gps商家定位（本地广场）
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_map_shop));
        }
        markerOption.title("");//显示标记点的标题信息
        //标记添加到地图中
        mMarker = mAMap.addMarker(markerOption);
        // Showing the window calls the adapter, so the merchant details appear without a tap.
        mMarker.showInfoWindow();//显示标记信息
    }

    /**
     * 获取默认定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds the settings used by activate: high-accuracy mode, repeated fixes every 2000 ms,
        // and a 30000 ms network timeout.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);// 设置是否优先返回GPS定位结果，如果30秒内GPS没有返回定位结果则进行网络定位
        mOption.setHttpTimeOut(30000);// 设置网络请求超时时间
        mOption.setInterval(2000);// 设置定位间隔
        mOption.setNeedAddress(true);// 设置是否返回地址信息（默认返回地址信息）
        // With once-location false, fixes keep arriving every 2000 ms until stopLocation is
        // called.
        mOption.setOnceLocation(false);// 设置是否只定位一次,默认为false
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it applies to every location client in the process and
        // not only to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); // 可选HTTP协议/HTTPS协议,默认为HTTP
        mOption.setSensorEnable(false);// 设置是否使用传感器
        mOption.setWifiScan(true); // 设置是否开启wifi扫描，默认为true
        mOption.setLocationCacheEnable(true);// 设置是否使用缓存定位，默认为true
        return mOption;
    }

    /**
     * 监听自定义标记点事件
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = null;
        // "ServiceFragment" selects the service layout; any other value, including null, selects
        // the merchant layout. Both are filled by render, which looks up the same view ids.
        if (from != null && from.equals("ServiceFragment")) {
            // 常见问题
            view = getLayoutInflater().inflate(
                    R.layout.custom_service_info_window, null);
            render(marker, view);
        } else {
            view = getLayoutInflater().inflate(
                    R.layout.custom_merchant_info_window, null);
            render(marker, view);
        }

        return view;
    }

    /**
     * 监听自定义标记点事件
     */
    @Override
    public View getInfoContents(Marker marker) {
        View view = null;
        // Mirrors getInfoWindow: the same layout choice and the same render call.
        if (from != null && from.equals("ServiceFragment")) {
            view = getLayoutInflater().inflate(
                    R.layout.custom_service_info_window, null);
            render(marker, view);
        } else {
            view = getLayoutInflater().inflate(
                    R.layout.custom_merchant_info_window, null);
            render(marker, view);
        }

        return view;
    }

    /**
     * 该方法会多次调用，只记录第一次的定位结果
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Fixes keep arriving at the set interval. Every fix moves the map's dot; only the first
        // non-null fix received while the source is active is stored.
        if (mListener != null && aLocation != null) {
            // Each fix moves the map's blue dot, even after the first fix has been stored.
            mListener.onLocationChanged(aLocation);
            if (!mHasLocated) {
                myPosition = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                mHasLocated = true;
                myLocation = aLocation;
            }
        }
    }

    /**
     * description 该方法异步调用，通过onLocationChangedListener响应到位置改变
     */
    @Override
    public void activate(
            com.amap.api.maps2d.LocationSource.OnLocationChangedListener listener) {
        // The listener is stored on every activation; the client and the permission request are
        // only set up while locationClient is null.
        mListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = getDefaultOption();
            locationClient.setLocationListener(this); // 设置定位监听
            locationClient.setLocationOption(locationOption);
            // startLocation runs only inside onGranted, so fixes begin after the location
            // permissions are granted.
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            locationClient.startLocation();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // On denial no fixes arrive, myPosition stays null, and navigation
                            // then falls back to the shared position or shows a toast.
                            ToastUtil.show(MerchantMapActivity.this, "请打开" + permissions.toString() + "权限");
                        }
                    });
        }
    }

    /**
     * description 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mListener makes onLocationChanged drop any late fix.
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the client lets a later activate build a new one and ask for permission again.
        locationClient = null;
    }

    @Override
    public void onButtonClicked(Dialog currentDialog, int btnIndex, Object obj) {
        super.onButtonClicked(currentDialog, btnIndex, obj);
        // Index 1 is the second button of the {"取消", "呼叫"} array passed in render, and "call" is
        // the tag given there; any other button or tag only dismisses the dialog.
        if (btnIndex == 1 && obj.equals("call")) {
            // The ACTION_DIAL intent opens the dialer with the number filled in; the user still
            // has to confirm the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantDetailBean.getTel()));
            startActivity(intent);
            currentDialog.dismiss();
        } else {
            currentDialog.dismiss();
        }
    }

    // 自定义商店标记
    public void render(final Marker marker, View view) {
        // 标记详情标题  显示的图标
        ImageView merchant_logo = (ImageView) view.findViewById(R.id.merchant_logo);
        TextView merchantName = (TextView) view.findViewById(R.id.merchant_name);
        TextView merchantAddress = (TextView) view.findViewById(R.id.merchant_address);
        TextView cellphone = (TextView) view.findViewById(R.id.cellphone);
        TextView navigation = (TextView) view.findViewById(R.id.navigation);
        Glide.with(this).load(merchantDetailBean.getLogo_url()).into(merchant_logo);
        // Appending "" turns the value into a String, so a null name or address is shown as the
        // text "null".
        merchantName.setText(merchantDetailBean.getName() + "");
        merchantAddress.setText(merchantDetailBean.getAddress() + "");
        // 拨号
        cellphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A null or empty phone number shows a one-line notice dialog instead of the
                    // call prompt.
                    if (merchantDetailBean.getTel() == null || merchantDetailBean.getTel().equals("")) {
                        List<String> list = new ArrayList<String>();
                        list.add("暂无电话");
                        OnlyContentDialog contentDialog = new OnlyContentDialog(MerchantMapActivity.this, list, new OnlyContentDialog.ContentDialogListener() {
                            @Override
                            public void Click(int which) {
                                dismissDialog();
                            }
                        });
                        contentDialog.show();
                    } else {
                        // The "call" tag comes back through onButtonClicked, which starts the dial
                        // intent.
                        showAlertDialog("", merchantDetailBean.getTel(), new String[]{"取消", "呼叫"}, true, true, "call");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 导航
        navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 尚未定位到当前位置时，使用全局保存的位置
                if (myPosition == null || myPosition.latitude <= 0 || myPosition.longitude <= 0) {
                    if (MyAddressId.myPosition != null) {
                        myPosition = MyAddressId.myPosition;
                    }

                }
                // 商家位置无效时，使用全局保存的商家位置
                if (latlng.latitude <= 0 || latlng.longitude <= 0) {
                    if (MyAddressId.merchantPosition != null) {
                        latlng = MyAddressId.merchantPosition;
                    }
                }
                // Map apps are listed only if their package is installed, and the web map is
                // always last. The click handler matches options by label, not by position,
                // because the indexes change with what is installed.
                List<String> content = new ArrayList<String>();
                // 判断本地是否有高德地图
                if (SystemUtils.isInstallByread(MerchantMapActivity.this, "com.autonavi.minimap")) {
                    content.add("高德地图");
                }
                // 判断本地是否有百度地图
                if (SystemUtils.isInstallByread(MerchantMapActivity.this, "com.baidu.BaiduMap")) {
                    content.add("百度地图");
                }
                content.add("本地地图");
                OnlyContentDialog contentDialog = new OnlyContentDialog(MerchantMapActivity.this, content, new OnlyContentDialog.ContentDialogListener() {
                    @Override
                    public void Click(int which) {
                        // This is checked before any branch because all three routes need a start
                        // point; a null myPosition ends with a toast.
                        if (myPosition == null) {
                            ToastUtil.show(MerchantMapActivity.this, "暂未获取到当前位置");
                            return;
                        }
                        if (content.get(which).equals("高德地图")) {// 高德地图导航
                            // 判断是否安装了高德地图
                            if (SystemUtils.isInstallByread(MerchantMapActivity.this, "com.autonavi.minimap")) {
                                // Start is slat/slon from myPosition and destination is dlat/dlon
                                // from latlng, with the merchant name URL-encoded as dname.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?" +
                                        "sourceApplication=" + "示例应用" + "&" +
                                        "slat=" + myPosition.latitude + "&" +
                                        "slon=" + myPosition.longitude + "&" +
                                        "sname=当前位置" + "&" +
                                        "dlat=" + latlng.latitude + "&" +
                                        "dlon=" + latlng.longitude + "&" +
                                        "dname=" + Uri.encode(merchantDetailBean.getName()) + "&" +
                                        "dev=0&" +
                                        "t=1&showType=1"));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                startActivity(intent);
                            }
                        } else if (content.get(which).equals("百度地图")) { // 百度地图导航
                            // 判断是否安装了百度地图
                            if (SystemUtils.isInstallByread(MerchantMapActivity.this, "com.baidu.BaiduMap")) {
                                Intent intent = new Intent();
                                // Coordinates are written as latitude,longitude here, for example
                                // origin=30.1,120.2.
                                intent.setData(Uri.parse("baidumap://map/direction?"
                                        + "src=" + "示例应用"
                                        + "&origin=" + myPosition.latitude + ","
                                        + myPosition.longitude
                                        + "&destination=" + latlng.latitude + ","
                                        + latlng.longitude + "&mode=driving"));
                                // setPackage restricts the intent to that app, so no chooser is
                                // shown.
                                intent.setPackage("com.baidu.BaiduMap");
                                startActivity(intent);
                            }
                        } else { // 本地地图（H5高德地图)
                            try {
                                Intent intent = new Intent(MerchantMapActivity.this, ScH5.class);
                                intent.putExtra("title", "本地地图");
                                // This URL puts longitude first: myPosition (30.1, 120.2) becomes
                                // from=120.2,30.1,您的位置. It opens inside ScH5 with the title and
                                // url extras.
                                String url = "http://uri.amap.com/navigation/?" +
                                        "from=" + myPosition.longitude + "," + myPosition.latitude + ",您的位置" + // 当前位置
                                        "&to=" + latlng.longitude + "," + latlng.latitude + "," + Uri.encode(merchantDetailBean.getName()) + // 商家位置
                                        "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0";
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                contentDialog.show();
            }
        });
    }

    /**
     * 添加标记点击事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();// 显示标记信息
        // The info window is shown on each tap; returning false leaves the event unconsumed.
        return false;
    }

}
