/*
 * Guides the user through the steps before withdrawing: identity verification, then bank card
 * binding, drawn as three circles joined by two lines. On each resume it checks the token and
 * fetches identity status through PublicNetUtil. When identity is pending or passed, it also
 * fetches the bound bank cards and reads the first card's audit status. The identity result sets
 * canVerifyBankCard, which gates the bank card row. showStatusView only ever turns parts green, so
 * the progress shown never moves back while this activity lives.
 */
package com.zenralin.app.ui.mine.coin;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.BankCard;
import com.zenralin.app.user.CurrentUserManager;

import java.util.List;

public class WithdrawGuideActivity extends BaseActivity {
    @BindView(R.id.rl_verifyIdCard)
    RelativeLayout rl_verifyIdCard;
    @BindView(R.id.rl_verifyBankCard)
    RelativeLayout rl_verifyBankCard;
    @BindView(R.id.tv_idCardStatus)
    TextView idCardStatus;
    @BindView(R.id.tv_bankCardStatus)
    TextView bankCardStatus;
    @BindView(R.id.tv_withdrawTips)
    TextView withdrawTips;
    @BindView(R.id.status_circle1)
    ImageView status_circle1;
    @BindView(R.id.status_circle2)
    ImageView status_circle2;
    @BindView(R.id.status_circle3)
    ImageView status_circle3;
    @BindView(R.id.status_line1)
    View status_line1;
    @BindView(R.id.status_line2)
    View status_line2;
    /**
     * Becomes true once identity status is "认证中" or "已认证" and is never reset to false.
     */
    private boolean canVerifyBankCard = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_guide;
    }

    @Override
    protected void initParams() {

        setHeaderCenterText("提现");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_verifyIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyIdCard();
            }
        });

        rl_verifyBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the bank card row before identity is pending or passed only shows a
                // toast asking for real-name verification first.
                if (canVerifyBankCard){
                    verifyBankCard();
                }else {

                    ToastUtil.show(WithdrawGuideActivity.this,"请先完成实名认证");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Status is read again on every resume, so returning from a verification screen updates
        // the steps.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {

                showIDCardStatus();
            }
        });
    }

    /**
     * 获取用户实名认证数据并显示状态
     */
    private void showIDCardStatus() {

        PublicNetUtil publicNetUtil = new PublicNetUtil();

        publicNetUtil.getIdentityStatus(aCache, new PublicNetUtil.CallBackListener() {
            @Override
            public void checkSuccess(String status) {
                // A pending status is shown as "审核中" but still unlocks the bank step; only these
                // two cases query bank cards. A status matching no case leaves the views
                // unchanged.
                switch (status) {

                    case "未认证":

                        idCardStatus.setText("未认证");
                        bankCardStatus.setText("未绑定");
                        showStatusView(1);
                        break;
                    case "认证中":

                        canVerifyBankCard = true;
                        idCardStatus.setText("审核中");
                        showStatusView(2);
                        showBankCardStatus();
                        break;
                    case "已认证":
                        canVerifyBankCard = true;
                        idCardStatus.setText("已认证");
                        showStatusView(2);

                        showBankCardStatus();
                        break;
                }
            }

            // Only checkSuccess updates the screen; success and fail are empty.
            @Override
            public void success() {
            }

            @Override
            public void fail(String code) {

            }
        });
    }

    /**
     * 显示绑定的银行卡状态
     */
    private void showBankCardStatus() {

        RetrofitClient.getRequestApi().InquireCard(CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<List<BankCard>>>applySchedulers())
                .subscribe(new ResponseObserve<List<BankCard>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<BankCard>> cardResponseEntity) {

                        // Only the first card in the list decides the status. A missing auth, or a
                        // "resubmit" or empty status, falls to the final else and shows unbound at
                        // step 2.
                        if (cardResponseEntity.getData().size() == 0){
                            bankCardStatus.setText("未绑定");
                            withdrawTips.setText("您还没有完成银行卡认证");
                            showStatusView(2);
                        }else {

                            //有卡不一定有审核
                            if (cardResponseEntity.getData().get(0).getAuth() != null && !cardResponseEntity.getData().get(0).getAuth().getStatus().equals("resubmit")&&!cardResponseEntity.getData().get(0).getAuth().getStatus().equals("")){

                                // "NONE" is shown as under review with all three steps green,
                                // "pass" as bound, and "reject" as unbound at step 2; any other
                                // status changes nothing.
                                if (cardResponseEntity.getData().get(0).getAuth().getStatus().equals("NONE")){
                                    bankCardStatus.setText("审核中");
                                    withdrawTips.setText("认证审核中，请耐心等待");
                                    showStatusView(3);
                                }else if (cardResponseEntity.getData().get(0).getAuth().getStatus().equals("pass")){

                                    bankCardStatus.setText("已绑定");
                                    showStatusView(3);
                                }else if (cardResponseEntity.getData().get(0).getAuth().getStatus().equals("reject")){
                                    bankCardStatus.setText("未绑定");
                                    withdrawTips.setText("您还没有完成银行卡认证");
                                    showStatusView(2);
                                }
                            }else {

                                bankCardStatus.setText("未绑定");
                                withdrawTips.setText("您还没有完成银行卡认证");
                                showStatusView(2);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);

                    }
                });
    }

    private void showStatusView(int count) {

        switch (count) {

            case 1:

                status_circle1.setImageResource(R.drawable.img_green_circle);
                break;

            case 2:

                status_line1.setBackgroundColor(Color.parseColor("#28b77c"));
                status_circle2.setImageResource(R.drawable.img_green_circle);
                break;

            case 3:

                status_line1.setBackgroundColor(Color.parseColor("#28b77c"));
                status_circle2.setImageResource(R.drawable.img_green_circle);
                status_line2.setBackgroundColor(Color.parseColor("#28b77c"));
                status_circle3.setImageResource(R.drawable.img_green_circle);
                break;
        }
    }

    /**
     * 进行实名认证
     */
    private void verifyIdCard() {

        PublicNetUtil publicNetUtil = new PublicNetUtil();

        // Hands the next step to PublicNetUtil, passing this activity, a source name and the
        // shared aCache.
        publicNetUtil.CheckIdentityAuthStatus(this,"WithdrawGuideActivity",aCache);
    }

    /**
     * 前往绑定银行卡
     */
    private void verifyBankCard(){

        PublicNetUtil publicNetUtil = new PublicNetUtil();

        // Same hand-off as verifyIdCard, but for the bank card step.
        publicNetUtil.CheckBankCardStatus(this,"WithdrawGuideActivity",aCache);
    }
}
