/*
 * Lets the user withdraw coin to a bank card. The card and the available coin amount (as a string)
 * arrive in the intent. A text watcher compares the typed amount with that coin value and enables
 * the withdraw button only for an amount within it. Each onResume checks the token and then asks
 * the server whether a pay password exists, storing the answer in hasPayPwd. With a password set,
 * a PayDialog collects it; the card id, amount and Base64-encoded password go to submitInfo, which
 * opens WithdrawProgressActivity on success.
 */
package com.zenralin.app.ui.mine.coin;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.BankCard;
import com.zenralin.app.ui.common.dialog.PayDialog;
import com.zenralin.app.ui.mine.safe.SetPayPasswordActivity;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import org.apache.commons.lang.StringUtils;

/**
 * 提现
 */

public class WithdrawActivity extends BaseActivity{

    @BindView(R.id.btn_withdraw)
    public Button btn_withdraw;
    @BindView(R.id.et_money)
    public EditText et_money;
    @BindView(R.id.tv_coin_most)
    public TextView tv_coin_most;
    @BindView(R.id.tv_bank)
    public TextView tv_bank;
    private String msg = "";
    /**
     * Boxed so that null can mean the server has not answered yet; CheckPayPwd writes it and
     * withdraw reads it.
     */
    private Boolean hasPayPwd;
    private UserInfo mCurrentUser;
    /**
     * Available coin as trimmed text from the "coin" extra, parsed again with Double.valueOf at
     * each comparison in the watcher.
     */
    private String coin;
    private BankCard mBankCard;
    /**
     * Created on the first valid withdraw tap and reused afterwards; its confirm listener reads
     * et_money when the password is confirmed, so a later amount is still picked up.
     */
    PayDialog payDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initParams() {

        // The "bankCard" extra must be present; the label is the bank name plus the last four
        // characters of the account, e.g. account "6222001234" shows "(1234)".
        mBankCard = (BankCard) getIntent().getSerializableExtra("bankCard");
        tv_bank.setText(mBankCard.getBank().getName()+"("+mBankCard.getAccount().substring(mBankCard.getAccount().length()-4,mBankCard.getAccount().length())+")");

        setHeaderCenterText("提现");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right header text opens the withdraw record list; the second listener does nothing.
        setHeaderRightOnClick(true, "记录", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(WithdrawActivity.this,WithdrawRecordActivity.class));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The "coin" extra must be present, since trim is called on it directly.
        coin = getIntent().getStringExtra("coin").trim();
        tv_coin_most.setText("可提现车币  "+ coin);

        //editText内容变化监听
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // With an empty coin value the watcher does nothing and the button keeps its
                // previous state.
                if(StringUtils.isNotEmpty(coin)){
                    // Inputs of two or more characters are compared with coin as doubles: with
                    // coin "100", typing "150" turns the hint red, shows the over-limit text and
                    // disables the button, while "50" restores the grey hint and enables it.
                    if(et_money.getText().toString().trim().length() > 1){
                        if(Double.valueOf(et_money.getText().toString().trim()) > Double.valueOf(coin)){
                            tv_coin_most.setTextColor(getResources().getColor(R.color.sc_main_zitihong));
                            tv_coin_most.setText("金额已超过可提现车币");
                            btn_withdraw.setEnabled(false);
                        }else{
                            tv_coin_most.setText("可提现车币  " + coin);
                            tv_coin_most.setTextColor(getResources().getColor(R.color.sc_main_huise_50));
                            btn_withdraw.setEnabled(true);
                        }
                    }else if(et_money.getText().toString().trim().length() == 1){
                        // A lone "0" is cleared at once; clearing fires the watcher again with
                        // empty text, which disables the button through the last branch.
                        if(et_money.getText().toString().trim().equals("0")){
                            editable.clear();
                            btn_withdraw.setEnabled(false);
                        }else if(et_money.getText().toString().trim().equals(".")){
                            btn_withdraw.setEnabled(false);
                        }else{
                            // A single digit from 1 to 9 gets the same limit check as longer
                            // input.
                            if(Double.valueOf(et_money.getText().toString().trim()) > Double.valueOf(coin)){
                                tv_coin_most.setTextColor(getResources().getColor(R.color.sc_main_zitihong));
                                tv_coin_most.setText("金额已超过可提现车币");
                                btn_withdraw.setEnabled(false);
                            }else{
                                tv_coin_most.setText("可提现车币  " + coin);
                                tv_coin_most.setTextColor(getResources().getColor(R.color.sc_main_huise_50));
                                btn_withdraw.setEnabled(true);
                            }
                        }
                    }else{
                        btn_withdraw.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on every resume so later requests use the current user's access token.
        mCurrentUser = CurrentUserManager.getCurrentUser();

        // The pay-password check runs only after the token check succeeds, and again on each
        // return to this screen, e.g. after setting a password in SetPayPasswordActivity.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {

                CheckPayPwd();
            }
        });
    }

    @OnClick(R.id.btn_week_withdraw)
    public void rule(){
        // Opens the withdrawal rules page in ScH5, passing its title and URL as extras.
        Intent intent = new Intent(this, ScH5.class);
        intent.putExtra("title","提现规则");
        intent.putExtra("url", "https://m.shop.example/rules/withdraw");
        startActivity(intent);
    }

    @OnClick(R.id.iv_clear)
    public void clear(){
        // Setting empty text also fires the watcher, which disables the button on its own; the
        // explicit reset below also restores the grey hint.
        et_money.setText("");
        tv_coin_most.setText("可提现车币  " + coin);
        tv_coin_most.setTextColor(getResources().getColor(R.color.sc_main_huise_50));
        btn_withdraw.setEnabled(false);
    }


    @OnClick(R.id.btn_withdraw)
    public void withdraw() {
        if (hasPayPwd == null) { // the password check has not answered yet
            return;
        }
        // Without a pay password, an alert tagged "setPayPwd" offers to set one; onButtonClicked
        // matches that tag.
        if (hasPayPwd) {
            // An empty amount only shows a toast and opens no dialog.
            if(!checkText(et_money)){

                ToastUtil.show(this,"请输入提现金额");
            }else {

                if (payDialog == null) {
                    payDialog = new PayDialog(WithdrawActivity.this, new PayDialog.ConfirmListener() {
                        @Override
                        public void onClick(final String password) {
                            // Built at confirm time, so the amount is whatever et_money holds
                            // then; Base64.DEFAULT ends the encoded password with a newline.
                            final RequestParam params = ParamBuilder.buildParam();
                            params.append("bank_id", mBankCard.getId() + "");
                            params.append("gold", et_money.getText().toString().trim());
                            params.append("pay_password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));

                            // The token is checked again before the withdraw request is sent.
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {

                                    submitInfo(params);
                                }
                            });
                        }
                    });
                    payDialog.show();
                } else {
                    payDialog.show();
                }
            }
        } else {
            showAlertDialog("", "您还没有设置支付密码", new String[]{"稍后再试", "立即设置"}, true, true, "setPayPwd").show();
        }

    }

    @Override
    public void onButtonClicked(Dialog dialog, int which, Object tag) {
        super.onButtonClicked(dialog, which, tag);

        // Index 1 is the second button ("立即设置" or "修改密码"). Both open SetPayPasswordActivity, with
        // hasPayPwd "false" for first-time setup and "true" to change a locked password. The
        // dialog is dismissed whichever button was pressed.
        if (which == 1 && tag.equals("setPayPwd")) {
            Intent intent = new Intent(this, SetPayPasswordActivity.class);
            intent.putExtra("from","WithdrawActivity");
            intent.putExtra("hasPayPwd","false");
            startActivity(intent);
        }else if (tag.equals("change_password") && which == 1){

            Intent intent = new Intent(this,SetPayPasswordActivity.class);
            intent.putExtra("hasPayPwd","true");
            intent.putExtra("from","WithdrawActivity");

            startActivity(intent);
        }

        dialog.dismiss();
    }

    private void CheckPayPwd() {
        RetrofitClient.getRequestApi().checkPayPwd(mCurrentUser.getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> o) {
                        // Only the exact string "true" counts as having a password; any other data
                        // gives false, which leads to the setup prompt. On failure hasPayPwd keeps
                        // its old value, so before a first answer withdraw taps still do nothing.
                        hasPayPwd = o.getData().equals("true");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * 提交资料
     * @param params
     */
    private void submitInfo(final RequestParam params){

        // The loading dialog is dismissed in both callbacks below.
        mLoading.show();

        RetrofitClient.getRequestApi().withDraw(mCurrentUser.getAccess_token(),params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> o) {

                        mLoading.dismiss();
                        // from "withDraw" and status "1" make WithdrawProgressActivity show the
                        // submitted stage and return to MyCoinActivity when closed.
                        Intent intent = new Intent(WithdrawActivity.this, WithdrawProgressActivity.class);
                        intent.putExtra("from","withDraw");
                        intent.putExtra("status","1");
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Throwable e) {

                        mLoading.dismiss();

                        // An error message containing "锁定" is taken as a locked pay password and
                        // offers a change dialog tagged "change_password"; other errors go to the
                        // shared handler.
                        if (e.getMessage().indexOf("锁定") != -1){

                            showAlertDialog("", "支付密码已被锁定，请修改密码", new String[]{"取消", "修改密码"}, false, false, "change_password");
                        } else {
                            ExceptionHandle.handleException(e);
                        }
                    }
                });
    }

}
