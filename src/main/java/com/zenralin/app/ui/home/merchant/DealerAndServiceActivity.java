/*
 * Shows nearby dealers, repair shops and local merchants in three tabs once the device position is
 * known. initParams creates the location client and asks for location permission. Only a grant
 * starts location, and fixes then arrive in onLocationChanged. That method stores each fix in the
 * static MyAddressId.myPosition. On the first fix that passes its check, it stops the client and
 * starts a chain of three requests. Each request fills one list and then calls the next step
 * whether it succeeded or failed, ending in startCreatedFragment, which builds the tabs from
 * whatever the lists hold. mDestroyed lets callbacks that arrive after onDestroy return early.
 */
package com.zenralin.app.ui.home.merchant;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.MerchantBean;
import com.zenralin.app.entities.RepairBean;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.main.DealerFragment;
import com.zenralin.app.ui.main.LocalMerchantFragment;
import com.zenralin.app.ui.main.ServiceFragment;
import com.zenralin.app.ui.shop.activity.MyAddressId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AMapLocationListener so the location client can deliver its fixes straight to
 * onLocationChanged.
 */
public class DealerAndServiceActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.viewpagerTab_dealer_service)
    public  SmartTabLayout viewpagerTab_dealer_service;

    @BindView(R.id.viewpager_dealer_service)
    public ViewPager viewpager_dealer_service;

    @BindView(R.id.ll_dealer_back)
    LinearLayout ll_dealer_back;

    @BindView(R.id.tv_dealer_title)
    TextView tv_dealer_title;

    private  FragmentPagerItems pages;
    /**
     * Limits the location-failure toast to one showing per activity instance, however many
     * rejected fixes arrive.
     */
    private Boolean isToast = false;
    /**
     * Set in onDestroy and checked by each request step and by startCreatedFragment, so network
     * responses that come back after the activity is gone do no further work.
     */
    private boolean mDestroyed = false;
    /**
     * Created in initParams and released then set to null either after the first accepted fix or
     * in onDestroy; the null checks in both places keep the release from running twice on the same
     * client.
     */
    private AMapLocationClient locationClient = null;
    //定位参数设置
    private AMapLocationClientOption locationOption = null;
    /**
     * Each list is cleared at the start of its own request and filled only from a non-empty
     * response, so on failure or an empty reply its tab is still created, just with an empty list.
     */
    private List<MerchantBean> mDelaerList = new ArrayList<>();
    private List<RepairBean> mRepairList = new ArrayList<>();
    private List<RepairBean> mMerchantList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dealer_service;
    }

    @Override
    protected void initParams() {
        tv_dealer_title.setText("附近");
        ll_dealer_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pages = new FragmentPagerItems(this);
        // A limit of 2 keeps both neighbours of the current page alive, so with three tabs every
        // fragment stays created while the user swipes.
        viewpager_dealer_service.setOffscreenPageLimit(2);
        //初始化定位
        if (locationClient == null) {
            locationClient=new AMapLocationClient(this);
            //获取定位参数
            locationOption = getDefaultOption();
            //将定位参数设置给定位服务客户端对象
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);
            AcpOptions options = new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                    .build();
            // Location starts only from onGranted; if permission is denied no fix arrives, the
            // request chain never runs and the pager never gets an adapter.
            Acp.getInstance(DealerAndServiceActivity.this).request(options, new AcpListener() {
                @Override
                public void onGranted() {
                    locationClient.startLocation();
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtil.show(DealerAndServiceActivity.this, "请打开定位权限");
                }
            });

        }
    }

    //当Activity销毁时清空缓存的坐标
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        // These positions are static and outlive the activity, so clearing them here stops another
        // screen from reading this screen's coordinates later.
        MyAddressId.myPosition = null;
        MyAddressId.merchantPosition = null;
        //结束定位
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The position is stored before it is checked, so a rejected fix stays in myPosition until
        // a later fix replaces it.
        MyAddressId.myPosition = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // A fix counts as failed only when latitude and longitude are both zero or below: (0.0,
        // 0.0) fails and shows the toast once, while (31.2, 121.5) passes, and so does (-33.9,
        // 18.4) because only one value is non-positive.
        if (MyAddressId.myPosition.latitude <= 0 && MyAddressId.myPosition.longitude <= 0) {
            if (!isToast) {
                isToast = true;
                ToastUtil.showShort(DealerAndServiceActivity.this, "定位失败，请检测位置权限");
            }
        } else {
            // Clears any failure toast left from an earlier rejected fix.
            ToastUtil.cancleToast();
            //定位成功后结束定位
            if (locationClient != null) {
                // The client runs in continuous mode, so it is stopped and released here; with the
                // field then null, no further fix can start the request chain a second time.
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;
            // 获取经销商列表
            getDealerList();
        }
    }
    /**
     * High-accuracy mode without preferring GPS, a new fix every 2000 ms, a 30000 ms network
     * timeout, address data requested, Wi-Fi scanning and the location cache on.
     * setLocationProtocol is a static call, so it applies to every client rather than only this
     * option object.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        AMapLocationClientOption
                .setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    /**
     * First step of the chain dealers → services → merchants → tabs. Each step starts from
     * the previous step's onSuccess or onFail. The loading dialog shown here is dismissed only in
     * startCreatedFragment.
     */
    private void getDealerList() {
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                if (mDestroyed) return;
                mDelaerList.clear();
                // Runs only after judgeGuestToken reports success, so the guest token read here is
                // the current one; the coordinates come from the fix stored in onLocationChanged.
                RetrofitClient.getShoppingApi().getMerchantList(MyApplication.sDataKeeper.get("guest_token", ""), MyAddressId.myPosition.latitude,MyAddressId.myPosition.longitude)
                        .compose(RxSchedulers.<ResponseEntity<List<MerchantBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<MerchantBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<MerchantBean>> response) {
                                // Both branches go on to getServiceList; the size check only
                                // decides whether the response is added to the list.
                                if (response.getData().size() > 0) {
                                    mDelaerList.addAll(response.getData());
                                    // 获取服务列表
                                    getServiceList();
                                } else {
                                    getServiceList();
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                // A failure is reported through ExceptionHandle but does not break
                                // the chain, and the dealer tab then shows an empty list.
                                ExceptionHandle.handleException(e);
                                getServiceList();
                            }
                        });
            }
        });
    }
    private void getServiceList() {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                if (mDestroyed) return;
                mRepairList.clear();
                // Uses the same stored coordinates as the dealer request, so all three tabs
                // describe the same position.
                RetrofitClient.getShoppingApi().getRepairList(MyApplication.sDataKeeper.get("guest_token", ""), MyAddressId.myPosition.latitude,MyAddressId.myPosition.longitude)
                        .compose(RxSchedulers.<ResponseEntity<List<RepairBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<RepairBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<RepairBean>> response) {
                                if (response.getData().size() != 0) {
                                    mRepairList.addAll(response.getData());
                                    // 获取商户列表
                                    getMerchantList();
                                } else {
                                    // 获取商户列表
                                    getMerchantList();
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                ExceptionHandle.handleException(e);
                                // As in the dealer step, a failed request still moves on, leaving
                                // the repair list empty.
                                getMerchantList();
                            }
                        });
            }
        });
    }
    // 商家中列表数据
    private void getMerchantList() {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                if (mDestroyed) return;
                mMerchantList.clear();
                // The merchant response is parsed into RepairBean items, the same type as the
                // repair list.
                RetrofitClient.getShoppingApi().getLocalMerchasntList(MyApplication.sDataKeeper.get("guest_token", ""),MyAddressId.myPosition.latitude,MyAddressId.myPosition.longitude)
                        .compose(RxSchedulers.<ResponseEntity<List<RepairBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<RepairBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<RepairBean>> response) {
                                if (response.getData().size() != 0) {
                                    mMerchantList.addAll(response.getData());
                                    startCreatedFragment();
                                } else {
                                    startCreatedFragment();
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                ExceptionHandle.handleException(e);
                                // Even after a failed merchant request the tabs are built, which
                                // is also where the loading dialog is closed.
                                startCreatedFragment();
                            }
                        });
            }
        });
    }

    /**
     * The pages are added in a fixed order, so the tabs are always dealers, repair shops,
     * merchants. Each Bundle carries its list under the key "data"; the cast to Serializable holds
     * because all three fields are ArrayList instances.
     */
    private void startCreatedFragment() {
        if (mDestroyed) return;
        //实例化每一个fragment
        Bundle onbundle = new Bundle();
        onbundle.putSerializable("data", (Serializable) mDelaerList);
        pages.add(FragmentPagerItem.of("经销商", DealerFragment.class,onbundle));
        Bundle secondBundle = new Bundle();
        secondBundle.putSerializable("data", (Serializable) mRepairList);
        pages.add(FragmentPagerItem.of("维保店", ServiceFragment.class,secondBundle));
        Bundle thredBundle = new Bundle();
        thredBundle.putSerializable("data", (Serializable) mMerchantList);
        pages.add(FragmentPagerItem.of("商家", LocalMerchantFragment.class, thredBundle));
        // The adapter is built only after all three pages exist, so it sees the complete page
        // list.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewpager_dealer_service.setAdapter(adapter);
        // The tab strip is bound after the adapter is set, so it can read the three page titles.
        viewpagerTab_dealer_service.setViewPager(viewpager_dealer_service);
        // Closes the dialog that getDealerList opened at the start of the chain.
        mLoading.dismiss();
    }
}
