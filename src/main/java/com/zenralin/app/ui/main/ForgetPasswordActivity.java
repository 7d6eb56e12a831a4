/*
 * Resets a forgotten password in two steps: the user first requests an SMS code for a phone
 * number, then submits that code with a new password. Code requests are limited to one per 60
 * seconds by a timestamp kept in the public data cache rather than in a field, and a countdown on
 * the get-code label shows the wait. The submit button is enabled only once the code and password
 * pass length minimums, and Login also requires every field to be filled before forgetPassword
 * sends them. A separate link opens the change-phone screen instead.
 */
package com.zenralin.app.ui.main;

import android.content.Intent;
import android.os.CountDownTimer;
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
import com.zenralin.app.common.cache.CacheManager;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.ui.mine.setup.ForgetCellPhoneActivity;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.login_phone)public  EditText mPhone;
    @BindView(R.id.login_code)public  EditText mCode;
    @BindView(R.id.login_password)public  EditText mLoginPassword;
    @BindView(R.id.login_get_code)public  TextView mGetCode;
    @BindView(R.id.login_btn )public   Button mLoginButton;

    /**
     * Seconds left in the running countdown, 0 when idle; both timers write it.
     */
    private long codeTime = 0;
    /**
     * timer1 runs the full 60-second countdown after a fresh request, and timer2 counts down the
     * remaining wait when the cache shows a recent request.
     */
    private CountDownTimer timer1, timer2;
    /**
     * Time in milliseconds of the last code request, loaded from the cache.
     */
    private long oldSysTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("找回密码");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initCompenent();
    }

    /**
     * 获取验证码事件
     */
    @OnClick(R.id.login_get_code)
    public void GetCode(){
        if(!checkText(mPhone)){
            ToastUtil.show(this,"请输入手机号");
            return;
        }
        if(!isPhone(mPhone.getText().toString())){
            ToastUtil.show(this,"请输入正确的手机号");
            return;
        }
        // While a countdown is running, the label starts with the remaining-time prefix, so taps
        // during the wait do nothing.
        if(mGetCode.getText().toString().indexOf("剩余")<0){
            getCodeTime();
        }

    }

    /**
     * 提交重置密码
     */
    @OnClick(R.id.login_btn)
    public void Login(){
        if(!checkText(mPhone)){
            ToastUtil.show(this,"请输入手机号");
            return;
        }
        if(!isPhone(mPhone.getText().toString())){
            ToastUtil.show(this,"请输入正确的手机号");
            return;
        }
        // Only presence is checked here; the length minimums live in the text watcher that enables
        // the button.
        if(!checkText(mCode)){
            ToastUtil.show(this,"请输入验证码");
            return;
        }
        if(!checkText(mLoginPassword)){
            ToastUtil.show(this,"请输入密码");
            return;
        }
        forgetPassword();
    }

    /**
     * 更改绑定手机号
     */
    @OnClick(R.id.forget_cellphone)
    public void ForgetCellphone(){
        Intent intent=new Intent();
        intent.setClass(ForgetPasswordActivity.this,ForgetCellPhoneActivity.class);
        startActivity(intent);
        // This screen closes after the change-phone screen starts, so going back from there does
        // not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so their ticks stop writing to the views of a destroyed
        // activity.
        if(timer1 != null){
            timer1.cancel();
        }
        if(timer2 != null){
            timer2.cancel();
        }
    }

    //初始化组件
    private void initCompenent(){
        // 60000 ms in total with 1000 ms ticks; for example, 42500 ms left shows 42 seconds,
        // because integer division drops the remainder.
        timer1  = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                codeTime = millisUntilFinished / 1000;
            }
            public void onFinish() {
                codeTime= 0;
                mGetCode.setText("获取验证码");
            }
        };
        // The code and password fields share this watcher, so editing either one re-evaluates
        // the button.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only for a code of 4 or more characters and a password of
                // 6 or more; a 4-digit code with a 5-character password keeps it disabled.
                if (!checkText(mCode) || Tools.getTextValue(mCode).length() <= 3) {
                    mLoginButton.setEnabled(false);
                    return;
                }
                if (!checkText(mLoginPassword) || Tools.getTextValue(mLoginPassword).length() <= 5) {
                    mLoginButton.setEnabled(false);
                    return;
                }
                mLoginButton.setEnabled(true);

            }
        };
        mCode.addTextChangedListener(watcher);
        mLoginPassword.addTextChangedListener(watcher);
    }

    //获取验证码时间
    private void getCodeTime(){
        // A cached timestamp less than 60 s old blocks a new request; for example, a last request
        // 15000 ms ago starts a 45000 ms countdown on timer2 and sends no SMS request.
        if(CacheManager.getPublicDataCache().getCache("FORGET_PASSWORD_TIME") !=null){
            oldSysTime= (long) CacheManager.getPublicDataCache().getCache("FORGET_PASSWORD_TIME");
            if((System.currentTimeMillis()-oldSysTime)<60000){
                ToastUtil.show(this,"操作频繁，稍后再试");
                timer2 = new CountDownTimer(60000-(System.currentTimeMillis()-oldSysTime), 1000) {
                    public void onTick(long millisUntilFinished) {
                        mGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                        codeTime = millisUntilFinished / 1000;
                    }
                    public void onFinish() {
                        codeTime= 0;
                        mGetCode.setText("获取验证码");
                    }
                };
                timer2.start();
                return;
            }
            // An expired timestamp takes the same path as having none: start the full countdown,
            // send the request, and record now as the last request time.
            timer1.start();
            requestCode();
            // The timestamp is stored right after the asynchronous request is issued, without
            // waiting for its result, so a failed send still starts the 60-second wait.
            CacheManager.getPublicDataCache().putCache("FORGET_PASSWORD_TIME",System.currentTimeMillis()) ;
        }else{
            timer1.start();
            requestCode();
            CacheManager.getPublicDataCache().putCache("FORGET_PASSWORD_TIME",System.currentTimeMillis()) ;
        }
    }

    //请求code
    private void requestCode() {
        RequestParam param = ParamBuilder.buildParam();
        param.append("category", "1006");
        param.append("cellphone", mPhone.getText().toString());

        RetrofitClient.getRequestApi().getCode("", param.toHashMap())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        ToastUtil.show(ForgetPasswordActivity.this,"发送成功");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    //忘记密码
    private void forgetPassword() {
        // The loading dialog comes from BaseActivity and is dismissed in both callbacks below.
        mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        param.append("captcha", Tools.getTextValue(mCode));
        // The password is sent Base64-encoded with DEFAULT flags, which add line breaks including
        // a trailing newline; the code and phone are sent as entered.
        param.append("password", Base64.encodeToString(Tools.getTextValue(mLoginPassword).getBytes(), Base64.DEFAULT));
        param.append("cellphone", Tools.getTextValue(mPhone));

        RetrofitClient.getRequestApi().forgetPassword(param.toHashMap())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(ForgetPasswordActivity.this,"修改成功");
                        // On success the screen closes, while on failure it stays open with the
                        // entered values.
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

}
