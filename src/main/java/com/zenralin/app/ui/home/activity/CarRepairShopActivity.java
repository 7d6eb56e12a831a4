/*
 * Lists repair shops near the device's location and lets the user filter them by area and sort
 * order through a drop-down. initParams builds the drop-down and list in initView, then starts
 * location in initData. Once a position arrives and the guest token is checked, it loads the
 * unfiltered list and the filter options. Tapping the area or sort bar fills the shared
 * selectorList from the matching options and opens the drop-down. Picking an item stores its value
 * in filterMap and reloads the list with both stored filters, while filterSelect tells the
 * callback which key to write.
 */
package com.zenralin.app.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.zenralin.app.R;
import com.zenralin.app.adapter.store.storeList.RepairRecyclerViewAdapter;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.RepairBean;
import com.zenralin.app.entities.home.BaseProvinceNameBean;
import com.zenralin.app.entities.home.CarMerchantSelectBean;
import com.zenralin.app.ui.LocationUtil;
import com.zenralin.app.ui.home.PopWinDownUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarRepairShopActivity extends BaseActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_adress)
    LinearLayout llAdress;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_have_data)
    RelativeLayout rvHaveData;
    /**
     * Created once around mRepairList; the list is changed in place so this adapter sees new data.
     */
    private RepairRecyclerViewAdapter adapter;
    @BindView(R.id.id_tv_car_repari_shop_area)
    TextView tvCarRepariShopArea;
    @BindView(R.id.id_tv_car_repari_shop_sort)
    TextView tvCarRepariShopSort;
    //经纬度
    private LatLng addressPosition;
    /**
     * Kept so onDestroy can stop location updates.
     */
    private LocationUtil locationUtil;
    //列表数据
    private List<RepairBean> mRepairList = new ArrayList<>();
    //下拉框数据
    private List<BaseProvinceNameBean> selectorList = new ArrayList<>();
    /**
     * Area options from getFilter. They stay empty until that request succeeds, and until then
     * tapping the area bar does nothing.
     */
    private List<CarMerchantSelectBean.AreaBean> area = new ArrayList<>();
    /**
     * Sort options from getFilter, with the same empty-until-loaded rule as area.
     */
    private List<CarMerchantSelectBean.SortBean> sort = new ArrayList<>();
    //选择条件
    private HashMap<String, String> filterMap = new HashMap<>();
    //PoPWindow 工具类
    private PopWinDownUtil popWinDownUtil;
    /**
     * Records which bar opened the drop-down. Only FILTER_AREA is tested, so any other value is
     * handled as sort.
     */
    private int filterSelect = 0;
    private int FILTER_AREA = 0;
    private int FILTER_SORT = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_repair_shop;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("维修保养");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must run first so the adapter exists before any list response can arrive.
        initView();
        initData();
    }

    private void initData() {
        //获取经纬度
        locationUtil = new LocationUtil(this, new LocationUtil.LoactionCallBack() {
            @Override
            public void onSucess(LatLng myPosition) {
                // Stored so later filter reloads reuse the same position.
                addressPosition = myPosition;
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {

                    @Override
                    public void success() {
                        // The first load sends empty area and sort strings, and true so the
                        // loading dialog shows.
                        getServiceList(addressPosition, "", "", true);
                        //获取筛选内容
                        getFilter();
                    }
                });
            }
        });
    }

    /**
     * Replaces the area and sort option lists with the server's; a null payload leaves the
     * previous lists in place.
     */
    private void getFilter() {
        RetrofitClient.getHomeApi().getMearchRepairFilter(MyApplication.sDataKeeper.get("guest_token", "")).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<CarMerchantSelectBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<CarMerchantSelectBean> response) {
                        CarMerchantSelectBean data = response.getData();
                        if (data != null) {
                            area = data.getArea();
                            sort = data.getSort();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void initView() {
        // The drop-down is anchored under llTitle and shares selectorList, which the bar handlers
        // clear and refill before showing it.
        popWinDownUtil = new PopWinDownUtil(this, llTitle, selectorList, new PopWinDownUtil.PopWindowCallBack() {
            @Override
            public void ItemCallBack(String name, String values) {
                popWinDownUtil.dissmiss();
                // For example, if the user picks an area when no sort was ever chosen,
                // filterMap.get("sort") gives null, unlike the empty strings of the first load.
                // The drop-down only opens after getFilter succeeds, and getFilter only runs after
                // a position arrives, so addressPosition is set by the time this reload runs.
                if (filterSelect == FILTER_AREA) {
                    //获取地区过滤值
                    filterMap.put("area", values);
                    //设置地区名
                    tvCarRepariShopArea.setText(name);
                } else {
                    //获取排序值
                    filterMap.put("sort", values);
                    //设置排序名
                    tvCarRepariShopSort.setText(name);
                }
                //发送请求重新改变条件请求
                getServiceList(addressPosition, filterMap.get("area"), filterMap.get("sort"), true);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The null check keeps a single adapter even if initView runs again.
        if (adapter == null) {
            adapter = new RepairRecyclerViewAdapter(this, mRepairList);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * isFilter only decides whether the loading dialog is shown. The dialog is dismissed on either
     * outcome if it is showing, and myPositions must be non-null because its coordinates are read
     * directly.
     */
    private void getServiceList(LatLng myPositions, String area, String sort, boolean isFilter) {
        if (isFilter) {
            mLoading.show();
        }
        RetrofitClient.getHomeApi().getRepairList(MyApplication.sDataKeeper.get("guest_token", ""), myPositions.latitude, myPositions.longitude, area, sort)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<List<RepairBean>>() {
            @Override
            public void onSuccess(ResponseEntity<List<RepairBean>> response) {
                if (mLoading.isShowing()) {
                    mLoading.dismiss();
                }
                List<RepairBean> data = response.getData();
                // A null or empty result shows the no-data panel and hides the list without
                // clearing mRepairList.
                if (data != null && data.size() > 0) {
                    // Clearing and refilling, rather than reassigning, keeps the list object the
                    // adapter holds.
                    mRepairList.clear();
                    mRepairList.addAll(data);
                    adapter.notifyDataSetChanged();
                    rlNoData.setVisibility(View.GONE);
                    rvHaveData.setVisibility(View.VISIBLE);
                } else {
                    //数据为空
                    rlNoData.setVisibility(View.VISIBLE);
                    rvHaveData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (mLoading.isShowing()) {
                    mLoading.dismiss();
                }
                //请求失败
                rlNoData.setVisibility(View.VISIBLE);
                rvHaveData.setVisibility(View.GONE);
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    @OnClick(R.id.ll_adress)
    void llAddress() {
        // filterSelect is set even when there are no options, but with no options the drop-down
        // does not open.
        filterSelect = FILTER_AREA;
        if (area != null && area.size() > 0) {
            selectorList.clear();
            // For example, three area options rebuild selectorList with three name/value entries.
            for (int i = 0; i < area.size(); i++) {
                selectorList.add(new BaseProvinceNameBean(area.get(i).getName(), area.get(i).getValue()));
            }
            // If the drop-down is already open, for instance from the sort bar, only its contents
            // are swapped.
            if (popWinDownUtil.isShowing()) {
                popWinDownUtil.refrshAdapter(selectorList);
            } else {
                popWinDownUtil.show();
                popWinDownUtil.refrshAdapter(selectorList);
            }
        }
    }

    @OnClick(R.id.ll_none)
    void llNone() {
        // Same flow as llAddress, but using the sort options and FILTER_SORT.
        filterSelect = FILTER_SORT;
        if (sort != null && sort.size() > 0) {
            selectorList.clear();
            for (int i = 0; i < sort.size(); i++) {
                selectorList.add(new BaseProvinceNameBean(sort.get(i).getName(), sort.get(i).getValue()));
            }
            if (popWinDownUtil.isShowing()) {
                popWinDownUtil.refrshAdapter(selectorList);
            } else {
                popWinDownUtil.show();
                popWinDownUtil.refrshAdapter(selectorList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the location helper created in initData, which initParams always runs.
        locationUtil.clearLocation();
    }
}
