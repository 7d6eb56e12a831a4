/*
 * Shows one car's details and the actions around it. initParams reads the car id and the optional
 * dealer id, dealer price and caller tag from the intent extras, sizes the header image, starts a
 * location client once permission is granted, and requests the car detail with a guest token. The
 * detail response fills the name, prices, favourite count and phone number, and it also starts a
 * second request for up to four subsidy entries. Each onResume re-checks the favourite state for a
 * logged-in user and reloads the comparison count from shared preferences. The click handlers use
 * the fields these responses filled to open other screens, toggle the favourite, share or dial.
 */
package com.zenralin.app.ui.home.merchant;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.CarDetailBean;
import com.zenralin.app.entities.CarListBean;
import com.zenralin.app.entities.CarSubsidyBean;
import com.zenralin.app.entities.shop.CollectionBean;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.car.CarCompareActivity;
import com.zenralin.app.ui.car.InquiryOrderActivity;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.ui.home.calculation.CalculationActivity;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.requestUtils.AddIntoCollecUtil;
import com.zenralin.app.ui.requestUtils.CancleCollectUtil;
import com.zenralin.app.ui.requestUtils.CheckCollectStatusUtil;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.umeng.socialize.media.UMImage;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 功能：车辆详情页
 */

public class CarDetailActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Header height as a fraction of the screen width; initParams applies it to the top image
     * container.
     */
    private static final float TOP_PIC_HEIGHT_FACTOR = 0.5f;

    @BindView(R.id.top_img)
    RelativeLayout top_img;
    @BindView(R.id.top_img_iv)
    ImageView top_img_iv;
    @BindView(R.id.car_name_tv)
    TextView car_name_tv;
    @BindView(R.id.car_price)
    TextView car_price;
    @BindView(R.id.car_price_2)
    TextView car_price_2;
    @BindView(R.id.car_collection_num)
    TextView car_collection_num;
    @BindView(R.id.car_detail_collection_img)
    ImageView car_detail_collection_img;
    @BindView(R.id.car_detail_collection_tv)
    TextView car_detail_collection_tv;
    @BindView(R.id.header_right_img2)
    ImageView header_right_img2;
    @BindView(R.id.tv_subsidy_title_1)
    TextView tvSubsidyTitle1;
    @BindView(R.id.tv_subsidy_title_2)
    TextView tvSubsidyTitle2;
    @BindView(R.id.tv_subsidy_title_3)
    TextView tvSubsidyTitle3;
    @BindView(R.id.tv_subsidy_title_4)
    TextView tvSubsidyTitle4;
    @BindView(R.id.tv_subsidy_1)
    TextView tvSubsidy1;
    @BindView(R.id.tv_subsidy_2)
    TextView tvSubsidy2;
    @BindView(R.id.tv_subsidy_3)
    TextView tvSubsidy3;
    @BindView(R.id.tv_subsidy_4)
    TextView tvSubsidy4;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    /**
     * One loading dialog is shared by the detail load and the favourite calls, which is why the
     * failure paths check isShowing before dismissing it.
     */
    private LoadingDialog mLoading;

    /**
     * Formats prices to two decimals in the device's default locale for display only; the
     * threshold check in setCarInfo uses its own US-locale format.
     */
    private DecimalFormat df = new DecimalFormat("0.00");


    /**
     * Stays 0 when the extra is absent, and is sent as it is in every detail, favourite and
     * navigation call.
     */
    private int car_id;
    private int dealer_id;
    /**
     * Favourite state. carCollection reads it to choose between cancel and add, and every
     * favourite callback rewrites it together with the icon.
     */
    private boolean isCollection;
    private boolean isHasCar = false;
    /**
     * Local favourite count, seeded from the detail response and moved by one on each successful
     * add or cancel, without refetching.
     */
    private int collectionNum;
    private String car_name;
    ShareContent mShareContent;
    String shareTitle = "示例车行";
    String shareContent = "上示例车行，享35%福利，你还在等什么？！";
    String car_img_url = "";
    /**
     * Caller tag; carDetailAsk compares it with two activity names to pick the inquiry route.
     */
    private String from = "";
    /**
     * When non-empty, this dealer price replaces the listed price in setCarInfo.
     */
    private String dealer_price = "";
    UserInfo userInfo;

    private ShareDialog mShareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("车辆详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLoading = new LoadingDialog(this);

        // Each key is read only when present, so a missing extra keeps the field default: 0 for
        // the ids and an empty string for from and dealer_price.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("car_id")) {
                car_id = bundle.getInt("car_id");
            }
            if (bundle.containsKey("from")) {
                from = bundle.getString("from");
            }
            if (bundle.containsKey("dealer_id")) {
                dealer_id = bundle.getInt("dealer_id");
            }
            if (bundle.containsKey("dealer_price")) {
                dealer_price = bundle.getString("dealer_price");
            }
        }

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // For example, a 1080 px wide screen gives 1080 × 0.5 = 540 px of header height.
        int topPicHeight = (int) (screenWidth * TOP_PIC_HEIGHT_FACTOR);
        LinearLayout.LayoutParams pagerLp = (LinearLayout.LayoutParams) top_img.getLayoutParams();
        pagerLp.height = topPicHeight;
        top_img.setLayoutParams(pagerLp);

        // Builds the client only once, with the listener and options attached before any start
        // call.
        if(locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = getDefaultOption();
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);

            // Location starts only in onGranted. On denial a toast is shown and the client stays
            // created but idle until onDestroy releases it.
            Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS").build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            locationClient.startLocation();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.show(CarDetailActivity.this,"请打开定位权限");
                        }
                    });
        }

        // Runs whatever the permission outcome is, so the detail load does not wait for location.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows initParams and runs again on each return, so the favourite icon catches
        // up after a login done in LoginActivity.
        userInfo = CurrentUserManager.getCurrentUser();
        if(userInfo != null) {
            if(UserInfo.isLogined()){
                // The collection and order checks run only after judgeToken reports success,
                // because both send the user's access token.
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        checkCollection();
                        checkOrderStatus();
                    }
                });
            }else {
                // With no logged-in user the icon is forced to the unselected state, so a previous
                // favourite state is not shown.
                isCollection = false;
                car_detail_collection_img.setImageResource(R.drawable.sc_collection_2);
            }
        }else {
            isCollection = false;
            car_detail_collection_img.setImageResource(R.drawable.sc_collection_2);
        }

        // The comparison list is reloaded on every resume so the badge reflects changes made on
        // the compare screen.
        InitSelectedCarsID();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static position is cleared so other screens do not read a fix left behind by this
        // one.
        MyAddressId.myPosition = null;
        if(locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Limits the failure toast to one per activity instance, because continuous mode calls back
     * repeatedly.
     */
    private boolean isToast = false;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each callback overwrites the shared static position before the values are checked.
        MyAddressId.myPosition = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // Only when both coordinates are at or below zero is it treated as no fix: 0,0 from a
        // failed locate shows the toast, while 30.5,120.1 takes the success branch.
        if(MyAddressId.myPosition.latitude <= 0 && MyAddressId.myPosition.longitude <= 0) {
            if(!isToast) {
                isToast = true;
                ToastUtil.showShort(this, "定位失败，请检测位置权限");
            }
        }else {
            // On the first valid fix the client is stopped, destroyed and nulled, which ends the
            // 2000 ms repeating updates after one good position.
            ToastUtil.cancleToast();
            if(locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;
        }
    }

    /**
     * Builds the client options: high-accuracy continuous mode, a 30 s network timeout, a 2000 ms
     * interval, reverse-geocoded addresses, Wi-Fi scanning and cached fixes.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    /**
     * Shows the loading dialog, validates the guest token, then fetches the detail for car_id
     * using the stored guest token.
     */
    public void getData(){
        mLoading.show();

        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi().getCarDetail(car_id,
                        MyApplication.sDataKeeper.get("guest_token",""))
                        .compose(RxSchedulers.<CarDetailBean>applySchedulers())
                        .subscribe(new ResponseObserve<CarDetailBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<CarDetailBean> response) {
                                // The subsidy request starts before setCarInfo fills the views;
                                // the two do not depend on each other.
                                mLoading.dismiss();
                                getSubsidy();
                                setCarInfo(response);
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Car summary handed to the calculator screen; it is filled only from the detail response.
     */
    private CarListBean.CarsBean mCarsBean = new CarListBean.CarsBean();

    /**
     * Copies the detail into the summary bean, the share fields, the views, the favourite count
     * and the phone number.
     */
    private void setCarInfo(ResponseEntity<CarDetailBean> responseEntity){
        mCarsBean.setId(responseEntity.getData().getId());
        mCarsBean.setName(responseEntity.getData().getName());
        mCarsBean.setPrice(responseEntity.getData().getPrice());
        mCarsBean.setThumbnail(responseEntity.getData().getThumbnail_url());
        car_name = responseEntity.getData().getName();
        shareTitle = "【示例车行】" + car_name + " 分享";
        car_img_url = responseEntity.getData().getThumbnail_url();
        // Dropping the cached dialog makes the next share tap build a new one with this car's
        // title and image.
        mShareDialog = null;
        Glide.with(this).load(responseEntity.getData().getThumbnail_url()).into(top_img_iv);
        car_name_tv.setText(responseEntity.getData().getName());
        // The price string must parse as a float. For example, "12.5" is shown as ¥ 12.50 followed
        // by the unit text in a locale that uses a dot.
        car_price.setText("¥ " + df.format(Float.valueOf(responseEntity.getData().getPrice())) + "万元起");
        // A dealer price takes the main slot as raw text, not reformatted, and the listed price
        // moves to the second view with strike-through.
        if(dealer_price != null && !dealer_price.equals("")) {
            car_price.setText("¥ " + dealer_price + "万元起");
            car_price_2.setVisibility(View.VISIBLE);
            car_price_2.setText("¥ " + df.format(Float.valueOf(responseEntity.getData().getPrice())) + "万元起");
            car_price_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }
        // Rounds to two decimals with a US format, then compares with 55: 55.004 becomes 55.00 and
        // hides the hint, while 55.006 becomes 55.01 and shows it.
        if (55 < Float.valueOf(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Float.valueOf(responseEntity.getData().getPrice())))) {
            llHint.setVisibility(View.VISIBLE);
        }else {
            llHint.setVisibility(View.GONE);
        }
        car_collection_num.setText(responseEntity.getData().getFavourite_count() + "人收藏");
        // The count string is parsed into an int so add and cancel can adjust it locally.
        collectionNum = Integer.valueOf(responseEntity.getData().getFavourite_count());
        cellPhone = responseEntity.getData().getTel();
    }

    /**
     * Sends only the guest token, so the subsidy list is the same for any car_id.
     */
    public void getSubsidy(){

        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi().getCarSubsidy(MyApplication.sDataKeeper.get("guest_token",""))
                        .compose(RxSchedulers.<CarSubsidyBean>applySchedulers())
                        .subscribe(new ResponseObserve<CarSubsidyBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<CarSubsidyBean> response) {
                                setSubsidyInfo(response);
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }
    /**
     * Maps list indexes 0 to 3 onto the four title and summary pairs. Entries past index 3 are
     * ignored, and with fewer entries the remaining views keep their layout text.
     */
    private void setSubsidyInfo(ResponseEntity<CarSubsidyBean> responseEntity){
        for (int i=0;i<responseEntity.getData().getList().size();i++) {
            switch (i) {
                case 0:
                    tvSubsidyTitle1.setText("" + responseEntity.getData().getList().get(i).getName());
                    tvSubsidy1.setText("" + responseEntity.getData().getList().get(i).getSummary());
                    break;
                case 1:
                    tvSubsidyTitle2.setText("" + responseEntity.getData().getList().get(i).getName());
                    tvSubsidy2.setText("" + responseEntity.getData().getList().get(i).getSummary());
                    break;
                case 2:
                    tvSubsidyTitle3.setText("" + responseEntity.getData().getList().get(i).getName());
                    tvSubsidy3.setText("" + responseEntity.getData().getList().get(i).getSummary());
                    break;
                case 3:
                    tvSubsidyTitle4.setText("" + responseEntity.getData().getList().get(i).getName());
                    tvSubsidy4.setText("" + responseEntity.getData().getList().get(i).getSummary());
                    break;
            }
        }
    }

    /**
     * Asks the server whether car_id is a favourite of type CAR. A response with null data leaves
     * the current state and icon unchanged.
     */
    public void checkCollection() {
        new CheckCollectStatusUtil(
                userInfo.getAccess_token(), car_id, "CAR",
                new CheckCollectStatusUtil.CheckCollectCallBack() {
                    @Override
                    public void onNext(ResponseEntity<CollectionBean> response) {
                        if(response.getData() != null) {
                            if (response.getData().isStatus()) {
                                isCollection = true;
                                car_detail_collection_img.setImageResource(R.drawable.sc_collection_selected_2);
                            } else {
                                isCollection = false;
                                car_detail_collection_img.setImageResource(R.drawable.sc_collection_2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                }
        );
    }

    /**
     * Sends entity_id and type CAR. On success the local count goes up by one, for example 12
     * becomes 13, and the icon switches to selected.
     */
    private void AddIntoCollection(){
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("entity_id",""+car_id);
        params.append("type","CAR");
        new AddIntoCollecUtil(userInfo.getAccess_token(), params.toHashMap(), new AddIntoCollecUtil.AddCollectCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                isCollection = true;
                car_detail_collection_img.setImageResource(R.drawable.sc_collection_selected_2);
                collectionNum ++ ;
                car_collection_num.setText(collectionNum + "人收藏");
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }
    /**
     * Mirror of AddIntoCollection: on success the count goes down by one and the icon returns to
     * unselected.
     */
    private void cancleCollection(){
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("entity_id",""+car_id);
        params.append("type","CAR");
        new CancleCollectUtil(userInfo.getAccess_token(), params.toHashMap(), new CancleCollectUtil.CancleCollectCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                isCollection = false;
                car_detail_collection_img.setImageResource(R.drawable.sc_collection_2);
                collectionNum -- ;
                car_collection_num.setText(collectionNum + "人收藏");
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    /**
     * Sets isHasCar when the server returns a count above zero; a null result leaves it as it was.
     */
    private void checkOrderStatus(){
        RetrofitClient
                .getShoppingApi()
                .checkOrderStatus(0,
                        userInfo.getAccess_token())
                .compose(RxSchedulers.<Integer>applySchedulers())
                .subscribe(new ResponseObserve<Integer>() {
                    @Override
                    public void onSuccess(ResponseEntity<Integer> response) {
                        if(response.getData() != null && response.getData() instanceof Integer){
                            isHasCar = response.getData().intValue() > 0;
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * 初始化已经选择的车辆ID
     */
    public void InitSelectedCarsID() {
        // The list is cleared first so reloading on every resume does not accumulate entries.
        SelectContent.selectCarsID.clear();
        SharedPreferences mSharedPreferences = getSharedPreferences("selectedCarID",
                MODE_PRIVATE);
        // Reads "size", then "item_0" onward, with 0 for a missing item. For example, stored items
        // 5, 5 and 8 give the list [5, 8] and a badge of 2.
        int size = mSharedPreferences.getInt("size", 0);
        for (int i = 0; i < size; i++) {
            int item = mSharedPreferences.getInt("item_" + i, 0);
            if (!SelectContent.selectCarsID.contains(item)) {
                SelectContent.selectCarsID.add(item);
            }
        }
        // The badge is hidden when no cars are selected and shows the count otherwise.
        TextView pk_number = (TextView) findViewById(R.id.radius_pk);
        pk_number.setText("" + SelectContent.selectCarsID.size());
        if (SelectContent.selectCarsID.size() == 0) {
            pk_number.setVisibility(View.GONE);
        } else {
            pk_number.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the video player handle back first; the activity's own back handling runs only when
        // backPress returns false.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * The image screen loads its pictures by car_id alone.
     */
    @OnClick(R.id.top_img)
    public void showImg() {
        Intent detailImg = new Intent(this, DetailImgActivity.class);
        detailImg.putExtra("car_id", car_id);
        startActivity(detailImg);
    }

    @OnClick(R.id.header_right_img)
    public void share() {
        // New content is built on each tap but is used only when the dialog is created; an
        // existing dialog is shown again with the content it was built with.
        mShareContent = new ShareContent(shareTitle,
                shareContent,
                new UMImage(this, car_img_url),
                "https://m.carshare.example/share/friend");
        if(mShareDialog == null) {
            mShareDialog = new ShareDialog(CarDetailActivity.this, mShareContent, new ShareDialog.OnShareListener() {
                @Override
                public void result(boolean result) {
                    ToastUtil.show(CarDetailActivity.this, "分享成功");
                }
            });

            mShareDialog.show();
        }else{
            mShareDialog.show();
        }
    }

    /**
     * The compare screen receives this car_id.
     */
    @OnClick(R.id.rl_car_pk)
    public void PK() {
        Intent pk = new Intent(this, CarCompareActivity.class);
        pk.putExtra("car_id", car_id);
        startActivity(pk);
    }

    /**
     * A logged-in user toggles the favourite after a token check, based on isCollection; otherwise
     * the login screen opens and onResume refreshes the state afterwards.
     */
    @OnClick(R.id.ll_car_collection)
    public void carCollection() {
        if (UserInfo.isLogined()) {
            if(isCollection) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        cancleCollection();
                    }
                });
            }else{
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        AddIntoCollection();
                    }
                });
            }
        } else {
            Intent pk = new Intent(this, LoginActivity.class);
            startActivity(pk);
        }
    }

    @OnClick(R.id.ll_car_calculation)
    public void carDetailCalculation() {
        // Opens the calculator only once setCarInfo has filled the bean with a positive id, so a
        // tap before the detail arrives does nothing.
        if(mCarsBean.getId() > 0) {
            Intent mIntent = new Intent();
            mIntent.setClass(CarDetailActivity.this, CalculationActivity.class);// 下一页的activity
            Bundle bundle = new Bundle();
            bundle.putSerializable("car", mCarsBean);
            mIntent.putExtras(bundle);
            startActivity(mIntent);
        }
    }

    @OnClick(R.id.ll_car_detail_ask)
    public void carDetailAsk() {
        // Callers from the merchant or sale-model screens go straight to the inquiry with the
        // merchant id and name stored in sDataKeeper (defaults "0" and empty). Any other caller
        // goes to the merchant list to pick a dealer.
        if(from.equals("MerchantDetailActivity") || from.equals("SaleModelActivity")){
            Intent merchant = new Intent(this, InquiryOrderActivity.class);
            merchant.putExtra("from", "CarDetailActivity");
            merchant.putExtra("type", 1);
            merchant.putExtra("merchant_id",MyApplication.sDataKeeper.get("InquiryMerchantDetail_id","0"));
            merchant.putExtra("merchant_name",MyApplication.sDataKeeper.get("InquiryMerchantDetail_name",""));
            merchant.putExtra("car_id", car_id);
            merchant.putExtra("car_name", car_name);
            startActivity(merchant);
        }else {
            Intent merchant = new Intent(this, MerchantActivity.class);
            merchant.putExtra("from", "CarDetailActivity");
            merchant.putExtra("type", 1);
            merchant.putExtra("car_id", car_id);
            merchant.putExtra("car_name", car_name);
            startActivity(merchant);
        }
    }

    /**
     * Filled by setCarInfo; it stays empty until the detail arrives.
     */
    private String cellPhone = "";

    @OnClick(R.id.ll_car_detail_tel)
    public void call() {
        // An empty number is replaced by the fixed fallback, so the dialog always has a number to
        // dial.
        if(cellPhone.equals("")){
            cellPhone = "400-000-0000";
        }

        // The "call" tag routes the button press to onButtonClicked.
        showAlertDialog("", cellPhone,
                new String[]{"取消","呼叫"}, true, true, "call");
    }

    @OnClick(R.id.tv_all_configuration)
    public void AllConfiguration() {
        Intent detailImg = new Intent(this, CarConfigurationActivity.class);
        // dealer_id is passed only when positive, so without the extra the configuration screen
        // receives only car_id.
        if(dealer_id > 0){
            detailImg.putExtra("dealer_id",dealer_id);
        }
        detailImg.putExtra("car_id", car_id);
        startActivity(detailImg);
    }

    @Override
    public void onButtonClicked(Dialog dialog, int button,  Object tag) {
        super.onButtonClicked(dialog, button, tag );
        // Button 1 with the "call" tag opens the dialer with the number prefilled and does not
        // place the call. Any other button only closes the dialog.
        if(button == 1 && tag.equals("call")){
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + cellPhone));
            startActivity(phoneIntent);
            dialog.dismiss();
        }else{
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the @OnClick handlers from the inflated
        // layout.
        ButterKnife.bind(this);
    }
}
