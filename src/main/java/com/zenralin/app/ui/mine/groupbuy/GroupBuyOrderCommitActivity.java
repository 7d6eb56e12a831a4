/*
 * Lets the user pick a quantity of one group-buy item, optionally offset the price with coin
 * balance, and place the order. The item and its unit price come from the "info" extra in
 * initParams. onResume fetches the coin balance, and refreshView recomputes the total and the
 * amount due from quantity, balance and the coin switch after every change. payment either calls
 * createGroupOrder at once or first gets a pay password through PayByCarCionUtils, whose dialogs
 * report back through onButtonClicked. Once the order exists, the computed amount due decides
 * between the cashier screen and the ticket screen.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.Constants;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.utils.NumberUtil;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.mine.MyCoinBean;
import com.zenralin.app.entities.mine.groupbuy.CreateGroupOrderbean;
import com.zenralin.app.entities.store.GroupBuyDetailBean;
import com.zenralin.app.pay.PayByCarCionUtils;
import com.zenralin.app.ui.PaymentOrder.CashierDeskActivity;
import com.zenralin.app.ui.mine.safe.SetPayPasswordActivity;
import com.zenralin.app.user.CurrentUserManager;

/**
 * 团购提交订单页面
 */

public class GroupBuyOrderCommitActivity extends BaseActivity {

    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.tvProjectPrice)
    TextView tvProjectPrice;
    @BindView(R.id.ivNumberSubtract)
    ImageView ivNumberSubtract;
    @BindView(R.id.tvNumberShow)
    TextView tvNumberShow;
    @BindView(R.id.ivNumberAdd)
    ImageView ivNumberAdd;
    @BindView(R.id.tvProjectAllPrice)
    TextView tvProjectAllPrice;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.cbUseCoin)
    Switch cbUseCoin;
    @BindView(R.id.tvPaySum)
    TextView tvPaySum;
    @BindView(R.id.btnPayment)
    Button btnPayment;
    /**
     * Item passed in by the caller; when absent, refreshView draws nothing and coupon_id stays 0.
     */
    private GroupBuyDetailBean mInfo;
    /**
     * Quantity starts at 1, and the subtract branch keeps it from going below 1.
     */
    private int goodsNumber = 1;
    private double goodsPrice;
    private int coupon_id;
    /**
     * Coin balance from the last getCoin result, 0 until that call returns.
     */
    private double carMoney;
    private double goodsAllPrice;
    /**
     * Amount left to pay after any coin deduction, recomputed in refreshView and later used to
     * choose the next screen.
     */
    private double payMoney;
    /**
     * Tracks the coin switch by flipping on each click, apart from the Switch's own checked state.
     */
    private boolean isSelectCarMoney = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_commit;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("提交订单");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("info")) {
            mInfo = (GroupBuyDetailBean) bundle.getSerializable("info");
            if (mInfo != null) {
                coupon_id = mInfo.getDetail().getId();
                goodsPrice = mInfo.getDetail().getPrice();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCoin();
    }

    /**
     * Derives every shown amount from the fields. Example: unit price 30 and quantity 2 give a
     * total of 60; with coins on and a balance of 25, 25 is shown as deducted and 35 is due; with
     * a balance of 80, 60 is shown as deducted and 0 is due.
     */
    private void refreshView() {
        if (mInfo != null) {
            tvProjectName.setText(mInfo.getDetail().getName());
            tvProjectPrice.setText("￥" + NumberUtil.doubleFormate(goodsPrice));

            goodsAllPrice = goodsPrice * goodsNumber;
            tvProjectAllPrice.setText("￥" + NumberUtil.doubleFormate(goodsAllPrice));

            payMoney = goodsAllPrice;
            tvCoin.setText("可用" + carMoney + "车币");

            if (isSelectCarMoney) {
                // Shows the smaller of total and balance as the deducted amount; when the two are
                // equal, either branch gives the same figure.
                tvCoin.setText("可用" + carMoney + "车币 已抵扣 ¥" + (carMoney - goodsAllPrice > 0 ? goodsAllPrice : carMoney));

                // Never negative: a balance at or above the total makes the amount due 0.
                payMoney = goodsAllPrice > carMoney ? goodsAllPrice - carMoney : 0;
            }

            tvPaySum.setText("实付:￥" + NumberUtil.doubleFormate(payMoney));
        }
    }

    private void getCoin() {

        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getMyCoin(new PublicNetUtil.CoinBackListener() {
            @Override
            public void result(MyCoinBean myCoinBean) {
                // Runs on each resume, so the balance is current after coming back from another
                // screen.
                carMoney = TypeTransUtil.StrintToDouble(myCoinBean.getValid_gold());

                if (carMoney == 0) {
                    // With no balance, the coin switch cannot be turned on.
                    cbUseCoin.setEnabled(false);
                }

                refreshView();
            }
        });

    }


    @OnClick({R.id.ivNumberSubtract, R.id.ivNumberAdd, R.id.cbUseCoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivNumberSubtract:
                // The postfix decrement tests the old value and then lowers it: from 3, the test 3
                // > 1 holds and the result is the lowered 2; from 1, the test fails and 1 is
                // written back over the lowered 0.
                goodsNumber = goodsNumber-- > 1 ? goodsNumber : 1;
                tvNumberShow.setText(goodsNumber + "");
                refreshView();
                break;
            case R.id.ivNumberAdd:
                goodsNumber++;
                tvNumberShow.setText(goodsNumber + "");
                refreshView();
                break;
            case R.id.cbUseCoin:
                // Flips the flag on every click; refreshView then recomputes the amount due.
                isSelectCarMoney = isSelectCarMoney ? false : true;
                refreshView();
                break;
        }
    }

    @OnClick(R.id.btnPayment)
    void payment() {
        // With coins on, the order needs a pay password; PayByCarCionUtils reports either that a
        // password must be set or changed (onSetPwd) or the password that was entered (onSuccess).
        if (isSelectCarMoney) {
            new PayByCarCionUtils(this, new PayByCarCionUtils.CoinPwdChecklistener() {
                @Override
                public void onSetPwd(boolean isSet) {

                    if (isSet) {
                        // The tag strings passed here come back in onButtonClicked, where button
                        // position 1 opens the password screen.
                        showAlertDialog("", "支付密码已被锁定，请修改密码", new String[]{"取消", "修改密码"}, false, false, "change_password").show();
                    } else {
                        showAlertDialog("", "您还没有设置支付密码", new String[]{"稍后再试", "立即设置"}, true, true, "setPayPwd").show();
                    }
                }

                @Override
                public void onSuccess(String pwd) {
                    //调起支付接口
                    createGroupOrder(pwd);
                }
            });

        } else {
            // An empty password is how createGroupOrder tells that no coins are used.
            createGroupOrder("");
        }

    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // Position 1 is the second button label, the one that leads to setting or changing the
        // password; any other button only closes the dialog.
        if (position == 1 && tag.equals("setPayPwd")) {
            //go to set payment password
            Intent intent = new Intent(this, SetPayPasswordActivity.class);
            intent.putExtra("from", "GroupBuyOrderCommitActivity");
            intent.putExtra("hasPayPwd", "false");
            startActivity(intent);
        } else if (position == 1 && tag.equals("change_password")) {
            //密码锁定, 重置密码
            Intent cashierDeskIntent = new Intent(this, SetPayPasswordActivity.class);
            cashierDeskIntent.putExtra("hasPayPwd", "true");
            cashierDeskIntent.putExtra("from", "GroupBuyOrderCommitActivity");
            startActivity(cashierDeskIntent);
        }
        // The dialog is closed in every case, after any navigation has started.
        dialog.dismiss();
    }

    private void createGroupOrder(String pwd) {
        // The loading indicator is dismissed in both onSuccess and onFail.
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {

                RequestParam param = ParamBuilder.buildParam();
                param.append("count", goodsNumber + "");
                param.append("coupon_id", coupon_id + "");

                // The coin flag sent to the server follows the password rather than
                // isSelectCarMoney; a non-empty password only comes from the coin path in payment.
                if (!"".equals(pwd)) {
                    //使用车币
                    param.append("is_deduction_gold", "1");
                    param.append("pay_password", pwd);
                } else {
                    //不使用车币
                    param.append("is_deduction_gold", "0");
                }

                RetrofitClient.getRequestApi().postGroupBuyOrder(CurrentUserManager.getCurrentUser().getAccess_token(), param.toHashMap()).compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<CreateGroupOrderbean>() {
                            @Override
                            public void onSuccess(ResponseEntity<CreateGroupOrderbean> response) {
                                mLoading.dismiss();

                                // With no data, the indicator is closed and the screen stays as it
                                // is.
                                if (response.getData() != null) {

                                    // Uses the payMoney worked out by the last refreshView; the
                                    // global PayType is set to GroupBuy before the cashier screen
                                    // opens.
                                    if (payMoney > 0) {
                                        Constants.PayType = Constants.GroupBuy;
                                        Intent intent = new Intent(GroupBuyOrderCommitActivity.this, CashierDeskActivity.class);
                                        intent.putExtra("from", "paymentResult");
                                        intent.putExtra("payMoney", payMoney);
                                        intent.putExtra("orderId", response.getData().getOrder_id());
                                        startActivity(intent);

                                    } else {
                                        // The order is fully covered by coins, so this path goes
                                        // straight to the ticket screen and closes this one, while
                                        // the cashier path leaves this screen on the stack.
                                        Intent intent = new Intent(GroupBuyOrderCommitActivity.this, GroupBuyTicketActivity.class);
                                        intent.putExtra("from", "paymentResult");
                                        intent.putExtra("orderId", response.getData().getOrder_id());
                                        startActivity(intent);
                                        GroupBuyOrderCommitActivity.this.finish();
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

}
