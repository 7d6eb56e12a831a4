/*
 * Shows the detail of one car-coin or points entry. The launching intent gives the layout choice
 * ("Tag": 0 for car coin, any other value for points), the entry id, and the amount and time
 * strings that are displayed. initData fetches the entry by id after a token check and stores its
 * name, method, title, order fields and remark. initView then picks the car-coin or points layout.
 * Both layouts combine the intent values with the fetched ones and call initOther, which shows or
 * hides the order-number and remark rows. For SELL and GROUP_BUYING_COUPON orders, initOther also
 * points the order-detail row at the matching order screen.
 */
package com.zenralin.app.ui.mine.coin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.CarCoinDetailBean;
import com.zenralin.app.ui.mine.groupbuy.GroupBuyOrderDetailActivity;
import com.zenralin.app.ui.mine.order.Refund.OrderDetailActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

/**
 * Description: 消费明细
 */

public class ConsumeDetailActivity extends BaseActivity {


    @BindView(R.id.header_left) LinearLayout mHeaderLeft;
    @BindView(R.id.header_center_txt) TextView mHeaderCenterTxt;
    @BindView(R.id.tv_mark) TextView mTvMark;
    @BindView(R.id.ll_money) LinearLayout mLlMoney;
    @BindView(R.id.tv_detail) TextView mTvDetail;
    @BindView(R.id.tv_type) TextView mTvType;
    @BindView(R.id.tv_moeny) TextView mTvMoeny;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.tv_allowance) TextView mTvAllowance;
    @BindView(R.id.rl_odd_number) RelativeLayout mRlOddNumber;
    @BindView(R.id.rl_remark) RelativeLayout mRlRemark;
    @BindView(R.id.iv_arrow) ImageView mIvArrow;
    @BindView(R.id.rl_order_detail) RelativeLayout mRlOrderDetail;
    @BindView(R.id.tv_remark) TextView mTvRemark;
    private UserInfo mUserInfo;
    /**
     * 0 selects the car-coin layout; any other value selects points.
     */
    private int tag;

    private int id;
    /**
     * Amount string taken from the intent, not from the server response; the points EXPEND branch
     * parses it as an int.
     */
    private String number;
    private String time;
    private String title;
    private String method;
    private String status;
    private String absNumber;
    private String mName;
    private String summary;
    /**
     * Sent to the order screens, under the key "id" for SELL and "order_id" for group-buying
     * coupons.
     */
    private int mOrder_id;
    private String remark;
    private String mType;
    private String mOrder_no;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_consumedetail;
    }

    @Override
    protected void initParams() {
        mUserInfo = CurrentUserManager.getCurrentUser();
        mHeaderCenterTxt.setText("明细详情");
        // Missing extras leave tag and id at 0 and the string fields null.
        tag = getIntent().getIntExtra("Tag",0);
        id = getIntent().getIntExtra("id",0);
        number = getIntent().getStringExtra("number");
        time = getIntent().getStringExtra("time");
        status = getIntent().getStringExtra("status");
        initData();

    }

    private void initData() {
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi().getCarCionDetail(id,mUserInfo.getAccess_token())
                        .compose(RxSchedulers.<ResponseEntity<CarCoinDetailBean>>applySchedulers())
                        .subscribe(new ResponseObserve<CarCoinDetailBean>() {

                            @Override
                            public void onSuccess(ResponseEntity<CarCoinDetailBean> response) {
                                // All fields are stored before initView, because the layout
                                // methods read these fields and not the response.
                                CarCoinDetailBean info = response.getData();
                                mLoading.dismiss();
                                mName = info.getName();
                                method = info.getMethod();
                                mOrder_id = info.getOrder_id();
                                summary = info.getTitle();
                                mOrder_no = info.getOrder_no();
                                remark = info.getRemark();
                                mType = info.getOrder_type();
                                initView();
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

    private void initView() {
        // tag 0 shows the car-coin layout; every other value shows points.
        if(tag==0){
            setCarCoinView();
        }else{
            setIntegealView();
        }
    }

    //积分
    private void setIntegealView() {
        // The points layout hides the currency mark. EXPEND shows the absolute value, so "-50"
        // becomes "50", and number must hold a whole number because Integer.parseInt throws
        // otherwise. INCOME shows number as given. Any other method leaves the views untouched and
        // skips initOther.
        mTvMark.setVisibility(View.GONE);
        if("EXPEND".equals(method)){
            mTvMoeny.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
            mTvType.setText(summary);
            absNumber = String.valueOf(Math.abs(Integer.parseInt(number)));
            mTvMoeny.setText(absNumber);
            mTvDetail.setText(mName);
            mTvDate.setText(time);
            initOther();
        }else if("INCOME".equals(method)){
            mTvMoeny.setTextColor(getResources().getColor(R.color.sc_main_chechengbi));
            mTvType.setText(summary);
            mTvMoeny.setText(number);
            mTvDetail.setText(mName);
            mTvDate.setText(time);
            initOther();
        }
    }

    //车城币
    private void setCarCoinView() {
        // The car-coin layout shows the amount exactly as received, with no sign stripping, and
        // colors the mark and amount grey for EXPEND or highlighted for INCOME. Any other method
        // only sets the mark text.
        mTvMark.setText("¥");
        if("EXPEND".equals(method)){
            mTvMark.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
            mTvMoeny.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
            mTvDetail.setText(mName);
            mTvType.setText(summary);
            mTvMoeny.setText(number);
            mTvDate.setText(time);
            initOther();
        }else if("INCOME".equals(method)){
            // initOther runs first here, unlike in EXPEND. The order does not matter, because
            // initOther touches only the order, remark and order-detail rows.
            initOther();
            mTvMark.setTextColor(getResources().getColor(R.color.sc_main_chechengbi));
            mTvMoeny.setTextColor(getResources().getColor(R.color.sc_main_chechengbi));
            mTvType.setText(summary);
            mTvMoeny.setText(number);
            mTvDetail.setText(mName);
            mTvDate.setText(time);
        }

    }

    private void initOther() {
        // Only an exactly empty string hides the row; a null order number leaves it visible. The
        // remark below follows the same rule.
        if("".equals(mOrder_no)){
            mRlOddNumber.setVisibility(View.GONE);
        }else{
            mRlOddNumber.setVisibility(View.VISIBLE);
            mTvAllowance.setText(mOrder_no);
        }

        if("".equals(remark)){
            mRlRemark.setVisibility(View.GONE);
        }else{
            mRlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(remark);
        }

        // For any other order type the row keeps its layout visibility and gets no new listener.
        if("SELL".equals(mType)||"GROUP_BUYING_COUPON".equals(mType)){
            mRlOrderDetail.setVisibility(View.VISIBLE);
            if("SELL".equals(mType)){
                // setOnClickListener replaces the listener that the binding class installed for
                // onViewClicked, so for these types a tap opens the order screen.
                mRlOrderDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ConsumeDetailActivity.this,OrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mOrder_id);
                        // Tells the SELL order screen which screen opened it.
                        bundle.putString("from", "ConsumeDetailActivity");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }else if("GROUP_BUYING_COUPON".equals(mType)){
                mRlOrderDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ConsumeDetailActivity.this, GroupBuyOrderDetailActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", mOrder_id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Only header_left is handled; a tap on rl_order_detail that reaches this method does nothing.
     */
    @OnClick({R.id.header_left, R.id.rl_order_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }
}
