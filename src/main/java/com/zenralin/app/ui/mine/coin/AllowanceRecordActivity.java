/*
 * Shows the car-coin allowance records the server returns for the current user, one record per
 * car, and lets the user switch between cars and rename the car on screen. initParams sets up the
 * wave view and the record list, then getData fetches every record after a token check and renders
 * the first one. setSelectedCarView is the one place that copies a record into the header views
 * and into the shared list behind the adapter. The car names built from the records feed the
 * switch dialog, and a picked name is mapped back to its record by position. Renaming sends the
 * new name for currentCarId, so it applies to whichever record was last rendered.
 */
package com.zenralin.app.ui.mine.coin;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.adapter.Mine.coin.AllowanceRecordAdapter;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.NumberUtil;
import com.zenralin.app.common.utils.WaveHelper;
import com.zenralin.app.entities.mine.CoinRecoedBean;
import com.zenralin.app.ui.common.dialog.CarsSwtichDialog;
import com.zenralin.app.ui.common.widget.WaveView;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

public class AllowanceRecordActivity extends BaseActivity {

    @BindView(R.id.wv) WaveView wv;
    @BindView(R.id.tvGotMoney) TextView tvGotMoney;
    @BindView(R.id.tvTotalMoney) TextView tvTotalMoney;
    @BindView(R.id.tvCarName) TextView tvCarName;
    @BindView(R.id.tvCarPrice) TextView tvCarPrice;
    @BindView(R.id.tvCarAllownce) TextView tvCarAllownce;
    @BindView(R.id.rvRecordList) RecyclerView rvRecordList;
    @BindView(R.id.tvTerms) TextView tvTerms;
    /**
     * Records from the last successful fetch, kept in the same order as cars so that one position
     * selects the same car in both lists.
     */
    private List<CoinRecoedBean> recoedListBean = new ArrayList<>();
    private List<String> cars = new ArrayList<>();
    /**
     * The adapter keeps this exact list instance, so it must be refilled in place and never
     * reassigned.
     */
    private List<CoinRecoedBean.DetailBean> detailList = new ArrayList<>();
    private AllowanceRecordAdapter adapter;
    /**
     * Id of the record now on screen; updateCarName sends it as the target of the rename.
     */
    private int currentCarId;
    private WaveHelper waveHelper;
    /**
     * Same color as the second wave color set in initParams, so the circle border matches the
     * lighter wave.
     */
    private int mBorderColor = Color.parseColor("#80509CFA");
    private int mBorderWidth = 20;
    private boolean isChange = false;
    private int currentCarIndex;
    /**
     * Put in front of a new name after a successful rename; empty until a record has been shown.
     */
    private String car_name_prefix="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allowance_record;
    }

    @Override
    protected void initParams() {

        setHeaderCenterText("车币发放记录");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // onResume starts and onPause cancels the animation through this helper.
        waveHelper = new WaveHelper(wv);
        wv.setShapeType(WaveView.ShapeType.CIRCLE);
        wv.setWaveColor(Color.parseColor("#FF509CFA"), Color.parseColor("#80509CFA"));
        wv.setBorder(mBorderWidth, mBorderColor);
        wv.setAmplitudeRatio(0.05f);
        wv.setWaterLevelRatio(0.28f);

        // The adapter is built on detailList while it is still empty; rows appear once
        // setSelectedCarView fills it and notifies.
        adapter = new AllowanceRecordAdapter(this, detailList);
        rvRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvRecordList.setAdapter(adapter);
        // Turns off nested scrolling for the list, so it does not send scroll events to a
        // nested-scrolling parent.
        rvRecordList.setNestedScrollingEnabled(false);

        getData();
    }

    private void getData() {
        // The loading indicator is dismissed in both the success and the failure callback, and the
        // request only runs once judgeToken reports success.
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getMineApi().getCoinRecord(CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.<ResponseEntity<List<CoinRecoedBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<CoinRecoedBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<CoinRecoedBean>> response) {
                                mLoading.dismiss();

                                recoedListBean = response.getData();
                                // An empty list shows no record and adds no switch button.
                                if (recoedListBean.size() > 0) {
                                    // The first record is shown by default, which matches
                                    // currentCarIndex starting at 0.
                                    setSelectedCarView(recoedListBean.get(0));

                                    for (CoinRecoedBean recoedBean : recoedListBean) {
                                        cars.add(recoedBean.getCar_name());
                                    }

                                    // The switch button is only added when there are at least two
                                    // cars; with one record there is nothing to switch to.
                                    if (response.getData().size() >= 2) {
                                        setHeaderRightOnClick(true, "切换", false, 0, false, 0,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        openCarsSwtich();
                                                    }
                                                }, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                    }
                                                });
                                    }
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    /**
     * Amounts go through NumberUtil.doubleFormate, and the price gets a currency suffix. Terms
     * read granted over total, so 3 granted of 12 gives "期数3/12".
     */
    private void setSelectedCarView(CoinRecoedBean info) {
        currentCarId = info.getId();
        isChange = info.isIs_change();
        tvCarName.setText(info.getCar_name());
        car_name_prefix=info.getCar_name_prefix();
        tvGotMoney.setText(NumberUtil.doubleFormate(info.getGranted_amount()));
        tvCarPrice.setText(NumberUtil.doubleFormate(info.getNaked_fee()) + "元");
        tvCarAllownce.setText(NumberUtil.doubleFormate(info.getTotal_amount()));
        tvTotalMoney.setText("共赠送车币" + NumberUtil.doubleFormate(info.getTotal_amount()));
        tvTerms.setText("期数" + info.getGranted_term() + "/" + info.getTerms());
        // Clear, then addAll, then notify: the adapter reads this same list, so reassigning the
        // field would leave it showing the old rows.
        detailList.clear();
        detailList.addAll(info.getDetail());
        adapter.notifyDataSetChanged();
    }

    private void openCarsSwtich() {

        CarsSwtichDialog swtichDialog = new CarsSwtichDialog(this, cars, new CarsSwtichDialog.onClickCallBackListener() {
            @Override
            public void onClickedItem(String carName) {
                tvCarName.setText(carName);
                // indexOf returns the first position with that name, and that position picks the
                // record because cars and recoedListBean share their order. For example, with cars
                // ["A","B"], picking "B" gives 1 and shows the second record.
                currentCarIndex = cars.indexOf(carName);
                setSelectedCarView(recoedListBean.get(currentCarIndex));
            }
        });

        swtichDialog.show();

        // Marks the car now on screen as the selected entry in the dialog.
        swtichDialog.setSelectedItem(currentCarIndex);
    }

    /**
     * A tap on the car name opens the edit dialog seeded with the current prefix; committing a
     * name calls updateCarName.
     */
    @OnClick(R.id.tvCarName)
    void setCarName() {

        EditCarNameDialog editCarNameDialog = new EditCarNameDialog(this, car_name_prefix,new EditCarNameDialog.CommitListener() {
            @Override
            public void onClickCar(String carName) {
                updateCarName(carName);
            }
        });
        editCarNameDialog.show();
    }

    /**
     * Sends the bare name as the "name" parameter for currentCarId. On success only the label
     * changes, to prefix plus name; recoedListBean and cars keep the name from the fetch.
     */
    private void updateCarName(final String carName) {

        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {

                RequestParam param = new RequestParam();
                param.append("name", carName);

                RetrofitClient.getMineApi()
                        .changerCarName(currentCarId,CurrentUserManager.getCurrentUser().getAccess_token(),
                                param.toHashMap())
                        .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                        .subscribe(new ResponseObserve<String>() {
                            @Override
                            public void onSuccess(ResponseEntity<String> response) {

                                tvCarName.setText(car_name_prefix+carName);
                                mLoading.dismiss();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the wave animation while the screen is not in the foreground; onResume starts it
        // again.
        waveHelper.cancel();
    }


    @Override
    protected void onResume() {
        super.onResume();
        waveHelper.start();
    }
}
