/*
 * Lets the user pick a place for a post, using the AMap search services. On open, LocationUtil
 * locates the device, a POI search runs within 1000 around that point, and the results fill the
 * list. Typing in the search box switches the list to AMap input tips for the typed text, and
 * emptying the box calls locationUtil.init() again. Both sources clear and refill the one list the
 * adapter holds, then notify the adapter. Tapping a row returns its name, latitude and longitude
 * with RESULT_OK. The no-address text instead returns RESULT_OK with no extras.
 */
package com.zenralin.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.ui.LocationUtil;
import com.zenralin.app.ui.home.adapter.CarBusinessPostMessagePositionAdapter;
import com.zenralin.app.ui.home.bean.CarBusinessPostMessagePositionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the search box's text watcher, the receiver of input-tip results and the adapter's
 * row-click listener.
 */
public class PostMessagePositionActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener,
        CarBusinessPostMessagePositionAdapter.ClickCallBackListener {

    @BindView(R.id.id_rv_car_business_post_message_position)
    RecyclerView carBussinessPostMessagePositionRv;
    @BindView(R.id.id_tv_car_business_post_message_position_where)
    AutoCompleteTextView carBussinessPostMessagePositionATv;
    @BindView(R.id.id_tv_car_business_post_message_position_no_address)
    TextView carBussinessPostMessagePositionNoAddressTv;
    private Context contextActivity;
    private Context contextApp;
    private LocationUtil locationUtil;
    private PoiSearch poiSearch;
    private PoiSearch.Query poiSearchQuery;
    /**
     * The one list instance shared with the adapter. It is never reassigned, only cleared and
     * refilled, so the adapter always reads the current results.
     */
    private List<CarBusinessPostMessagePositionBean> carBusinessPostMessagePositionList = new ArrayList<>();
    private CarBusinessPostMessagePositionAdapter carBusinessPostMessagePositionAdapter;
    public static final String POSITIONNAME = "positionName";
    /**
     * LAT and LNG are private, so a caller reading the result must use the literal keys "lat" and
     * "lng".
     */
    private static final String LAT = "lat";
    private static final String LNG = "lng";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_business_post_message_position;
    }

    @Override
    protected void initParams() {
        contextActivity = this;
        contextApp = contextActivity.getApplicationContext();

        setHeaderCenterText("所在位置");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderRightOnClick(false, "", false, R.drawable.car_business_post_pic, false, 0, (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }), null);

        initView();
    }

    private void initView() {
        carBussinessPostMessagePositionRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list reference, not a copy made here, so later clear/add calls
        // show up after notifyDataSetChanged.
        carBusinessPostMessagePositionAdapter = new CarBusinessPostMessagePositionAdapter(contextApp, carBusinessPostMessagePositionList, this);
        carBussinessPostMessagePositionRv.setAdapter(carBusinessPostMessagePositionAdapter);

        // 搜索功能
        carBussinessPostMessagePositionATv.addTextChangedListener(this);

        // Dismissed in the location callback, whether or not a position was obtained.
        mLoading.show();
        locationUtil = new LocationUtil(this, new LocationUtil.LoactionCallBack() {
            @Override
            public void onSucess(LatLng myPosition) {
                if (mLoading.isShowing()) mLoading.dismiss();
                // The query is built even when the position is null, but it is used only inside
                // the non-null branch. Results are narrowed by the search bound set below.
                poiSearchQuery = new PoiSearch.Query("", "", "");//第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
                // Only page 0 is requested, so the large page size is what lets one request return
                // the whole nearby set.
                poiSearchQuery.setPageSize(99999);//设置每页最多返回多少条poiitem
                poiSearchQuery.setPageNum(0);//设置查询页码
                // With no position, no search is started and the list keeps whatever it already
                // held.
                if (myPosition != null) {
                    poiSearch = new PoiSearch(contextApp, poiSearchQuery);
                    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResult poiResult, int i) {
                            // A null result leaves the previous list untouched.
                            if (poiResult == null) return;
                            // Clearing first makes the new results replace, rather than append to,
                            // the current ones.
                            carBusinessPostMessagePositionList.clear();
                            List<PoiItem> poiItems = poiResult.getPois();
                            // Each POI maps its title to the name and its snippet to the address
                            // line.
                            for (PoiItem poiItem : poiItems) {
                                CarBusinessPostMessagePositionBean carBusinessPostMessagePositionBean = new CarBusinessPostMessagePositionBean();
                                carBusinessPostMessagePositionBean.setLatLonPoint(poiItem.getLatLonPoint());
                                carBusinessPostMessagePositionBean.setAddressName(poiItem.getTitle());
                                carBusinessPostMessagePositionBean.setAddressAddress(poiItem.getSnippet());
                                carBusinessPostMessagePositionList.add(carBusinessPostMessagePositionBean);
                            }
                            carBusinessPostMessagePositionAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onPoiItemSearched(PoiItem poiItem, int i) {

                        }
                    });
                    // The center is the located point and the radius is 1000 meters.
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(myPosition.latitude, myPosition.longitude), 1000, true));//设置周边搜索的中心点以及半径
                    // Asynchronous: results arrive later in onPoiSearched.
                    poiSearch.searchPOIAsyn();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location work. The null check covers an onDestroy that runs before initView
        // created the helper.
        if (locationUtil != null) locationUtil.clearLocation();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is tested before trimming. Text of only spaces therefore takes the else
        // branch and sends an empty keyword.
        if (s.length() == 0) {
            locationUtil.init();
        } else {
            String newText = s.toString().trim();
            InputtipsQuery inputquery = new InputtipsQuery(newText, "");
            // Creates a new Inputtips request for each text change. Every successful reply
            // replaces the list.
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(contextApp, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Per the inline comment, 1000 is the success code. Any other code leaves the list as it
        // was.
        if (rCode == 1000) {// 正确返回
            carBusinessPostMessagePositionList.clear();
            for (Tip tip : tipList) {
                // Tips without a point are skipped because clickCallBack reads coordinates from
                // that point and would fail on null.
                if (tip.getPoint() == null) continue;
                CarBusinessPostMessagePositionBean carBusinessPostMessagePositionBean = new CarBusinessPostMessagePositionBean();
                carBusinessPostMessagePositionBean.setLatLonPoint(tip.getPoint());
                carBusinessPostMessagePositionBean.setAddressName(tip.getName());
                // For tips, the district fills the address line, where the POI path uses the
                // snippet.
                carBusinessPostMessagePositionBean.setAddressAddress(tip.getDistrict());
                carBusinessPostMessagePositionList.add(carBusinessPostMessagePositionBean);
            }
            carBusinessPostMessagePositionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickCallBack(int pos) {
        // Hides the soft keyboard opened by the search box before the screen closes.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(carBussinessPostMessagePositionATv.getWindowToken(), 0);
        Intent intent = new Intent();
        // For example, tapping row 0 returns the first bean's name, with its latitude and
        // longitude as doubles under "lat" and "lng".
        intent.putExtra(POSITIONNAME, carBusinessPostMessagePositionList.get(pos).getAddressName());
        intent.putExtra(LAT, carBusinessPostMessagePositionList.get(pos).getLatLonPoint().getLatitude());
        intent.putExtra(LNG, carBusinessPostMessagePositionList.get(pos).getLatLonPoint().getLongitude());
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.id_tv_car_business_post_message_position_no_address)
    void position() {
        // Finishes with RESULT_OK but no extras, so the caller finds no POSITIONNAME in the
        // result.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
