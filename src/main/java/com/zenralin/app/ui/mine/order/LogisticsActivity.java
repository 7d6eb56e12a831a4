/*
 * Shows shipment tracking for one record. initParams reads the id extra, binds the header views
 * and a RecyclerView backed by the shared datas list, and then fetches the data with getData once
 * the token check succeeds. setNetData refills datas in place in reversed order, sets the
 * thumbnail, status, carrier, waybill number and phone, and notifies the adapter, which holds the
 * same list.
 */
package com.zenralin.app.ui.mine.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.shop.LogisticsBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogisticsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("物流信息");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoading = new LoadingDialog(this);
        userInfo = CurrentUserManager.getCurrentUser();
        id = getIntent().getExtras().getInt("id");
        listview = (RecyclerView) findViewById(R.id.recycle_logistics);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_express = (TextView) findViewById(R.id.tv_express);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        // Vertical scrolling is always allowed, and auto-measure lets the list size itself to its
        // content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listview.setLayoutManager(linearLayoutManager);
        // The adapter keeps this list reference, and setNetData changes the list in place rather
        // than replacing it, so the adapter sees the new entries.
        qAdapter = new LogisticsAdapter(this, datas);
        listview.setAdapter(qAdapter);
        // Data is requested only after the token check reports success.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    UserInfo userInfo;
    private ImageView iv_header;
    private TextView tv_status;
    private TextView tv_express;
    private TextView tv_num;
    private TextView tv_phone;
    private LoadingDialog mLoading;
    private int id;

    private void getData() {
        // The loading dialog covers the request and is dismissed on both outcomes.
        mLoading.show();
        RetrofitClient.getShoppingApi().getLogisticsData(userInfo.getAccess_token(), id)
                .compose(RxSchedulers.<LogisticsBean>applySchedulers())
                .subscribe(new ResponseObserve<LogisticsBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<LogisticsBean> response) {
                        mLoading.dismiss();
                        setNetData(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void setNetData(ResponseEntity<LogisticsBean> responseEntity) {
        datas.clear();
        datas.addAll(responseEntity.getData().getItems().getTraces());
        // The trace that arrives last from the server ends up at position 0, which the adapter
        // draws in the highlight style.
        Collections.reverse(datas);
        Glide.with(this).load(responseEntity.getData().getThumbnail()).into(iv_header);
        // The state arrives as a string and is parsed to an int, so a non-numeric value makes
        // Integer.valueOf throw. States 2, 3 and 4 get their own labels, and any other number gets
        // the fallback label.
        switch (Integer.valueOf(responseEntity.getData().getItems().getState())) {
            case 2:
                tv_status.setText("运输中");
                break;
            case 3:
                tv_status.setText("已签收");
                break;
            case 4:
                tv_status.setText("物流异常");
                break;
            default:
                tv_status.setText("未知");
                break;
        }
        tv_express.setText("承运公司：" + responseEntity.getData().getExpressage().getName());
        tv_num.setText("运单编号：" + responseEntity.getData().getItems().getLogisticCode());
        tv_phone.setText(responseEntity.getData().getExpressage().getTel());
        // A single full refresh runs after the list has been refilled.
        qAdapter.notifyDataSetChanged();
    }


    private RecyclerView listview;
    LogisticsAdapter qAdapter;
    /**
     * Shared with qAdapter by reference.
     */
    List<LogisticsBean.TracesBean> datas = new ArrayList<>();
}
