/*
 * Lets the user pick a pickup store in two steps, first a province and then a city, from a
 * SelectBuyCarCityBean passed in the Intent extras. list holds every entry and provinceList the
 * distinct province names taken from them. cityList holds the entries for the chosen province; the
 * adapters wrap these lists, so each list is changed in place and its adapter then notified.
 * rlProvince and rlCity are toggled so only one panel is visible at a time. Choosing a city shows
 * its store details, and confirm returns the city name and store id to the caller.
 */
package com.zenralin.app.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zenralin.app.entities.live.SelectBuyCarCityBean;
import com.zenralin.app.ui.common.widget.SmallWaveSideBar;
import com.zenralin.app.ui.live.adapter.CityAdapter;
import com.zenralin.app.ui.live.adapter.ProvinceAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class SelectBuyCarCityActivity extends BaseActivity {


    @BindView(R.id.recyeler_province)
    RecyclerView recyelerProvince;
    @BindView(R.id.rl_province)
    RelativeLayout rlProvince;
    @BindView(R.id.recyeler_city)
    RecyclerView recyelerCity;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.province_side_bar)
    SmallWaveSideBar provinceSideBar;
    @BindView(R.id.city_arrow_side_bar)
    SmallWaveSideBar cityArrowSideBar;
    @BindView(R.id.tv_dealer)
    TextView tvDealer;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_dealer_address)
    TextView tvDealerAddress;
    @BindView(R.id.earnest_fee)
    TextView tvEarnestFee;
    @BindView(R.id.tv_province)
    TextView tvPro;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    private ProvinceAdapter proAdapter;
    private CityAdapter cityAdapter;
    private SelectBuyCarCityBean cityBean;
    /**
     * Every entry from the bean, used as the source when filtering by province.
     */
    private List<SelectBuyCarCityBean.ListBean> list = new ArrayList<>();
    /**
     * Entries belonging to the currently chosen province; this is the list the city adapter
     * displays.
     */
    private List<SelectBuyCarCityBean.ListBean> cityList = new ArrayList<>();
    /**
     * Distinct province names; a HashSet removes duplicates, so their order follows the set's
     * iteration rather than the order in the response.
     */
    private List<String> provinceList = new ArrayList<>();

    private int car_id;
    /**
     * Name of the chosen city; it starts empty, and btnConfirm refuses to finish until a city
     * click sets it.
     */
    private String city = "";
    /**
     * Result code passed to setResult, so the caller receives 2 as its result code.
     */
    private int CITY_REPONSE_CODE = 2;
    private int store_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_buy_car_city;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("选择城市");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("city_bean")) {
            cityBean = (SelectBuyCarCityBean) bundle.getSerializable("city_bean");
            if (cityBean != null) {
                List<SelectBuyCarCityBean.ListBean> dataList = cityBean.getList();
                if (dataList != null && dataList.size() > 0) {
                    list.clear();
                    list.addAll(dataList);

                    provinceList.clear();
                    // Collapses repeated province names, for example entries with provinces A, B,
                    // A produce two province rows.
                    Set<String> proSet = new HashSet<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        proSet.add(dataList.get(i).getF_level_name());
                    }

                    Iterator<String> iterator = proSet.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        provinceList.add(next);
                    }

                    cityList.clear();
                }
            }
        }
        // Called after the lists are filled, so the adapters are built over populated data and
        // need no notify here.
        initView();
    }

    /**
     * The province click rebuilds cityList and switches to the city panel; the city click records
     * the chosen store and shows its details.
     */
    private void initView() {
        recyelerProvince.setLayoutManager(new LinearLayoutManager(this));
        proAdapter = new ProvinceAdapter(this, provinceList, new ProvinceAdapter.ProItemOnClickListener() {
            @Override
            public void setOnItemClick(int position) {
                String itemPro = provinceList.get(position);
                cityList.clear();
                // Keeps only entries whose province matches the tapped name exactly, for example
                // two entries under A give a two-row city list.
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).getF_level_name().equals(itemPro)){
                        cityList.add(list.get(i));
                    }
                }
                tvPro.setText(provinceList.get(position));
                // cityAdapter is assigned further down in initView, but it exists by the time any
                // click can arrive.
                cityAdapter.notifyDataSetChanged();
                rlProvince.setVisibility(View.GONE);
                rlCity.setVisibility(View.VISIBLE);
            }
        });
        recyelerProvince.setAdapter(proAdapter);

        recyelerCity.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(this, cityList, new CityAdapter.CityItemOnClickListener() {
            @Override
            public void setOnItemClick(int position) {
                SelectBuyCarCityBean.ListBean selectBean = cityList.get(position);
                tvDealer.setText(selectBean.getStore_name());
                tvDealerAddress.setText(selectBean.getStore_address());
                // For example a nude_price of 12.8 shows as "12.8万"; the fee line joins the
                // earnest fee and the deduction with fixed words.
                tvCarPrice.setText(selectBean.getNude_price() + "万");
                tvEarnestFee.setText("交" + selectBean.getEarnest_fee() + "抵扣" + selectBean.getDeduction());
                llSelect.setVisibility(View.VISIBLE);
                rlCity.setVisibility(View.GONE);
                // city and store_id are the values that btnConfirm returns.
                city = cityList.get(position).getS_level_name();
                store_id = cityList.get(position).getStore_id();
                tvCity.setText(cityList.get(position).getS_level_name());
            }
        });
        recyelerCity.setAdapter(cityAdapter);
    }

    /**
     * Alternative loader: after the guest-token check it requests the city list for car_id with
     * the stored guest token (default ""). It then rebuilds list and provinceList exactly as
     * initParams does and notifies the province adapter; cityList is not touched.
     */
    private void getNetData() {
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getLiveApi()
                        .getCityList(car_id, MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<SelectBuyCarCityBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<SelectBuyCarCityBean> response) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                SelectBuyCarCityBean data = response.getData();
                                if (data != null) {
                                    List<SelectBuyCarCityBean.ListBean> dataList = data.getList();
                                    // An empty or missing list leaves the current provinces in
                                    // place.
                                    if (dataList != null && dataList.size() > 0) {
                                        list.clear();
                                        list.addAll(dataList);

                                        provinceList.clear();
                                        Set<String> proSet = new HashSet<>();
                                        for (int i = 0; i < dataList.size(); i++) {
                                            proSet.add(dataList.get(i).getF_level_name());
                                        }

                                        Iterator<String> iterator = proSet.iterator();
                                        while (iterator.hasNext()) {
                                            String next = iterator.next();
                                            provinceList.add(next);
                                        }

                                        proAdapter.notifyDataSetChanged();

                                    }
                                }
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
    }


    @OnClick(R.id.rl_btn_province)
    void showProvince() {
        rlCity.setVisibility(View.GONE);
        rlProvince.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_btn_city)
    void showCity() {
        rlCity.setVisibility(View.VISIBLE);
        rlProvince.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirm() {
        // isNotEmpty is false for both null and "", so confirming without a chosen city only shows
        // a toast.
        if (StringUtils.isNotEmpty(city)) {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("store_id",store_id);
            setResult(CITY_REPONSE_CODE, intent);
            finish();
        } else {
            ToastUtil.show(this, "请选择提车城市");
        }
    }
}
