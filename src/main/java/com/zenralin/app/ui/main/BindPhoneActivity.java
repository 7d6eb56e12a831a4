/*
 * Links a third-party account profile, passed in through intent extras, to a phone number. A
 * get-code click validates the number. checkPhone then asks the server whether the number is
 * registered and records the answer in hasRegistered. getCodeTime applies a 60-second cooldown
 * through a cached timestamp, then requests an SMS code. A login click either logs in with the
 * typed captcha or first registers and then logs in with the returned code. A successful login
 * stores the user, registers the push id, and finally calls thirdBind, which finishes the screen.
 */
package com.zenralin.app.ui.main;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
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
import com.zenralin.app.ui.requestUtils.RegisterUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.login_phone)
    public EditText mPhone;
    @BindView(R.id.login_code)
    public EditText mCode;
    @BindView(R.id.login_get_code)
    public TextView mGetCode;
    @BindView(R.id.login_btn)
    public Button mLoginButton;

    /**
     * Seconds left on the countdown. Each onTick of either timer updates it, and onFinish sets it
     * back to 0.
     */
    private long codeTime = 0;
    /**
     * Time of the last code request, in milliseconds, read back from the public data cache by
     * getCodeTime.
     */
    private long oldSysTime = 0;

    /**
     * These defaults are replaced in initParams. getStringExtra gives null for any extra the
     * caller did not supply.
     */
    private String nickName = "";
    private String avatar = "";
    private String openId = "";
    private String unionid = "";
    private String gender = "";
    private String platform = "";

    /**
     * Starts true, so a login before any checkPhone takes the captcha-login path. checkPhone
     * overwrites it. requestCode also reads it to pick the SMS category.
     */
    private Boolean hasRegistered = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initParams() {
        nickName = getIntent().getStringExtra("nickName");
        avatar = getIntent().getStringExtra("avatar");
        openId = getIntent().getStringExtra("openId");
        unionid = getIntent().getStringExtra("unionid");
        gender = getIntent().getStringExtra("gender");
        platform = getIntent().getStringExtra("platform");

        super.setHeaderCenterText("绑定手机号");
        super.setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // timer1 and the code-field watcher are created here. getCodeTime starts timer1, so it
        // must exist before the first get-code click.
        initCompenent();
    }

    @OnClick(R.id.login_get_code)
    public void GetCode(){
        if(!super.checkText(mPhone)){
            ToastUtil.show(this,"请输入手机号");
        }else if(!isPhone(mPhone.getText().toString())){
            ToastUtil.show(this,"请输入正确的手机号");
        }else{
            // While a countdown runs, the label contains "剩余", so further clicks do nothing until
            // onFinish restores the label.
            if(mGetCode.getText().toString().indexOf("剩余")<0){
                checkPhone();
            }
        }

    }

    @OnClick(R.id.login_btn)
    public void Login(){
        if(!super.checkText(mPhone)){
            ToastUtil.show(this,"请输入手机号");
        }else if(!isPhone(mPhone.getText().toString())){
            ToastUtil.show(this,"请输入正确的手机号");
        }else if(!super.checkText(mCode)){
            ToastUtil.show(this,"请输入验证码");
        }else{
            // A registered number logs in directly with the typed captcha. A new number goes
            // through registe, whose success callback logs in with the server-issued code.
            if (hasRegistered.booleanValue()) {
                login(false, "");
            }else{
                registe();
            }

        }
    }

    /**
     * Registers with the typed captcha and phone. On success with non-null data, it calls
     * login(true, code), which selects the code-based login. If the data is null, the dialog is
     * hidden and nothing else happens. Errors go to ExceptionHandle.
     */
    private void registe() {
        RequestParam param = new RequestParam();
        param.append("captcha", Tools.getTextValue(mCode));
        param.append("username", Tools.getTextValue(mPhone));
        mLoading.show();
        new RegisterUtil("captcha", param.toHashMap(), new RegisterUtil.RegisterCallBack() {
            @Override
            public void onNext(ResponseEntity<RegisteBean> responseEntity) {
                if(mLoading.isShowing()) {
                    mLoading.dismiss();
                }

                RegisteBean registe = responseEntity.getData();
                if (registe != null) {
                    String code = registe.getCode();
                    login(true, code);
                }
            }

            @Override
            public void onError(Throwable t) {
                if(mLoading.isShowing()) {
                    mLoading.dismiss();
                }
                ExceptionHandle.handleException(t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so no tick writes to views after destruction. timer2 exists
        // only if the cooldown branch ran, hence the null checks.
        if (timer1!= null) {
            timer1.cancel();
        }
        if (timer2!= null) {
            timer2.cancel();
        }
    }

    /**
     * timer1 is a fixed 60-second countdown created once. timer2 is a shorter countdown created
     * each time the cooldown branch is hit.
     */
    private CountDownTimer timer1, timer2;

    private void initCompenent() {
        // 创建计时器对象
        timer1 = new CountDownTimer(60000, 1000) {
            // 参数1：表示总时间    参数2：表示间隔时间
            @Override
            public void onTick(long time) {
                // Integer division truncates, so a tick at 59400 ms shows 59.
                mGetCode.setText("剩余" + (time/1000) + "秒");
                codeTime = time/1000;

            }

            @Override
            public void onFinish() {
                codeTime = 0;
                mGetCode.setText("获取验证码");
            }
        };
        mCode.addTextChangedListener(new TextWatcher() {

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
                // The login button is enabled only while checkText passes and the text is longer
                // than 3 characters. "1234" enables it; "123" disables it.
                if(checkText(mCode) && Tools.getTextValue(mCode).length()>3){
                    mLoginButton.setEnabled(true);
                }else{
                    mLoginButton.setEnabled(false);
                }
            }
        });
    }

    private void getCodeTime(){
        // The last request time lives in the public data cache under BIND_PHONE_TIME, not in a
        // field, so another instance of this screen reads the same value.
        if (CacheManager.getPublicDataCache().getCache("BIND_PHONE_TIME") != null) {
            oldSysTime = (long) CacheManager.getPublicDataCache().getCache("BIND_PHONE_TIME");
            // Within 60 s of the last request, no code is sent and timer2 counts only the
            // remainder. For example, 45000 ms elapsed gives a 15000 ms countdown.
            if(System.currentTimeMillis() - oldSysTime < 60000){
                ToastUtil.show(this,"操作频繁，稍后再试");
                timer2 = new CountDownTimer(60000 - (System.currentTimeMillis() - oldSysTime), 1000) {
                    // 参数1：表示总时间    参数2：表示间隔时间
                    @Override
                    public void onTick(long time) {
                        mGetCode.setText("剩余" + (time/1000) + "秒");
                        codeTime = time/1000;

                    }

                    @Override
                    public void onFinish() {
                        codeTime = 0;
                        mGetCode.setText("获取验证码");
                    }
                };
                timer2.start();
            }else{
                // The cooldown has passed, so the code is requested. The timestamp is stored right
                // after the request is issued, whatever its outcome.
                timer1.start();
                requestCode();
                CacheManager.getPublicDataCache().putCache("BIND_PHONE_TIME",System.currentTimeMillis());
            }
        }else{
            // With no cached time this is treated as a first request.
            timer1.start();
            requestCode();
            CacheManager.getPublicDataCache().putCache("BIND_PHONE_TIME",System.currentTimeMillis());
        }
    }

    private void requestCode(){
        RequestParam params = ParamBuilder.buildParam();
        // Category 1005 is sent for registered numbers and 1007 otherwise. A failure is reported,
        // and the countdown has already started before this call.
        if (hasRegistered.booleanValue()) {
            params.append("category","1005");
        }else{
            params.append("category","1007");
        }
        params.append("cellphone",mPhone.getText().toString());
        RetrofitClient.getRequestApi().getCode(params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    // A successful send changes nothing on screen. The already running countdown
                    // is the only feedback.
                    @Override
                    public void onSuccess(final ResponseEntity<String> baseResultModel) {

                    }

                    @Override
                    public void onFail(Throwable t) {
                        ExceptionHandle.handleException(t);
                    }
                });
    }

    /**
     * Sends the profile from the intent to thirdBind. It uses the platform name and the access
     * token read from CurrentUserManager, which login's onNext stores.
     */
    private void bindPhone(){
        RequestParam params = ParamBuilder.buildParam();
        params.append("avatar",avatar);
        params.append("gender",gender);
        params.append("nickname",nickName);
        // For wechat, openId is sent as openid together with unionid. For any other platform,
        // unionid is sent under the openid key.
        if(platform.equals("wechat")){
            params.append("openid",openId);
            params.append("unionid",unionid);
        }else{
            params.append("openid",unionid);
        }
        RetrofitClient.getLoginApi().thirdBind(platform, CurrentUserManager.getCurrentUser().getAccess_token(),params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(final ResponseEntity<String> baseResultModel) {
                        mLoading.dismiss();

                        // The stored user's gender, avatar and nickname are updated only when a
                        // user object exists. The screen finishes either way.
                        UserInfo.User user = CurrentUserManager.getCurrentUser().getUser();
                        if (user != null) {
                            user.setGender(gender);
                            user.setAvatar(avatar);
                            user.setNickname(nickName);
                            UserInfo mUser = CurrentUserManager.getCurrentUser();
                            mUser.setUser(user);
                            CurrentUserManager.setCurrentUser(mUser);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mLoading.dismiss();
                        // On a bind failure the current user is cleared, so the login just made
                        // does not remain stored.
                        CurrentUserManager.clearCurrentUser();
                        ExceptionHandle.handleException(t);
                    }
                });
    }

    private void checkPhone() {
        mLoading.show();
        // A successful response means the number is registered. Both that path and the
        // unregistered error path continue to getCodeTime.
        new CheckPhoneUtil("CAPTCHA", Tools.getTextValue(mPhone), new CheckPhoneUtil.CheckPhoneCallBack() {
            @Override
            public void onNext(ResponseEntity<String> responseEntity) {
                mLoading.dismiss();

                hasRegistered = true;
                getCodeTime();
            }

            @Override
            public void onError(Throwable t) {
                mLoading.dismiss();
                // Only the error message "未注册" marks the number as new and still sends a code. Any
                // other error is reported after hiding the dialog.
                if ("未注册".equals(t.getMessage())) {
                    hasRegistered = false;
                    getCodeTime();
                } else {
                    ExceptionHandle.handleException(t);
                }
            }
        });
    }

    /**
     * Both outcomes call bindPhone, so a failed push-id registration does not block the account
     * bind.
     */
    private void bindJPushId(String token) {
        RequestParam param = ParamBuilder.buildParam();
        param.append("registration_id", GlobalSystemManager.getCurrentSystem().getJpushId());
        new BindJpushUtil(token, param.toHashMap(), new BindJpushUtil.BindJpushCallBack() {
            @Override
            public void onNext(ResponseEntity<String> responseEntity) {
                bindPhone();
            }

            @Override
            public void onError(Throwable t) {
                bindPhone();
            }
        });
    }

    /**
     * The parameter hasRegistered hides the field. true sends the registration code under "code";
     * false sends the typed captcha under "captcha". The same word is passed to LoginUtil as the
     * account type.
     */
    private void login(boolean hasRegistered, String code) {
        mLoading.show();
        String accountType = "";
        RequestParam param = ParamBuilder.buildParam();
        if (hasRegistered) {//注册
            param.append("code", code);
            accountType = "code";
        } else {//登录
            param.append("captcha", Tools.getTextValue(mCode));
            accountType = "captcha";
        }
        param.append("username", Tools.getTextValue(mPhone));
        new LoginUtil(accountType, param.toHashMap(), new LoginUtil.LoginCallBack() {
            @Override
            public void onNext(ResponseEntity<UserInfo> responseEntity) {
                mLoading.dismiss();
                bindJPushId(responseEntity.getData().getAccess_token());
                UserInfo mUser = responseEntity.getData();
                // expires_in is turned from seconds-from-now into absolute epoch seconds. For
                // example, 7200 at a current time of 1000 s becomes 8200.
                mUser.setExpires_in(mUser.getExpires_in()+System.currentTimeMillis()/1000);
                if (responseEntity.getData().getUser()!= null) {

                    mUser.setRefresh_expires_in(mUser.getRefresh_expires_in()+System.currentTimeMillis()/1000);
                } else {
                    // Without a nested user object, token is filled from access_token.
                    mUser.setToken(mUser.getAccess_token());
                    mUser.setRefresh_expires_in(mUser.getExpires_in()+System.currentTimeMillis()/1000);
                }
                CurrentUserManager.setCurrentUser(mUser);
            }

            @Override
            public void onError(Throwable t) {
                mLoading.dismiss();
                ExceptionHandle.handleException(t);
            }
        });
    }
}
