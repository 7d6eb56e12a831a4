/*
 * Fetches the list of business areas from the server, shows it, and returns the tapped entry to
 * the calling screen as an activity result. initParams sets up the header and starts initData.
 * initData shows the loading dialog and lets HttpUtil confirm a guest token. Only then does it
 * request the list with that token. On success the response replaces the list field and initView
 * builds the adapter around it. A row tap arrives in clickCallBack, which puts that entry's id and
 * name under BELONGTOID and BELONGTONAME and finishes with RESULT_OK.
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

public class PostMessageBelongToActivity extends BaseActivity implements CarBusinessPostMessageBelongtoAdapter.ClickCallBackListener {

    /**
     * Used only by the failure log.
     */
    private static final String TAG = "hgr===";
    @BindView(R.id.id_rv_car_business_post_message_belongto)
    RecyclerView carBussinessPostMessageBelongtoRv;
    private Context contextActivity;
    private Context contextApp;
    /**
     * Replaced wholesale by the response data rather than appended to. The adapter is created only
     * after that replacement.
     */
    private List<CarBusinessBelongtoBean> carBusinessPostMessageBelongtoList = new ArrayList<>();
    private CarBusinessPostMessageBelongtoAdapter carBusinessPostMessageBelongtoAdapter;
    /**
     * Intent extra keys. Whoever reads this activity's result must use the same constants.
     */
    public static final String BELONGTOID = "belongtoId";
    public static final String BELONGTONAME = "belongtoName";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_business_post_message_belongto;
    }

    @Override
    protected void initParams() {
        contextActivity = this;
        contextApp = contextActivity.getApplicationContext();

        setHeaderCenterText("所属商圈");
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

        initData();
    }

    /**
     * 获取所属商圈信息
     */
    private void initData() {
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // The token comes from sDataKeeper with an empty-string default, and it is read
                // only after judgeGuestToken reports success.
                RetrofitClient.getShoppingApi()
                        .getCarBusinessList(MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<List<CarBusinessBelongtoBean>>applySchedulers())
                        .subscribe(new ResponseObserve<List<CarBusinessBelongtoBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<CarBusinessBelongtoBean>> response) {
                                // The isShowing check avoids dismissing a dialog that is already
                                // closed. Both callbacks do this, so the dialog goes away on
                                // either outcome.
                                if (mLoading.isShowing()) mLoading.dismiss();
                                // Assigning before initView matters. The adapter keeps the list
                                // reference it is given, so building it earlier would leave it
                                // showing the old empty list.
                                carBusinessPostMessageBelongtoList = response.getData();
                                initView();

                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                if (mLoading.isShowing()) mLoading.dismiss();
                                LoggerUtil.e(TAG, "获取商圈列表错误");
                                // On failure no adapter is built and the list area stays empty.
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }

    private void initView() {
        carBussinessPostMessageBelongtoRv.setLayoutManager(new LinearLayoutManager(this));
        carBusinessPostMessageBelongtoAdapter = new CarBusinessPostMessageBelongtoAdapter(contextApp, carBusinessPostMessageBelongtoList, this);
        carBussinessPostMessageBelongtoRv.setAdapter(carBusinessPostMessageBelongtoAdapter);
        carBusinessPostMessageBelongtoAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickCallBack(int pos) {
        // pos indexes the same list that was passed to the adapter. For example, tapping the third
        // row gives pos 2, which returns the id and name of the third bean.
        Intent intent = new Intent();
        intent.putExtra(BELONGTOID,carBusinessPostMessageBelongtoList.get(pos).getId());
        intent.putExtra(BELONGTONAME,carBusinessPostMessageBelongtoList.get(pos).getName());
        setResult(RESULT_OK,intent);
        finish();
    }
}
