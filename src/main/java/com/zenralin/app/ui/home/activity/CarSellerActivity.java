/*
 * Screen that lists dealers near the user's current location and lets the user narrow the list by
 * area and reorder it by a sort option, both picked from one drop-down popup. initParams sets up
 * the header, then calls initView to build the popup and list adapter, then initData to start
 * location. When a position arrives and the guest token check passes, the position is stored, the
 * filter options are fetched and the unfiltered list is loaded. The two filter bars fill the
 * shared selectorList and record in filterSelect which filter the popup is editing. The popup
 * callback writes the chosen value into filterMap and reloads the list with both filters.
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
import com.zenralin.app.adapter.store.storeList.DealerRecyclerViewAdapter;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.MerchantBean;
import com.zenralin.app.entities.home.BaseProvinceNameBean;
import com.zenralin.app.entities.home.CarMerchantSelectBean;
import com.zenralin.app.ui.LocationUtil;
import com.zenralin.app.ui.home.PopWinDownUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarSellerActivity extends BaseActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.id_tv_car_seller_area)
    TextView tvCarSellerArea;
    @BindView(R.id.id_tv_car_seller_sort)
    TextView tvCarSellerSort;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_have_data)
    RelativeLayout rvHaveData;

    /**
     * The adapter is built over this same list object, so new results are cleared and refilled
     * into it rather than assigned, or the adapter would keep showing the old list.
     */
    private List<MerchantBean> mDatas = new ArrayList<>();
    private DealerRecyclerViewAdapter adapter;
    /**
     * Handed to the popup at construction and refilled before every showing with either the area
     * or the sort options, so its contents follow whichever bar was tapped last.
     */
    private List<BaseProvinceNameBean> selectorList = new ArrayList<>();
    private PopWinDownUtil popWinDownUtil;
    private LocationUtil locationUtil;
    /**
     * Stays null until the first location callback, which sets it before any list request is sent
     * from initData.
     */
    private LatLng addressPosition;
    /**
     * Replaced as a whole by getSelectorList; until that response arrives the list is empty and
     * taps on the area bar open nothing.
     */
    private List<CarMerchantSelectBean.AreaBean> area = new ArrayList<>();//筛选条件数组
    private List<CarMerchantSelectBean.SortBean> sort = new ArrayList<>();
    /**
     * Seeded in initView with empty strings for "area" and "sort", so the popup callback can
     * always read both keys even when only one filter has been chosen.
     */
    private HashMap<String, String> filterMap = new HashMap<>();//筛选条件最终得到的数组
    /**
     * The popup callback compares this with FILTER_AREA; any other value is handled as a sort
     * choice.
     */
    private int filterSelect = 0;//表示点的是哪个条件
    private int FILTER_AREA = 0;
    private int FILTER_SORT = 1;
    @BindView(R.id.ll_adress)
    LinearLayout llAdress;
    @BindView(R.id.ll_none)
    LinearLayout llNone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_seller;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("经销商");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must run before initData because the location callback can reach getDealerList,
        // which uses the adapter that initView creates.
        initView();
        initData();
    }

    private void initData() {
        locationUtil = new LocationUtil(this, new LocationUtil.LoactionCallBack() {
            @Override
            public void onSucess(final LatLng myPosition) {
                // Both requests send guest_token, so they are made only after the token check
                // reports success.
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        addressPosition = myPosition;
                        getSelectorList();
                        // Empty region and sort strings request the unfiltered list; true shows
                        // the loading dialog.
                        getDealerList(addressPosition, "", "", true);
                    }
                });
            }
        });
    }

    private void getSelectorList() {
        RetrofitClient.getHomeApi().getMearchSelectorList(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<CarMerchantSelectBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<CarMerchantSelectBean> response) {
                        CarMerchantSelectBean data = response.getData();
                        // On a null payload the previous options are kept, so the filter bars keep
                        // their earlier behaviour.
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
        filterMap.put("area", "");
        filterMap.put("sort", "");

        // The popup is anchored to llTitle and reads its items from selectorList.
        popWinDownUtil = new PopWinDownUtil(this, llTitle, selectorList, new PopWinDownUtil.PopWindowCallBack() {
            @Override
            public void ItemCallBack(String name, String value) {
                popWinDownUtil.dissmiss();

                // Example: choosing an area stores its value; a later sort choice keeps that area
                // value, so the second request sends both filters.
                if (filterSelect == FILTER_AREA) {
                    filterMap.put("area", value);
                    tvCarSellerArea.setText(name);
                } else {
                    filterMap.put("sort", value);
                    tvCarSellerSort.setText(name);
                }
                getDealerList(addressPosition, filterMap.get("area"), filterMap.get("sort"), true);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Creates the adapter only once, so it stays bound to mDatas.
        if (adapter == null)
            adapter = new DealerRecyclerViewAdapter(this, mDatas);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @param myPositions 当前位置
     * @param region_id   地区id
     * @param sort        排序方式
     * @param isFilter    是否显示加载框
     */
    private void getDealerList(LatLng myPositions, String region_id, String sort, final boolean isFilter) {
        // A loading dialog shown here is dismissed in both the success and the failure callback.
        if (isFilter) {
            mLoading.show();
        }
        RetrofitClient.getHomeApi().getMerchantList(MyApplication.sDataKeeper.get("guest_token", ""), myPositions.latitude, myPositions.longitude
                , region_id, sort)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<MerchantBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<MerchantBean>> response) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }

                        List<MerchantBean> list = response.getData();
                        // A null or empty result shows the no-data panel and leaves mDatas
                        // unchanged; the old rows are only hidden with their panel.
                        if (list != null && list.size() > 0) {
                            mDatas.clear();
                            mDatas.addAll(list);
                            adapter.notifyDataSetChanged();
                            rlNoData.setVisibility(View.GONE);
                            rvHaveData.setVisibility(View.VISIBLE);
                        } else {
                            rlNoData.setVisibility(View.VISIBLE);
                            rvHaveData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        // A failed request is shown the same way as an empty result before the
                        // error is passed on.
                        rlNoData.setVisibility(View.VISIBLE);
                        rvHaveData.setVisibility(View.GONE);

                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates started in initData.
        locationUtil.clearLocation();
    }

    @OnClick(R.id.ll_adress)
    void llAddress() {
        filterSelect = FILTER_AREA;
        // Taps before the options arrive, or with no area options, do nothing.
        if (area != null && area.size() > 0) {
            selectorList.clear();
            for (int i = 0; i < area.size(); i++) {
                selectorList.add(new BaseProvinceNameBean(area.get(i).getName(), area.get(i).getValue()));
            }
            // refrshAdapter runs on both paths because an already open popup may still be showing
            // the other filter's items.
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
        filterSelect = FILTER_SORT;
        // Same flow as llAddress but for sort options, with filterSelect set so the popup callback
        // stores a sort value.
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
}
