/*
 * Shows a car business circle page with four hot regions at the top, a paged pull-to-refresh list
 * of posts below, and a post button shown only when the user may publish. Once a location fix
 * arrives, lat and lng go into queryParam and, after the guest token check, hot regions and
 * publish permission are requested; either permission outcome resets paging and requests the post
 * list. queryParam is the shared filter for every list request. Tapping a hot region, or returning
 * from the region or post screens, replaces lat and lng with region_id; these actions and a
 * deletion reset start to 1, clear carBusinessMsgBeanList and reload. Load-more appends the next
 * page to that same list.
 */
package com.zenralin.app.ui.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit.LoggerUtil;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.home.CarBusinessHotBean;
import com.zenralin.app.entities.home.CarBusinessMsgBean;
import com.zenralin.app.ui.LocationUtil;
import com.zenralin.app.ui.home.adapter.CarBusinessAdapter;
import com.zenralin.app.ui.home.bean.CarBusinessRuleBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CarBusinessActivity extends BaseActivity implements View.OnClickListener, CarBusinessAdapter.ClickDeleteCallBackListener {

    @BindView(R.id.civ_one)
    CircleImageView civOne;
    @BindView(R.id.civ_two)
    CircleImageView civTwo;
    @BindView(R.id.civ_third)
    CircleImageView civThird;
    @BindView(R.id.civ_fourth)
    CircleImageView civFourth;
    @BindView(R.id.tv_province_one)
    TextView tvProvinceOne;
    @BindView(R.id.tv_province_two)
    TextView tvProvinceTwo;
    @BindView(R.id.tv_province_third)
    TextView tvProvinceThird;
    @BindView(R.id.tv_province_fourth)
    TextView tvProvinceFourth;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_talk_about)
    RecyclerView rvTalkAbout;
    @BindView(R.id.id_refreshLayout_car_business)
    SmartRefreshLayout refreshLayoutCarBusiness;
    @BindView(R.id.header_right_img2)
    ImageView headerRightImage;
    private static final String TAG = "hgr===";
    /**
     * Must match the "lat" and "lng" literals used when the location is stored and in onClick,
     * because all of them name the same queryParam keys.
     */
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    /**
     * pre_count and start are the paging keys in queryParam: the page size and the page number,
     * counted from 1.
     */
    private static final String PRE_COUNT = "pre_count";
    private static final int PRE_COUNT_NUM = 10;
    private static final String REGION_ID = "region_id";
    /**
     * Request codes for startActivityForResult; onActivityResult handles both results the same
     * way, reading an int stored under carciraleid.
     */
    private static final int REQUEST_MORE = 1;
    private static final int REQUEST_RELEASE = 2;
    private static final String CARCIRALEID = "carciraleid";
    private static final String DELETEMSG = "删除成功";
    private static final String CARBUSINESSDELETEMSG = "确定要删除该动态?";
    /**
     * Dialog tag for the delete confirmation; onButtonClicked compares against the same literal to
     * recognise this dialog.
     */
    private static final String CARBUSINESSDELETEMSGSTRING = "carbusinessdeletemsgstring?";
    private static final String DELETEID = "id";
    private static final String DELETESTATUS = "status";
    private static final String START = "start";
    private static final int STARTPAGE = 1; // 每次从第一页开始查询
    private List<CarBusinessHotBean> carBusinessHotList = new ArrayList<>(); //热门商圈数据集合
    private List<CarBusinessMsgBean> carBusinessMsgBeanList = new ArrayList<>(); // 商圈消息集合
    private CarBusinessRuleBean carBusinessRuleBean = new CarBusinessRuleBean(); // 商圈权限Bean
    private Map<String, Object> queryParam = new HashMap<>(); // 用来存储定位数据以及其他的数据
    /**
     * Body of the delete request, cleared and refilled with id and status before each call.
     */
    private Map<String, Integer> deleteParam = new HashMap<>();
    private Boolean firstQuery = true; // 第一次执行标志,标志可以删除商圈
    private Boolean isRef = false; // 判断是否是刷新，目的是为了防止用两个Function都执行一次
    private CarBusinessAdapter carBusinessAdapter;
    private LocationUtil locationUtil;
    /**
     * Both values come from the last post list response and decide whether load-more has another
     * page to fetch.
     */
    private int current_page; // 当前页
    private int total_page; // 所有的页数
    /**
     * Holds the id chosen in clickDeleteCallBack until the user confirms in the dialog.
     */
    private int deleteCarBusinessId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_business;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initParams() {
        setHeaderCenterText("车商圈");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The post button's image is loaded here but kept hidden until the permission response
        // allows publishing.
        Glide.with(CarBusinessActivity.this).load(R.drawable.ic_car_business_cramer).into(headerRightImage);
        headerRightImage.setVisibility(View.GONE);
        // 权限判断,之后在进行网络请求
        locationUtil = new LocationUtil(CarBusinessActivity.this, new LocationUtil.LoactionCallBack() {
            @Override
            public void onSucess(LatLng latLng) {
                // Coordinates stay in queryParam until a region is chosen, so every list request
                // before that filters by position.
                queryParam.put("lat", latLng.latitude);
                queryParam.put("lng", latLng.longitude);
                // The three requests run only after the guest token check succeeds, because each
                // sends guest_token. The hot circle and permission requests are not chained, so
                // their results can arrive in any order. The message request is sent from the
                // permission callbacks.
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        // 调取网络请求
                        initDataHotCarcircle();
                        initDataCarcircleRule();
                    }
                });
            }
        });
    }

    /**
     * 热门商圈网络请求
     */
    private void initDataHotCarcircle() {
        // On failure this request closes the loading dialog itself; on success it leaves the
        // dialog for the permission or post list callbacks to dismiss.
        mLoading.show();
        RetrofitClient.getShoppingApi()
                .getHotCarBusiness(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<ResponseEntity<List<CarBusinessHotBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<CarBusinessHotBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CarBusinessHotBean>> result) {
                        // 集合中取值
                        carBusinessHotList = result.getData();
                        //  刷新数据
                        initViewHotCarcircle();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * 车商圈权限网络请求
     */
    private void initDataCarcircleRule() {
        // Shares the loading dialog shown by the hot region request; each callback checks
        // isShowing because the other request may already have closed it.
        RetrofitClient.getShoppingApi()
                .getCarBusinessRule(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<ResponseEntity<CarBusinessRuleBean>>applySchedulers())
                .subscribe(new ResponseObserve<CarBusinessRuleBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<CarBusinessRuleBean> result) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        // On success, the page is reset to 1 with 10 items per page and the
                        // collected messages are cleared. After that, the publish button's
                        // visibility is updated and the message list is requested.
                        carBusinessRuleBean = result.getData();
                        queryParam.put(START, STARTPAGE);
                        queryParam.put(PRE_COUNT, PRE_COUNT_NUM);
                        carBusinessMsgBeanList.clear(); // 清空上次保存的数据
                        initViewCarcircleRule();
                        initDataCarcircleMsg();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // 页面的初始化工作
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        // 权限获取失败也执行网络请求,初始化权限失败的页面
                        // 不清楚权限的情况下执行网络请求
                        queryParam.put(START, STARTPAGE);
                        queryParam.put(PRE_COUNT, PRE_COUNT_NUM);
                        carBusinessMsgBeanList.clear(); // 清空上次保存的数据
                        // No permission data is applied on this path, so the publish button keeps
                        // its current visibility: hidden unless an earlier response allowed
                        // publishing.
                        initDataCarcircleMsg();
                        LoggerUtil.e(TAG, "获取商圈权限错误");
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * 车商圈网络请求,带有刷新功能
     */
    private void initDataCarcircleMsg() {
        // Refresh and load-more set isRef so that this call skips the loading dialog; the flag is
        // cleared at once, so a later call from any other path shows the dialog again.
        if (!isRef)
            mLoading.show();
        isRef = false;
        RetrofitClient.getShoppingApi()
                .getCarBusinessMsg(MyApplication.sDataKeeper.get("guest_token", ""), queryParam)
                .compose(RxSchedulers.<ResponseEntity<List<CarBusinessMsgBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<CarBusinessMsgBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CarBusinessMsgBean>> result) {
                        // 车商圈动态页码
                        current_page = result.getCurrent_page();
                        total_page = result.getTotal_page();
                        // 获取集合
                        List<CarBusinessMsgBean> msglistbeans = result.getData();
                        // 集合中取值
                        for (CarBusinessMsgBean msgBean : msglistbeans) {
                            carBusinessMsgBeanList.add(msgBean);
                        }
                        // 关闭UI
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        //  刷新数据
                        initViewCarcircleMsg();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * 初始化热门商圈数据
     */
    private void initViewHotCarcircle() {
        // Indexes 0 to 3 are read directly, so the views are filled only when the list has at
        // least four entries. The click handlers in onClick rely on the same four positions, so
        // they are set only then.
        if (carBusinessHotList != null && carBusinessHotList.size() >= 4) {
            loadImage(carBusinessHotList.get(0).getThumbnail(), civOne);
            tvProvinceOne.setText(carBusinessHotList.get(0).getName());
            loadImage(carBusinessHotList.get(1).getThumbnail(), civTwo);
            tvProvinceTwo.setText(carBusinessHotList.get(1).getName());
            loadImage(carBusinessHotList.get(2).getThumbnail(), civThird);
            tvProvinceThird.setText(carBusinessHotList.get(2).getName());
            loadImage(carBusinessHotList.get(3).getThumbnail(), civFourth);
            tvProvinceFourth.setText(carBusinessHotList.get(3).getName());
            civOne.setOnClickListener(CarBusinessActivity.this);
            civTwo.setOnClickListener(CarBusinessActivity.this);
            civThird.setOnClickListener(CarBusinessActivity.this);
            civFourth.setOnClickListener(CarBusinessActivity.this);
        }
        // 刷新控件
        refreshLayoutCarBusiness.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                carBusinessMsgBeanList.clear(); // 清空数据
                queryParam.put(START, STARTPAGE);
                queryParam.put(PRE_COUNT, PRE_COUNT_NUM);
                // Set just before the request so that initDataCarcircleMsg skips the loading
                // dialog for pull-to-refresh.
                isRef = true;
                initDataCarcircleMsg();
                // The refresh indicator is finished after a 10 ms delay, without waiting for the
                // request to return.
                refreshLayoutCarBusiness.finishRefresh(10);
            }
        });
        refreshLayoutCarBusiness.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests another page only while current_page is below total_page; e.g. page 3
                // of 3 sends nothing and only ends the load-more indicator.
                if (current_page < total_page) {
                    queryParam.put(START, current_page+1); // 当前页码加1
                    isRef = true;
                    initDataCarcircleMsg();
                }
                // Called on both branches so the indicator always stops, 1000 ms later.
                refreshLayoutCarBusiness.finishLoadmore(1000);
            }
        });
    }

    /**
     * 加载图片
     */
    private void loadImage(String thumbnail, CircleImageView circleImageView) {
        // A null or empty thumbnail leaves the view's current image in place.
        if (StringUtils.isNotEmpty(thumbnail))
            Glide.with(CarBusinessActivity.this).load(thumbnail).into(circleImageView);
    }

    /**
     * 初始化车商圈权限
     */
    private void initViewCarcircleRule() {
        // A null permission bean leaves the button as it is; a publish value of 1 is the only one
        // that shows it.
        if (carBusinessRuleBean != null) {
            // 商圈权限
            if (1 == carBusinessRuleBean.getPublish()) {
                headerRightImage.setVisibility(View.VISIBLE);
            } else { // 无权限
                headerRightImage.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 初始化车商圈动态数据
     */
    private void initViewCarcircleMsg() {
        if (carBusinessMsgBeanList != null) {
            // 集合初始化
            rvTalkAbout.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    // 禁止滑动
                    return false;
                }
            });
            //  创建适配器可用于更新适配器数据
            if (carBusinessAdapter == null) {
                carBusinessAdapter = new CarBusinessAdapter(CarBusinessActivity.this, carBusinessMsgBeanList, CarBusinessActivity.this);
            }
            rvTalkAbout.setAdapter(carBusinessAdapter);
        }
    }

    /**
     * 发帖
     */
    @OnClick(R.id.header_right_img2)
    void postMessage() {
        Intent postMessageIntent = new Intent(getApplicationContext(), PostMessageActivity.class);
        // The posting screen's result comes back under REQUEST_RELEASE and reloads the list for
        // the region id it returns.
        startActivityForResult(postMessageIntent, REQUEST_RELEASE);
    }

    /**
     * 进入车商圈
     */
    @OnClick(R.id.tv_more)
    void moreCarcircle() {
        Intent moreIntent = new Intent(getApplicationContext(), CarBusinessAllCarcircleActivity.class);
        // The region list screen returns the selected region id under REQUEST_MORE.
        startActivityForResult(moreIntent, REQUEST_MORE);
    }

    /**
     * 点击列表获取父容器传递过来值
     * 点击车商圈分类查询数据
     * 点击进入列表查询并显示数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Both cases read an int under carciraleid, and
        // Bundle.getInt gives 0 if that key is missing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 更多车商圈的ID
                case REQUEST_MORE:
                    carBusinessMsgBeanList.clear(); // 清空数据
                    firstQuery = false;
                    Bundle bundle = data.getExtras();
                    // 判断是否有经纬度,如果有经纬度信息则删除
                    if (queryParam.get(LAT) != null) {
                        queryParam.remove(LAT);
                        queryParam.remove(LNG);
                    }
                    queryParam.put(REGION_ID, bundle.getInt(CARCIRALEID));
                    // 数据更新
                    queryParam.put(START, STARTPAGE);
                    initDataCarcircleMsg();
                    break;
                case REQUEST_RELEASE:
                    carBusinessMsgBeanList.clear(); // 清空数据
                    firstQuery = false;
                    Bundle carcirlceIdbundle = data.getExtras();
                    // 判断是否有经纬度,如果有经纬度信息则删除
                    if (queryParam.get(LAT) != null) {
                        queryParam.remove(LAT);
                        queryParam.remove(LNG);
                    }
                    // 数据更新
                    queryParam.put(START, STARTPAGE);
                    queryParam.put(REGION_ID, carcirlceIdbundle.getInt(CARCIRALEID));
                    initDataCarcircleMsg();
                    break;
            }
        }
    }

    /**
     * 关闭定位
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationUtil != null)
            locationUtil.clearLocation();
    }

    /**
     * 热门商圈切换及网络请求
     */
    @Override
    public void onClick(View view) {
        // These listeners are set only when the hot list has four or more entries, so indexes 0 to
        // 3 exist here.
        firstQuery = false;
        // Choosing a region drops the location filter, so region_id alone selects the posts.
        if (queryParam.get("lat") != null) {
            queryParam.remove("lat");
            queryParam.remove("lng");
        }
        switch (view.getId()) {
            case R.id.civ_one:
                queryParam.put(REGION_ID, carBusinessHotList.get(0).getId());
                break;
            case R.id.civ_two:
                queryParam.put(REGION_ID, carBusinessHotList.get(1).getId());
                break;
            case R.id.civ_third:
                queryParam.put(REGION_ID, carBusinessHotList.get(2).getId());
                break;
            case R.id.civ_fourth:
                queryParam.put(REGION_ID, carBusinessHotList.get(3).getId());
                break;
        }
        // Every tap goes back to page 1 before reloading.
        queryParam.put(START, STARTPAGE);
        // 清空集合,重新添加,重新更新数据
        carBusinessMsgBeanList.clear();
        initDataCarcircleMsg();
    }


    /**
     * 弹出删除弹窗
     *
     * @param id 要删除的动态ID
     */
    @Override
    public void clickDeleteCallBack(int id) {
        deleteCarBusinessId = id;
        // Button 0 is 确定 and button 1 is 取消; the string tag lets onButtonClicked recognise this
        // dialog.
        showAlertDialog("提示",CARBUSINESSDELETEMSG,new String[]{"确定","取消"},true,true,CARBUSINESSDELETEMSGSTRING);
    }

    /**
     * 删除车商圈动态
     * @param dialog
     * @param position
     * @param tag
     */
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // Only the first button of the delete dialog sends the request; any other button, or any
        // other dialog, just closes.
        if (position==0 && tag.equals("carbusinessdeletemsgstring?")){
            mLoading.show();
            // Cleared first, so that only the stored post id and status 1 are sent.
            deleteParam.clear();
            deleteParam.put(DELETEID,deleteCarBusinessId);
            deleteParam.put(DELETESTATUS,1);
            // The delete call runs after the guest token check because it sends guest_token.
            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    RetrofitClient.getShoppingApi()
                            .deleteCarBusinessMsg(MyApplication.sDataKeeper.get("guest_token", ""), deleteParam)
                            .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                            .subscribe(new ResponseObserve<String>() {
                                @Override
                                public void onSuccess(ResponseEntity<String> result) {
                                    ToastUtil.showShort(getApplicationContext(), DELETEMSG);
                                    if (mLoading.isShowing())
                                        mLoading.dismiss();
                                    firstQuery = false;
                                    // After a deletion the list reloads from page 1 with the
                                    // current filter, region or location, unchanged.
                                    queryParam.put(START,STARTPAGE); // 重新网络请求数据
                                    carBusinessMsgBeanList.clear();
                                    initDataCarcircleMsg();
                                }

                                @Override
                                public void onFail(Throwable e) {
                                    if (mLoading.isShowing())
                                        mLoading.dismiss();
                                    ExceptionHandle.handleException(e);
                                }
                            });
                }
            });
            // The dialog closes at once; the loading dialog shown above stays up until the delete
            // request finishes.
            dialog.dismiss();
        }else {
            dialog.dismiss();
        }
    }
}
