/*
 * Registers an account with a phone number, an SMS code and a password, then logs straight in.
 * Requesting a code runs GetCode, then checkPhone (asks the server whether the number exists),
 * then getCodeTime. getCodeTime enforces a 60-second gap using a timestamp cached under
 * REGISTER_TIME, then starts a countdown and calls requestCode. A TextWatcher enables the register
 * button once the code and password are long enough. Login validates the fields, register sends
 * them, and login(code) exchanges the returned code for a UserInfo. That UserInfo gets its expiry
 * times made absolute, is stored as the current user, and triggers push binding.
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
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.cache.CacheManager;
import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.entities.login.RegisteBean;
import com.zenralin.app.ui.requestUtils.BindJpushUtil;
import com.zenralin.app.ui.requestUtils.CheckPhoneUtil;
import com.zenralin.app.ui.requestUtils.LoginUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.login_phone)
    public EditText mPhone; // 手机号
    @BindView(R.id.login_password)
    public EditText mLoginPassword; // 密码
    @BindView(R.id.login_code)
    public EditText mCode; // 验证码
    @BindView(R.id.login_btn)
    public Button mLoginButton; // 注册按钮
    @BindView(R.id.login_get_code)
    public TextView mGetCode; //获取验证码


    /**
     * Used for a fresh code request and runs the full 60 seconds.
     */
    private CountDownTimer timer1; //获取验证码倒计时
    /**
     * Built only when a request made less than 60 seconds ago is found in the cache, and runs just
     * the time left.
     */
    private CountDownTimer timer2; //接受缓存倒计时
    /**
     * Seconds left on whichever countdown is running, truncated; reset to 0 when it finishes.
     */
    private long codeTime = 0;
    private long oldSysTime = 0;
    /**
     * Set from the checkPhone result just before getCodeTime runs, and read by requestCode to
     * decide whether to send.
     */
    private boolean hasRegistered;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("注册账号");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.this.finish();
            }
        });
        // getCodeTime calls timer1.start, so timer1 must be built here before the get-code button
        // can be used.
        initCompenent();
    }

    // 获取验证码
    @OnClick(R.id.login_get_code)
    public void GetCode() {
        if (!checkText(mPhone)) {
            ToastUtil.show(RegisterActivity.this, "请输入手机号");
        } else if (!isPhone(mPhone.getText().toString())) {
            ToastUtil.show(RegisterActivity.this, "请输入正确的手机号");
        } else {
            // While a countdown runs, the label starts with the prefix that onTick writes, so
            // repeated taps do nothing until onFinish restores the label.
            if (mGetCode.getText().toString().indexOf("剩余") < 0) {//判断是否点击获取验证码
                checkPhone();  //检验用户手机号是否被注册
            }
        }
    }

    // 查看注册协议
    @OnClick(R.id.terms_register)
    public void terms() {
        startActivity(new Intent(this, TermsActivity.class));
    }

    // 注册
    @OnClick(R.id.login_btn)
    public void Login() {
        // The checks run in order and the first failure shows its toast and stops; password length
        // is not checked here, only through the button's enabled state.
        if (!checkText(mPhone)) {
            ToastUtil.show(RegisterActivity.this, "请输入手机号");
        } else if (!isPhone(mPhone.getText().toString())) {
            ToastUtil.show(RegisterActivity.this, "请输入正确的手机号");
        } else if (!checkText(mCode)) {
            ToastUtil.show(RegisterActivity.this, "请输入验证码");
        } else if (!checkText(mLoginPassword)) {
            ToastUtil.show(RegisterActivity.this, "请输入密码");
        } else {
            register();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the label after the screen is gone.
        if (timer1 != null) timer1.cancel();
        if (timer2 != null) timer2.cancel();
    }

    //初始化验证码倒计时
    private void initCompenent() {
        // 60 seconds with one-second ticks; the label shows the remaining milliseconds divided by
        // 1000, so 59,400 ms shows 59.
        timer1 = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                codeTime = millisUntilFinished / 1000;
            }

            @Override
            public void onFinish() {
                codeTime = 0;
                mGetCode.setText("获取验证码");
            }
        };

        //输入密码监听
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when the code has at least 4 characters and the
                // password at least 6. The watcher sits on both the password and code fields, so
                // editing either one re-evaluates the button.
                if (checkText(mCode) && Tools.getTextValue(mCode).length() > 3
                        && checkText(mLoginPassword) && Tools.getTextValue(mLoginPassword).length() > 5)
                {
                    mLoginButton.setEnabled(true);
                } else mLoginButton.setEnabled(false);
            }
        };
        mLoginPassword.addTextChangedListener(watcher);
        mCode.addTextChangedListener(watcher);

    }

    // 获取验证码的时候判断60秒内是否点击了多次
    private void getCodeTime() {
        // REGISTER_TIME holds the last request time in milliseconds and is cast to long, so it
        // must be stored as a Long. Example: stored at t and now t+45,000, the gap is under
        // 60,000, so a toast is shown, timer2 runs for 15,000 ms and no code is sent. At t+70,000,
        // timer1 starts, a code is requested and the stamp is renewed.
        if (CacheManager.getPublicDataCache().getCache("REGISTER_TIME") != null) {
            oldSysTime = (long) CacheManager.getPublicDataCache().getCache("REGISTER_TIME");
            if (System.currentTimeMillis() - oldSysTime < (1000 * 60)) {
                ToastUtil.show(RegisterActivity.this, "操作频繁，稍后再试");
                // The duration is 60,000 minus the time elapsed since the cached request, so the
                // label continues from where the earlier countdown would be.
                timer2 = new CountDownTimer((1000*60)- (System.currentTimeMillis() - oldSysTime), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                        codeTime = millisUntilFinished / 1000;
                    }

                    @Override
                    public void onFinish() {
                        codeTime = 0;
                        mGetCode.setText("获取验证码");
                    }
                };
                timer2.start();
            } else {
                timer1.start();
                requestCode();
                // The stamp is written as soon as the request is issued, not when the server
                // answers.
                CacheManager.getPublicDataCache().putCache("REGISTER_TIME", System.currentTimeMillis());// 操作时间缓存
            }
        } else {
            // With no cached timestamp, the path is the same as for an expired one.
            timer1.start();
            requestCode();
            CacheManager.getPublicDataCache().putCache("REGISTER_TIME", System.currentTimeMillis());
        }
    }

    // 请求验证码  接口  1007--注册;
    private void requestCode() {
        RequestParam params = ParamBuilder.buildParam();
        // For a number already registered, only a toast is shown and no code request is sent.
        if (hasRegistered) { //该手机号已注册
            ToastUtil.show(this, "该手机号已注册,请直接登录");
        } else {
            params.append("category", "1007");
            params.append("cellphone", mPhone.getText().toString());
            RetrofitClient.getRequestApi().getCode(params.toHashMap())
                    .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                    .subscribe(new ResponseObserve<String>() {
                        @Override
                        public void onSuccess(ResponseEntity<String> response) {
                            ToastUtil.show(RegisterActivity.this, "发送成功");
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            ExceptionHandle.handleException(throwable);
                        }
                    });
        }
    }

    // 注册接口
    private void register() {
        // Dismissed in onFail here, or by the login and push-binding callbacks on the success
        // path.
        mLoading.show();

        RequestParam params = ParamBuilder.buildParam();
        params.append("captcha", Tools.getTextValue(mCode));
        // The password is sent as Android Base64 of its bytes in the platform default charset, not
        // as plain text.
        params.append("password", Base64.encodeToString(Tools.getTextValue(mLoginPassword).getBytes(), Base64.DEFAULT));
        params.append("username", Tools.getTextValue(mPhone));

        RetrofitClient.getLoginApi().registerActivityToRegist(params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<RegisteBean>>applySchedulers())
                .subscribe(new ResponseObserve<RegisteBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<RegisteBean> response) {
                        RegisteBean data = response.getData();
                        if (data != null) {
                            String code = data.getCode();
                            // The code in the registration response is what login exchanges for
                            // tokens, so registration and login always run back to back.
                            login(code);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });

    }

    // 注册成功后用返回的code登录
    private void login(String code) {
        RequestParam params = ParamBuilder.buildParam();
        params.append("code", code);
        params.append("username", Tools.getTextValue(mPhone));
        new LoginUtil("code", params.toHashMap(), new LoginUtil.LoginCallBack() {
            @Override
            public void onNext(ResponseEntity<UserInfo> response) {
                mLoading.dismiss();
                // 登录jpush
                bindJPushId(response.getData().getAccess_token());
                // 保存用户token 过期时间
                UserInfo UserData = response.getData();
                // Lifetimes come back as relative seconds and are turned into absolute epoch
                // seconds. Example: expires_in 7200 at now 1,000,000 s is stored as 1,007,200.
                UserData.setExpires_in(UserData.getExpires_in() + (System.currentTimeMillis() / 1000));
                UserData.setRefresh_expires_in(UserData.getRefresh_expires_in() + (System.currentTimeMillis() / 1000));
                // 保存手机号
                UserInfo.User user = UserData.getUser();
                // The phone number typed on this screen is stored on the user, replacing the
                // response's value.
                user.setCellphone(Tools.getTextValue(mPhone));
                UserData.setUser(user);
                CurrentUserManager.setCurrentUser(UserData);
                // Returns to MainActivity through ActivityManager once the user is saved.
                ActivityManager.getInstance().finishToActivity(MainActivity.class,true);
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    // jPush注册
    private void bindJPushId(String userToken) {
        RequestParam params = ParamBuilder.buildParam();
        // The push registration id is read from global system state, not from this screen.
        params.append("registration_id", GlobalSystemManager.getCurrentSystem().getJpushId());
        new BindJpushUtil(userToken, params.toHashMap(), new BindJpushUtil.BindJpushCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    // 校验用户输入的手机号是否已注册
    private void checkPhone() {
        new CheckPhoneUtil("CAPTCHA", Tools.getTextValue(mPhone), new CheckPhoneUtil.CheckPhoneCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                //已注册
                hasRegistered = true;
                getCodeTime();
            }

            @Override
            public void onError(Throwable throwable) {
                // An unregistered number arrives as an error with exactly this message and
                // continues the code flow; any other error goes to ExceptionHandle and no code is
                // requested.
                if ("未注册".equals(throwable.getMessage())) { //未注册
                    hasRegistered = false;
                    getCodeTime();
                } else
                    ExceptionHandle.handleException(throwable);
            }
        });
    }
}
