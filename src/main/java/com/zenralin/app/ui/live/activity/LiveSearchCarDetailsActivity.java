/*
 * Shows the detail page for one car, identified by an int id from the launching Intent, and lists
 * its live entries beneath the header. The id is read first in initParams, and the token check
 * then triggers getNetData, which fetches the car detail and hands it to setData. setData fills
 * the header views and refills liveList, which the adapter holds by reference. Tapping the
 * configuration row opens CarConfigurationActivity for the same id.
 */
package com.zenralin.app.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.live.LiveSearchCarDetailBean;
import com.zenralin.app.ui.home.merchant.CarConfigurationActivity;
import com.zenralin.app.ui.live.adapter.LiveCarDetailsAdapter;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchCarDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_car_preview)
    ImageView ivCarPreview;
    @BindView(R.id.tv_preview_count)
    TextView tvPreviewCount;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Backing list handed to the adapter at construction, so it is changed in place with
     * clear/addAll rather than replaced, and then the adapter is notified.
     */
    private List<LiveSearchCarDetailBean.LiveBean> liveList = new ArrayList<>();
    private LiveCarDetailsAdapter adapter;
    /**
     * Stays 0 when the extra is missing; 0 then blocks both the fetch and the configuration click.
     */
    private int car_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_search_car_details;
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(LiveConstantName.LIVE_CAR_ID)) {
            car_id = bundle.getInt(LiveConstantName.LIVE_CAR_ID);
        }

        // The detail request runs only inside the token callback, and only for a positive id;
        // without an id the page stays on its empty layout.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                if (car_id > 0) {
                    getNetData();
                }
            }
        });
        setHeaderCenterText("车辆详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built once and wraps liveList, so later data arrives by mutating that
        // list.
        if (adapter == null) {
            adapter = new LiveCarDetailsAdapter(LiveSearchCarDetailsActivity.this, liveList);
        }
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);
    }

    /**
     * Shows the loading dialog, requests the detail with the current user's access token, and
     * switches threads through applySchedulers; both callbacks dismiss the dialog before acting on
     * the result.
     */
    private void getNetData() {
        mLoading.show();
        RetrofitClient.getLiveApi()
                .getCarDetail(car_id, CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<LiveSearchCarDetailBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<LiveSearchCarDetailBean> response) {
                        if(mLoading.isShowing())
                            mLoading.dismiss();
                        LiveSearchCarDetailBean data = response.getData();
                        // A response without data leaves the page unchanged.
                        if (data != null) {
                            setData(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(mLoading.isShowing())
                            mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * The preview shows the first gallery image and the gallery size, for example 3 images gives
     * "3张图片". The price reads min_price with a prefix and suffix, for example 12.5 gives "¥
     * 12.5万起".
     */
    private void setData(LiveSearchCarDetailBean data) {
        if (data.getGallery() != null && data.getGallery().size() > 0) {
            Glide.with(LiveSearchCarDetailsActivity.this).load(data.getGallery().get(0)).into(ivCarPreview);
            tvPreviewCount.setText(data.getGallery().size() + "张图片");
        }
        tvCarName.setText(data.getCar_full_name());
        tvCarPrice.setText("¥ " + data.getMin_price() + "万起");

        List<LiveSearchCarDetailBean.LiveBean> live = data.getLive();
        // An empty or missing live list keeps whatever entries were shown before, rather than
        // clearing them.
        if (live != null && live.size() > 0) {
            liveList.clear();
            liveList.addAll(live);
            adapter.notifyDataSetChanged();
        }

    }


    @OnClick(R.id.rl_car_configuration)
    public void onScanle() {
        // Passes the id with a fixed source tag and dealer_id 0; nothing happens while car_id is
        // 0.
        if(car_id > 0){
            Intent intent = new Intent(this, CarConfigurationActivity.class);
            intent.putExtra("car_id", car_id);
            intent.putExtra("from","LiveSearchCarDetails");
            intent.putExtra("dealer_id",0);
            startActivity(intent);
        }
    }
}
