/*
 * Shows the list of business circles fetched from the server and returns the one the user taps to
 * the calling screen. initParams sets up the header and calls initData. initData checks the guest
 * token before it requests the list. On success the response list becomes the backing list and
 * initView attaches an adapter for it. A tap reaches clickCallBack, which puts the chosen row's id
 * in the result Intent with RESULT_OK and finishes the activity.
 */
package com.zenralin.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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
import com.zenralin.app.ui.home.adapter.CarBusinessPostMessageBelongtoAdapter;
import com.zenralin.app.ui.home.bean.CarBusinessBelongtoBean;

import java.util.ArrayList;
import java.util.List;

public class CarBusinessAllCarcircleActivity extends BaseActivity implements CarBusinessPostMessageBelongtoAdapter.ClickCallBackListener {

    private static final String TAG = "hgr===";

    /**
     * Extra key under which the chosen circle's id is returned to the caller.
     */
    private static final String CARCIRALEID="carciraleid";
    @BindView(R.id.id_rv_car_business_all_carcircle)
    RecyclerView carBussinessAllCarcircleRv;
    /**
     * 上下文引用
     */
    private Context contextActivity;
    private Context contextApp;

    private CarBusinessPostMessageBelongtoAdapter carBusinessPostMessageBelongtoAdapter;
    /**
     * Starts empty and is replaced wholesale by the response list, so the adapter and
     * clickCallBack index the same list object.
     */
    private List<CarBusinessBelongtoBean> carBusinessPostMessageBelongtoList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_business_all_carcircle;
    }

    @Override
    protected void initParams() {
        //上下文引用
        contextActivity = this;
        contextApp = contextActivity.getApplicationContext();
        setHeaderCenterText("全部商圈");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();//关闭当前界面，返回到上一页面
            }
        });
        setHeaderRightOnClick(false, "", false, R.drawable.car_business_post_pic,false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }, null);
        initData();
    }

    private void initData() {
        mLoading.show();
        // The request runs only inside this callback, after the token check, because it sends the
        // stored "guest_token" value, defaulting to "".
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi().getCarBusinessList(MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<List<CarBusinessBelongtoBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CarBusinessBelongtoBean>> response) {

                        // The dialog is shown before the request and dismissed here or in onFail,
                        // whichever runs.
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        // initView is called only from here, so the RecyclerView gets its adapter
                        // only after a successful response.
                        carBusinessPostMessageBelongtoList = response.getData();
                        initView();
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        LoggerUtil.e(TAG,"获取商圈列表错误");
                        ExceptionHandle.handleException(throwable);
                    }
                });
            }
        });
    }

    private void initView() {
        carBussinessAllCarcircleRv.setLayoutManager( new LinearLayoutManager(this));
        // The activity passes itself as the click callback, so row taps arrive in clickCallBack.
        carBusinessPostMessageBelongtoAdapter = new CarBusinessPostMessageBelongtoAdapter(contextApp, carBusinessPostMessageBelongtoList,this);
        carBussinessAllCarcircleRv.setAdapter(carBusinessPostMessageBelongtoAdapter);
        carBusinessPostMessageBelongtoAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickCallBack(int position) {
        // position indexes the same list the adapter shows; for example, tapping the third row
        // returns the id of element 2.
        Intent intent=new Intent();
        intent.putExtra(CARCIRALEID,carBusinessPostMessageBelongtoList.get(position).getId());
        setResult(RESULT_OK,intent);
        finish();
    }


}
