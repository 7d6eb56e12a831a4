/*
 * Builds a car order form for a live room. On start it reads the car, live-room and anchor ids
 * from the launching intent and prefills name and phone from the current user. It then fetches the
 * car's pickup-store list and, once that call ends either way, the insurance options. Choosing a
 * pickup city in another screen returns a store id. That id's entry in the fetched list supplies
 * the colors, required costs, earnest fee, deduction and price, which feed the displayed total.
 * Submitting checks the form, posts the order with the user's access token, and opens the
 * payment-method screen with the new order id and earnest fee.
 */
package com.zenralin.app.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.NumberUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.live.ColorBean;
import com.zenralin.app.entities.live.CreateOrderBean;
import com.zenralin.app.entities.live.LiveRoomInsuranceBean;
import com.zenralin.app.entities.live.SelectBuyCarCityBean;
import com.zenralin.app.ui.live.dialog.DealerCostDialog;
import com.zenralin.app.ui.live.dialog.DealerInsuranceDialog;
import com.zenralin.app.ui.live.dialog.LiveCarColorDialog;
import com.zenralin.app.ui.shop.activity.ScSelectApplyMethod;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LiveRoomOrderActivity extends BaseActivity {
    @BindView(R.id.tv_earnest_fee)
    TextView tvEarnestFee;
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.select_buy_car_city)
    TextView selectCarCity;
    @BindView(R.id.tv_color_select)
    TextView tvColorSelect;
    @BindView(R.id.tv_must_cost)
    TextView tvMustCost;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * Stays 0 until a city result arrives. Every click-handler guard treats a value of 0 or less
     * as meaning no pickup city has been chosen yet.
     */
    private int store_id; //提车id
    /**
     * Response of the city-list request. Its list is searched by store id in the color, cost and
     * result handlers, and the whole object is passed to the city picker as a serializable extra.
     */
    private SelectBuyCarCityBean mData;
    private String selectColor;//汽车颜色
    /**
     * Set by ryCost from the store entry whose id matches store_id and handed to the cost dialog.
     * onActivityResult uses a local variable of the same name instead of this field.
     */
    private SelectBuyCarCityBean.ListBean.MustCostBean mustCostBean;//必要费用
    private String from = "";
    private int live_id;//直播间id
    /**
     * Filled by getInsurance and passed to the insurance dialog. It is cleared and refilled only
     * when a response holds at least one item.
     */
    private List<LiveRoomInsuranceBean> insuranceList = new ArrayList<>();//保险信息预览
    /**
     * Premium that goes into the total. It starts as the sum of the default category prices and is
     * replaced by whatever value the insurance dialog returns.
     */
    private double insurance; //保险金额
    private List<ColorBean> colorList = new ArrayList<>();
    private int car_id;
    private int anchor_id;//主播id
    /**
     * Total shown in tvAll is earnest_fee - deduction + mustCost + insurance + carPrice. For
     * example, 5000 - 2000 + 12000 + 3950 + 158000 gives 176950.
     */
    private double mustCost;//必要费用总额
    private double earnest_fee;
    private double deduction;
    /**
     * Nude price converted out of units of ten thousand (tvPrice shows it with a "万" suffix). For
     * example, 15.8 becomes 158000.
     */
    private double carPrice;
    /**
     * Used both as the request code when starting the city picker and as the result code that
     * onActivityResult matches.
     */
    private int CITY_REPONSE_CODE = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveroom_order;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("订单");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each id is read only if present, so a missing extra leaves its field at 0. A live_id of
        // 0 is later left out of the order entirely.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("car_id")) {
                car_id = bundle.getInt("car_id");
            }
            if (bundle.containsKey(LiveConstantName.LIVE_ID)) {
                live_id = bundle.getInt(LiveConstantName.LIVE_ID);
            }
            if (bundle.containsKey("anchor_id")) {
                anchor_id = bundle.getInt("anchor_id");
            }
        }
        // Prefills the form from the logged-in user, preferring first name over nickname. With no
        // current user, both fields keep their layout contents.
        UserInfo loginBean = CurrentUserManager.getCurrentUser();
        if (loginBean != null) {
            if (StringUtils.isNotEmpty(loginBean.getUser().getFirst_name())) {
                etName.setText(loginBean.getUser().getFirst_name());
            } else {
                etName.setText(loginBean.getUser().getNickname());
            }
            etPhone.setText(loginBean.getUser().getCellphone());
        }
        getNetData();
    }

    /**
     * Shows the loading dialog and, once the guest token check succeeds, requests the pickup-store
     * list for car_id. Both success and failure continue into getInsurance, which is the only
     * place this dialog is dismissed. The two requests therefore run one after the other under a
     * single loading dialog.
     */
    private void getNetData() {
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {

                RetrofitClient.getLiveApi().getCityList(car_id, MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<SelectBuyCarCityBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<SelectBuyCarCityBean> response) {
                                SelectBuyCarCityBean selectBuyCarCityBean = response.getData();
                                // A null payload leaves mData and the header views unchanged, but
                                // insurance is still fetched.
                                if (selectBuyCarCityBean != null) {
                                    mData = selectBuyCarCityBean;
                                    tvCarName.setText(mData.getCar_name_prefix());
                                    tvCarType.setText(mData.getCar_name());
                                    Glide.with(LiveRoomOrderActivity.this).load(selectBuyCarCityBean.getThumbnail()).into(ivLogo);
                                }
                                getInsurance();
                            }

                            @Override
                            public void onFail(Throwable error) {
                                ExceptionHandle.handleException(error);
                                getInsurance();
                            }
                        });
            }

        });

    }


    /**
     * Requests insurance items with the guest token and dismisses the loading dialog on either
     * outcome, checking isShowing first.
     */
    private void getInsurance() {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getLiveApi().getLiveRoomInsurance(MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<List<LiveRoomInsuranceBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<LiveRoomInsuranceBean>> response) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                List<LiveRoomInsuranceBean> list = response.getData();

                                if (list != null && list.size() > 0) {
                                    insuranceList.clear();
                                    insuranceList.addAll(list);
                                    // The default premium is the first category's price of each
                                    // item, e.g. "950" and "3000" give 3950.0; an item without
                                    // categories adds nothing. A null or empty list leaves
                                    // insurance at its previous value (0 at first) and the label
                                    // untouched.
                                    double money = 0;
                                    for (int i = 0; i < insuranceList.size(); i++) {
                                        if (insuranceList.get(i).getCategories().size() > 0) {
                                            money += Double.valueOf(insuranceList.get(i).getCategories().get(0).getPrice());
                                        }
                                    }
                                    tvInsurance.setText("¥" + money);
                                    insurance = money;
                                }
                            }

                            @Override
                            public void onFail(Throwable error) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                ExceptionHandle.handleException(error);
                            }
                        });

            }

        });
    }

    @OnClick(R.id.ry_color)
    void ryColor() {
        // Rebuilds colorList from the colors of the store entry matching store_id, each marked
        // unselected, then opens the color dialog. The chosen string becomes selectColor, which
        // btnCommit requires. It also replaces the color count that onActivityResult wrote into
        // tvColorSelect.
        if (store_id > 0) {
            List<SelectBuyCarCityBean.ListBean> arr = mData.getList();
            for (int i = 0; i < arr.size(); i++) {
                if (store_id == arr.get(i).getStore_id()) {
                    // Clearing happens only on a match, so if no entry matches store_id, the
                    // dialog shows whatever colorList already held.
                    colorList.clear();
                    List<String> strClolor = arr.get(i).getColor();
                    for (int j = 0; j < strClolor.size(); j++) {
                        colorList.add(new ColorBean(strClolor.get(j), false));
                    }
                }
            }
            LiveCarColorDialog liveCarColorDialog = new LiveCarColorDialog(this, colorList,
                    new LiveCarColorDialog.ButtonClick() {
                        @Override
                        public void setBtnClickCallback(String string) {
                            selectColor = string;
                            tvColorSelect.setText(selectColor);
                        }
                    });
            liveCarColorDialog.show();

        } else {
            ToastUtil.show(this, "请先选择提车城市");
        }
    }

    @OnClick(R.id.ry_cost)
    void ryCost() {
        // Finds the must-cost breakdown of the matching store for the dealer cost dialog. If no
        // entry matches, the previously stored mustCostBean (null at first) is passed instead.
        if (store_id > 0) {
            List<SelectBuyCarCityBean.ListBean> arr = mData.getList();
            for (int i = 0; i < arr.size(); i++) {
                if (store_id == arr.get(i).getStore_id()) {
                    mustCostBean = arr.get(i).getMust_cost();
                }
            }
            DealerCostDialog dealerCostDialog = new DealerCostDialog(this, mustCostBean);
            dealerCostDialog.show();
        } else {
            ToastUtil.show(this, "请先选择提车城市");
        }
    }

    @OnClick(R.id.rl_dealer)
    void selectBuyCarCity() {
        // The picker receives the fetched store list. Its answer is handled in onActivityResult,
        // keyed on CITY_REPONSE_CODE.
        Intent intent = new Intent(this, SelectBuyCarCityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("city_bean", mData);
        intent.putExtras(bundle);
        startActivityForResult(intent, CITY_REPONSE_CODE);
    }

    /**
     * 保险信息
     */
    @OnClick(R.id.ry_insurance)
    void ryInsurance() {
        // The dialog returns a new premium. The callback stores it and recomputes tvAll with the
        // same formula as onActivityResult, so the total is right whichever step happens first.
        // Before a city is chosen, every other term is 0 and the total equals the premium alone.
        if (insuranceList != null && insuranceList.size() > 0) {
            DealerInsuranceDialog dealerInsuranceDialog = new DealerInsuranceDialog(this, insuranceList, new DealerInsuranceDialog.OnBtnOkClickListener() {
                @Override
                public void setBtnOnClick(double newPrice) {
                    insurance = newPrice;
                    tvInsurance.setText("¥" + NumberUtil.doubleFormate(insurance));
                    tvAll.setText("¥" + NumberUtil.doubleFormate(earnest_fee - deduction + mustCost + insurance + carPrice));
                }
            });
            dealerInsuranceDialog.show();
        } else {
            ToastUtil.show(this, "未获取到保险信息");
        }
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.btn_commit)
    void btnCommit() {
        // Checks run in a fixed order: store, color, name, then phone. Only the first failure is
        // toasted. Name and phone are trimmed, so whitespace-only input fails. Submission waits
        // for the success callback of HttpUtil.judgeToken.
        if (store_id <= 0) {
            ToastUtil.show(this, "请选择提车城市");
        } else if (!StringUtils.isNotEmpty(selectColor)) {
            ToastUtil.show(this, "请选择汽车颜色");
        } else if (!StringUtils.isNotEmpty(etName.getText().toString().trim())) {
            ToastUtil.show(this, "请输入姓名");
        } else if (!StringUtils.isNotEmpty(etPhone.getText().toString().trim())) {
            ToastUtil.show(this, "请输入电话");
        } else {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    submitOrderInfo();
                }
            });
        }
    }

    /**
     * Sends the order as form parameters with the current user's access token, not the guest token
     * used for loading.
     */
    private void submitOrderInfo() {
        RequestParam param = new RequestParam();
        // Only a positive live_id is sent. The other ids are always sent, including an anchor_id
        // of 0 when the intent carried none.
        if (live_id > 0) {
            param.append("live_id", live_id + "");
        }
        param.append("store_id", store_id + "");
        param.append("anchor_id", anchor_id + "");
        param.append("car_id", car_id + "");
        param.append("color", selectColor);
        param.append("name", etName.getText().toString().trim());
        param.append("cellphone", etPhone.getText().toString().trim());
        mLoading.show();
        RetrofitClient.getLiveApi().commitOrder(param.toHashMap()
                , CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<CreateOrderBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<CreateOrderBean> response) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        // The payment screen gets pay_id 0, the returned order id, and the earnest
                        // fee as a string (5000.0 becomes "5000.0"). This activity stays open
                        // underneath.
                        if (response != null) {
                            Intent in24 = new Intent(LiveRoomOrderActivity.this, ScSelectApplyMethod.class);
                            in24.putExtra("source_class", LiveConstantName.LIVEROOMORDERACTIVITY);
                            in24.putExtra("pay_id", 0);
                            in24.putExtra("order_id", response.getData().getOrder_id());
                            in24.putExtra("price",""+earnest_fee);
                            startActivity(in24);
                        }
                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        ExceptionHandle.handleException(error);

                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode only, so the city screen has to return CITY_REPONSE_CODE along
        // with "store_id" and "city" extras.
        if (resultCode == CITY_REPONSE_CODE) {
            store_id = data.getIntExtra("store_id", 0);
            selectCarCity.setText(data.getStringExtra("city"));

            List<SelectBuyCarCityBean.ListBean> arr = mData.getList();
            for (int i = 0; i < arr.size(); i++) {
                if (arr.get(i).getStore_id() == store_id) {
                    List<String> mList = arr.get(i).getColor();
                    // The color label shows a count such as "3种颜色" until a specific color is
                    // picked in ryColor.
                    tvColorSelect.setText(mList.size() + "种颜色");
                    SelectBuyCarCityBean.ListBean.MustCostBean  mustCostBean = arr.get(i).getMust_cost();
                    // Required cost is the sum of four parts. For example, 950 + 13500 + 500 + 360
                    // gives 15310.
                    mustCost = mustCostBean.getForce_insurance() + mustCostBean.getPurchase_tax() + mustCostBean.getSetup_fee() + mustCostBean.getUse_tax();
                    tvMustCost.setText("¥" + NumberUtil.doubleFormate(mustCost));
                    earnest_fee = arr.get(i).getEarnest_fee();
                    deduction = arr.get(i).getDeduction();
                    tvEarnestFee.setText("¥" + NumberUtil.doubleFormate(earnest_fee));
                    tvDeduction.setText("¥" + NumberUtil.doubleFormate(deduction));
                    carPrice = arr.get(i).getNude_price() * 10000;
                    // Uses the current insurance value, so a premium chosen earlier is kept when
                    // the city changes.
                    tvAll.setText("¥" + NumberUtil.doubleFormate(earnest_fee - deduction + mustCost + insurance + carPrice));
                    // tvBottom shows only the earnest fee, the same amount later passed to the
                    // payment screen as price.
                    tvBottom.setText("" + NumberUtil.doubleFormate(earnest_fee));
                    tvPrice.setText(NumberUtil.doubleFormate(arr.get(i).getNude_price())+"万");
                }
            }
        }
    }
}
