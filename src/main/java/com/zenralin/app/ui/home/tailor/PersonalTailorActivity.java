/*
 * Collects a name, phone number, car and city for a personal tailoring request and posts them with
 * the device location when one is available. initParams requests location permission and starts
 * positioning, and it loads the city list once the guest token check succeeds. Car and city
 * choices come back from picker activities as EventBus events. Each text change or selection
 * re-checks whether the submit button may be enabled. submitOk validates the form, picks the
 * access or guest token and then calls commit, which reads coordinates from the shared static
 * MyAddressId.myPosition that onLocationChanged writes.
 */
package com.zenralin.app.ui.home.tailor;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.EditTextUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.entities.CityDetailBean;
import com.zenralin.app.event.SelectCarEvent;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.main.CarBrandActivity;
import com.zenralin.app.ui.main.CommonSelectDataActivity;
import com.zenralin.app.ui.main.CommonSuccessActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 私人订制
 */
public class PersonalTailorActivity extends BaseActivity implements AMapLocationListener {
    /**
     * ButterKnife fields set by PersonalTailorActivity_ViewBinding before initParams runs and set
     * back to null on unbind.
     */
    @BindView(R.id.select_car)       RelativeLayout selest_car;
    @BindView(R.id.have_select)      LinearLayout have_select;
    @BindView(R.id.et_name)          EditText mName;
    @BindView(R.id.et_phone)         EditText mPhone;
    @BindView(R.id.select_city_ry)   RelativeLayout select_city_ry;
    @BindView(R.id.submit_ok)        Button mButton;
    @BindView(R.id.person_car_name)  TextView person_car_name;
    @BindView(R.id.person_nationality)  TextView person_nationality;
    @BindView(R.id.person_rank)  TextView person_rank;
    @BindView(R.id.person_discharge)  TextView person_discharge;
    @BindView(R.id.person_seat_count)  TextView person_seat_count;
    @BindView(R.id.select_city_tv)   TextView select_city_tv;
    private LoadingDialog        mLoading;
    /**
     * Read once when the activity is constructed; submitOk and commit both branch on its isLogined
     * state.
     */
    UserInfo userInfo = CurrentUserManager.getCurrentUser();
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Set by submitOk just before the token check, so commit always sends the token chosen for the
     * current user state.
     */
    private String TOKEN;
    /**
     * Stay 0 until a SelectContent or SelectCarEvent arrives; commit sends them as strings, for
     * example 0 becomes "0".
     */
    private int cityId;
    private int carId;
    /**
     * Keeps the location-failure toast to one showing per activity instance.
     */
    private boolean isToast =false;
    /**
     * Parallel lists filled together in getCity from one response, so index i of cityList names
     * the bean at index i of cityListAll; onEventMainThread(SelectContent) relies on this to map a
     * chosen name to its id.
     */
    List<String> cityList  = new ArrayList<>();
    List<CityDetailBean> cityListAll = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_tailor;
    }

    @Override
    protected void initParams() {
        // EventBus is registered here, before any picker can be opened, so selection events posted
        // by the pickers reach this activity.
        mLoading=new LoadingDialog(this);
        EventBus.getDefault().register(this);
        setHeaderCenterText("私人订制");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        // Only the name field starts focusable; OnClick moves focusability to whichever field is
        // tapped.
        mName.setFocusable(true);
        mName.setFocusableInTouchMode(true);
        mPhone.setFocusable(false);
        mPhone.setFocusableInTouchMode(false);
        // locationClient is null on the first run; onLocationChanged and onDestroy set it back to
        // null after stopping it.
        if (null == locationClient) {
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = getDefaultOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            //启动定位
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                            .build(),
                    new AcpListener() {
                        // Positioning starts only after the permission grant and repeats every
                        // 2000 ms, per getDefaultOption, until onLocationChanged receives a usable
                        // fix.
                        @Override
                        public void onGranted() {
                            locationClient.startLocation();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // On denial positioning never starts, so myPosition is not set by this
                            // screen.
                            ToastUtil.show(PersonalTailorActivity.this, "请打开定位权限");
                        }
                    });
        }
        // The city list is requested only after the guest token check succeeds; until then
        // cityList is empty and selectCity passes an empty list.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCity();
            }
        });
    }
    private void initView(){

        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the name with EditTextUtil.stringFilterOnly and writes it back only
                // when the filter changed it. setText fires this watcher again, and the repeat
                // stops once the filter leaves the text as it is. The cursor goes to the end
                // because setText resets it.
                String s1 = mName.getText().toString();
                String s2 = EditTextUtil.stringFilterOnly(s1.toString());
                if(!s1.equals(s2)){
                    mName.setText(s2);
                    mName.setSelection(s2.length());
                    }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The enable rule is: checkText passes for the name, a car name is shown, a city
                // is shown and the phone has exactly 11 characters. The same rule is repeated in
                // the phone watcher and in both event handlers, so a change must be made in all
                // four places.
                if(checkText(mName) && !StringUtils.isEmpty(person_car_name.getText().toString()) && !StringUtils.isEmpty(select_city_tv.getText().toString()) && Tools.getTextValue(mPhone).length() == 11){
                    mButton.setEnabled(true);
                }else {
                    mButton.setEnabled(false);
                }
            }
        });
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // At 11 characters a number that fails isPhone shows a toast and leaves the button
                // state as it was. Any other length falls through to the shared enable rule, which
                // disables the button because the length is not 11.
                if(!isPhone(mPhone.getText().toString()) && Tools.getTextValue(mPhone).length() == 11){
                    ToastUtil.show(PersonalTailorActivity.this,"请输入正确的手机号");
                }else {
                if(checkText(mName) && !StringUtils.isEmpty(person_car_name.getText().toString()) && !StringUtils.isEmpty(select_city_tv.getText().toString()) && Tools.getTextValue(mPhone).length() == 11){
                    mButton.setEnabled(true);
                }else {
                    mButton.setEnabled(false);
                }
                }
            }
        });

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The fix is stored in the static MyAddressId.myPosition, which commit reads when it
        // builds the request.
        MyAddressId.myPosition = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        // A fix with both latitude and longitude at or below zero is treated as failed, and
        // isToast limits that message to once per activity. myPosition is cleared on this
        // path, so commit sends no coordinates.
        if (MyAddressId.myPosition.latitude <= 0 && MyAddressId.myPosition.longitude <= 0) {
            MyAddressId.myPosition = null;
            if (!isToast){
                isToast = true;
                ToastUtil.showShort(this, "定位失败，请检测位置权限");
            }

        } else {
            // On the first usable fix the client is stopped and destroyed, so the repeating 2000
            // ms requests end after one success. Setting the field to null lets onDestroy skip the
            // client.
            ToastUtil.cancleToast();
            if (null != locationClient) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops picker events from reaching a destroyed activity. Clearing the
        // shared myPosition keeps this screen's fix from outliving it.
        super.onDestroy();
        //解绑EventBus
        EventBus.getDefault().unregister(this);
        MyAddressId.myPosition = null;
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }
    public void getCity(){
        RetrofitClient.getShoppingApi().getPersonCityList(MyApplication.sDataKeeper.get("guest_token", "")).compose(RxSchedulers.<ResponseEntity<List<CityDetailBean>>>applySchedulers()).subscribe(new ResponseObserve<List<CityDetailBean>>() {
            @Override
            public void onSuccess(ResponseEntity<List<CityDetailBean>> t) {
                // Names and beans are appended in response order, which keeps the two lists
                // index-aligned. On failure both lists stay as they were.
                for(int i=0;i<t.getData().size();i++){
                    cityList.add(t.getData().get(i).getName());
                }
                cityListAll.addAll(t.getData());
            }

            @Override
            public void onFail(Throwable error) {
                ExceptionHandle.handleException(error);
            }
        });
    }
    @OnClick(R.id.select_car)
    public void selectCar(){
        // The chosen car returns as a SelectCarEvent through EventBus, not as an activity result.
        Intent intent = new Intent(this,CarBrandActivity.class);
        intent.putExtra("from","PersonalTailorActivity");
        startActivity(intent);
    }
    @OnClick(R.id.select_city_ry)
    public void selectCity(){
        Intent in = new Intent();
        in.setClass(PersonalTailorActivity.this, CommonSelectDataActivity.class);
        in.putExtra("from", "LotteryApply");
        in.putExtra("parentItem", 0);
        in.putExtra("title", "选择城市");
        // The cast holds because cityList is created as an ArrayList. The pick returns as a
        // SelectContent event.
        in.putStringArrayListExtra("datas", (ArrayList<String>) cityList);
        startActivity(in);
    }

    @OnClick(R.id.submit_ok)
    public void submitOk() {
        // Checks run in order: name, then phone present, then phone format. The first failure
        // shows its toast and no request is sent.
        if (!checkText(mName)) {
            ToastUtil.show(this, "请输入姓名");
        }else if(!checkText(mPhone)){
            ToastUtil.show(this, "请输入手机号");
        }else if (!isPhone(mPhone.getText().toString())){
            ToastUtil.show(this,"请输入正确的手机号");
        }else {
            // A logged-in user sends the access token after judgeToken; a guest sends the stored
            // guest_token after judgeGuestToken. In both cases commit runs only from the success
            // callback.
            if(userInfo.isLogined()){
                TOKEN=userInfo.getAccess_token();
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        commit();
                    }
                });
            }else {
                TOKEN= MyApplication.sDataKeeper.get("guest_token", "");
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        commit();
                    }
                });
            }
        }

    }
    @OnClick({R.id.et_name, R.id.et_phone})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.et_name:
                mName.setFocusable(true);
                mName.setFocusableInTouchMode(true);
                mPhone.setFocusable(false);
                mPhone.setFocusableInTouchMode(false);
                break;
            case R.id.et_phone:
                mName.setFocusable(false);
                mName.setFocusableInTouchMode(false);
                mPhone.setFocusable(true);
                mPhone.setFocusableInTouchMode(true);
                break;
        }
    }
    public void commit(){
        // The loading dialog shown here is dismissed in both onSuccess and onFail.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("cellphone", mPhone.getText().toString());
        params.append("name", mName.getText().toString());
        params.append("city_id", cityId+"");
        params.append("car_id", carId+"");
        // jpush_id is added only for guests. lat and lng are added only while a usable fix is
        // stored; otherwise the request carries no coordinates.
        if(!userInfo.isLogined()){
            params.append("jpush_id", GlobalSystemManager.getCurrentSystem().getJpushId());
        }
        if (null != MyAddressId.myPosition){
            params.append("lat", MyAddressId.myPosition.latitude+"");
            params.append("lng", MyAddressId.myPosition.longitude+"");
        }
        RetrofitClient.getShoppingApi().personTailor(TOKEN, params.toHashMap()).compose
                (RxSchedulers.<ResponseEntity<String>>applySchedulers()).subscribe(new
                                                                                   ResponseObserve<String>() {
                                                                                                @Override
                                                                                                public void onSuccess(ResponseEntity<String> t) {
                                                                                                    // finish() removes the form from the back stack, so
                                                                                                    // going back from the success screen does not return
                                                                                                    // to it.
                                                                                                    mLoading.dismiss();
                                                                                                    Intent intent = new Intent(PersonalTailorActivity.this, CommonSuccessActivity.class);
                                                                                                    intent.putExtra("from", "tailor");
                                                                                                    startActivity(intent);
                                                                                                   finish();
                                                                                                }

                                                                                                @Override
                                                                                                public void onFail(Throwable error) {
                                                                                                    mLoading.dismiss();
                                                                                                    ExceptionHandle.handleException(error);
                                                                                                }
                                                                                            });
    }
    /**
     * Takes the car id and fills the detail rows; the displacement gets an "L" suffix, so 1.5 is
     * shown as "1.5L". The enable rule is then re-checked, because a car name now counts as
     * chosen.
     */
    public void onEventMainThread(SelectCarEvent car) {
        carId = car.getCar().getId();
        have_select.setVisibility(View.VISIBLE);
        person_car_name.setText(car.getCar().getName());
        person_nationality.setText(car.getCar().getCountry()+"");
        person_rank.setText(car.getCar().getLevel()+"");
        person_discharge.setText(car.getCar().getDisplacement()+"L");
        person_seat_count.setText(car.getCar().getSeat()+"");
        if(checkText(mName) && !StringUtils.isEmpty(person_car_name.getText().toString()) && !StringUtils.isEmpty(select_city_tv.getText().toString()) && Tools.getTextValue(mPhone).length() == 11){
            mButton.setEnabled(true);
        }else {
            mButton.setEnabled(false);
        }
    }
    /**
     * Shows the chosen name and takes the id at the index of the first matching name, so with
     * duplicate names the first one wins. If no name matches, cityId keeps its previous value
     * while the label still changes.
     */
    public void onEventMainThread(SelectContent content) {
        select_city_tv.setText(content.getSelectConent());
        for(int i=0;i<cityList.size();i++){
            if(cityList.get(i).equals(content.getSelectConent())){
              cityId = cityListAll.get(i).getId();
              break;
            }
        }
        if(checkText(mName) && !StringUtils.isEmpty(person_car_name.getText().toString()) && !StringUtils.isEmpty(select_city_tv.getText().toString()) && Tools.getTextValue(mPhone).length() == 11){
            mButton.setEnabled(true);
        }else {
            mButton.setEnabled(false);
        }
    }
    /**
     * Sets up continuous positioning (setOnceLocation false) at a 2000 ms interval with a 30000 ms
     * network timeout. Repeats stop only when onLocationChanged gets a usable fix or when
     * onDestroy runs.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return mOption;
    }
}
