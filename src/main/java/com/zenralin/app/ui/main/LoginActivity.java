/*
 * Signs a user in by phone plus SMS code, by phone plus password, or through a social-platform
 * authorization, then stores the session and moves on to the next screen. Code login first asks
 * the server whether the phone is registered. That answer sets hasRegistered, which picks the code
 * category to request and decides whether pressing login registers the number first (registe, then
 * loginByRegiste) or logs in directly. Successful logins reach loginSucc, which saves the user,
 * binds the push id and fetches an IM token. Navigation happens in checkEnterActivity, reached
 * from the push-binding callback or from timer3 after five seconds. Countdown timers and a cached
 * send time limit code requests to one a minute.
 */
package com.zenralin.app.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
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
import com.zenralin.app.common.umeng.UMSdkManager;
import com.zenralin.app.common.utils.FileUtil;
import com.zenralin.app.common.utils.JStringKit;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.entities.ThirdBean;
import com.zenralin.app.entities.live.NestEaseBean;
import com.zenralin.app.entities.login.RegisteBean;
import com.zenralin.app.im.preference.Preferences;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.clearCache.ClearCacheUtils;
import com.zenralin.app.ui.mine.message.MessageActivity;
import com.zenralin.app.ui.requestUtils.BindJpushUtil;
import com.zenralin.app.ui.requestUtils.CheckPhoneUtil;
import com.zenralin.app.ui.requestUtils.LoginUtil;
import com.zenralin.app.ui.requestUtils.RegisterUtil;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity {

    /**
     * mPhone supplies the username for every login, registration and code request in this
     * activity.
     */
    @BindView(R.id.login_phone)
    public EditText mPhone;
    @BindView(R.id.login_code)
    public EditText mCode;
    @BindView(R.id.login_password)
    public EditText mLoginPassword;
    @BindView(R.id.login_get_code)
    public TextView mGetCode;
    @BindView(R.id.login_btn)
    public Button mLoginButton;
    /**
     * timer1 runs the full 60 seconds after a fresh code send. timer2 is built only when a send
     * happens within a minute of the cached previous send, and it runs just for the remaining
     * time.
     */
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    /**
     * codeTime mirrors the seconds left on whichever countdown is running and returns to 0 when it
     * finishes. oldSysTime is the cached millisecond time of the previous send.
     */
    private long codeTime = 0;
    private long oldSysTime = 0;

    @BindView(R.id.change_login)
    public TextView mChangeLogin;
    /**
     * True shows the code layout and false the password layout. It is set from the "showPassword"
     * extra and flipped by ChangeLogin.
     */
    private Boolean isCodeLogin = true;

    @BindView(R.id.ll_password)
    public LinearLayout ll_password;
    @BindView(R.id.ll_code)
    public LinearLayout ll_code;

    @BindView(R.id.login_captcha_qq)
    public Button login_captcha_qq;
    @BindView(R.id.login_captcha_weibo)
    public Button login_captcha_weibo;
    @BindView(R.id.login_captcha_weixin)
    public Button login_captcha_weixin;

    private UMSdkManager mUMSdkManager;
    /**
     * Holds the map from the last successful platform authorization. Its "iconurl", "gender" and
     * "name" entries are forwarded to BindPhoneActivity when thirdLogin fails.
     */
    private Map<String, String> thirdUserInfo = new HashMap<>();
    /**
     * Both ids are filled in umAuthListener.onComplete, and unionid falls back to the "uid" entry
     * when blank.
     */
    private String openid = "";
    private String unionid = "";
    /**
     * Stays true until checkUserPhone gets the "未注册" error, so code login without a phone check
     * uses the captcha path.
     */
    private Boolean hasRegistered = true;
    private String showPassword = "false";
    /**
     * Comes from the "from" extra and is compared with "ScH5" and
     * LiveConstantName.LIVE_HOME_CARE_FRAGMENT in checkEnterActivity.
     */
    private String from = "";
    /**
     * Both are read only in checkEnterActivity, which passes messageBundle to MessageActivity when
     * this flag and hasRegistered are true.
     */
    private boolean isIntoMessageActivity = false;
    private Bundle messageBundle;
    /**
     * Captured once in initParams; it decides whether leaving this screen starts a new
     * MainActivity.
     */
    private boolean hasMainActivity = true;
    /**
     * Set when the screen opens with type "layout". Back then pops to MainActivity and selects tab
     * 3.
     */
    private boolean isLayoutEnterMyFall = false;
    /**
     * Five-second fallback that calls checkEnterActivity once it finishes.
     */
    private CountDownTimer timer3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initParams() {
        mUMSdkManager = UMSdkManager.init(this);
        // getStringExtra can return null, which is checked next; only the exact value "true"
        // selects password mode.
        showPassword = getIntent().getStringExtra("showPassword");
        if (showPassword != null && showPassword.equals("true")) {
            isCodeLogin = false;
            ll_password.setVisibility(View.VISIBLE);
            ll_code.setVisibility(View.GONE);
            // The button starts disabled in both modes; the TextWatchers in initCompenent enable
            // it once the active field is long enough.
            mLoginButton.setEnabled(false);
            mChangeLogin.setText("验证码登录");
        } else {
            isCodeLogin = true;
            ll_password.setVisibility(View.GONE);
            ll_code.setVisibility(View.VISIBLE);
            mLoginButton.setEnabled(false);
            mChangeLogin.setText("账号密码登录");
        }

        // Checked only at creation, so later changes to the activity stack are not seen here.
        if (ActivityManager.getInstance().hasActivityInstance(MainActivity.class)){
            hasMainActivity = true;
        }else {
            hasMainActivity = false;
        }

        Bundle bundle_here = getIntent().getExtras();
        if (bundle_here != null) {
            // "type" is read only when "from" is present. containsKey guards the getString call
            // from a missing key before equals.
            if (bundle_here.containsKey("from")) {
                from = bundle_here.getString("from");
                if (bundle_here.containsKey("type") && bundle_here.getString("type").equals("layout")) {
                    // For type "layout" the cached account is cleared and a dialog shows the
                    // "content" extra.
                    ClearCacheUtils.clearAccountCacheOnLogout(aCache);
                    isLayoutEnterMyFall = true;
                    showAlertDialog("账号异常", "" + getIntent().getExtras().getString("content"), new String[]{"确定"}, true, true, "");
                }
            }
        }

        setHeaderCenterText("登录账户");
        // The header back button repeats the onKeyDown logic so both exits route the same way.
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasMainActivity){
                    Intent i = new Intent(LoginActivity.this, MainActivity.class);
                    LoginActivity.this.startActivity(i);
                }else {
                    if (isLayoutEnterMyFall) {
                        ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                        ((MainActivity) ActivityManager.getInstance().getActivityInstanceByClass(MainActivity.class)).SetCurrentTab(3);
                    }
                }
                finish();
            }
        });
        // The header right item "注册" opens RegisterActivity; its second listener does nothing.
        setHeaderRightOnClick(true, "注册", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Must run before any call to getCodeTime or loginSucc, because those start timer1 and
        // timer3, which are built here.
        initCompenent();
        // Hides platform login buttons that the server reports as disabled.
        checkThird();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, and repeats are ignored. Returning true consumes
        // the event so the default back handling does not run as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (!hasMainActivity){
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(i);
            }else {
                if (isLayoutEnterMyFall) {
                    ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                    ((MainActivity) ActivityManager.getInstance().getActivityInstanceByClass(MainActivity.class)).SetCurrentTab(3);
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the platform authorization reach
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.login_get_code)
    public void GetCode() {
        if (!checkText(mPhone)) {
            ToastUtil.show(this, "请输入手机号");
            return;
        }
        if (!isPhone(mPhone.getText().toString())) {
            ToastUtil.show(this, "请输入正确的手机号");
            return;
        }
        // While a countdown runs, the label starts with "剩余", so taps during it send no request.
        if (mGetCode.getText().toString().indexOf("剩余") < 0) {
            // The chain runs checkUserPhone, then requestCode, then getCodeTime once the send
            // succeeds.
            checkUserPhone();
        }
    }

    @OnClick(R.id.change_login)
    public void ChangeLogin() {
        // Switching modes disables the button without re-checking the other field, so the user
        // must edit it before the button enables again.
        if (isCodeLogin) {
            isCodeLogin = false;
            ll_password.setVisibility(View.VISIBLE);
            ll_code.setVisibility(View.GONE);
            mLoginButton.setEnabled(false);
            mChangeLogin.setText("验证码登录");
        } else {
            isCodeLogin = true;
            ll_password.setVisibility(View.GONE);
            ll_code.setVisibility(View.VISIBLE);
            mLoginButton.setEnabled(false);
            mChangeLogin.setText("账号密码登录");
        }
    }

    @OnClick(R.id.service_terms)
    public void terms() {
        startActivity(new Intent(this, TermsActivity.class));
    }

    @OnClick(R.id.forget_password)
    public void forgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }


    @OnClick(R.id.login_captcha_qq)
    public void QQLogin() {
        // Each platform button first requests storage read permission. If it is denied, only a
        // toast is shown and no authorization starts.
        Acp.getInstance(LoginActivity.this).request(new AcpOptions.Builder().setPermissions
                        (Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Authorization results arrive in umAuthListener, which maps QQ to "qq".
                        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.show(LoginActivity.this, "请打开存储权限");
                    }
                });

    }

    @OnClick(R.id.login_captcha_weixin)
    public void WeiXinLogin() {
        Acp.getInstance(LoginActivity.this).request(new AcpOptions.Builder().setPermissions
                        (Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // WEIXIN maps to "wechat" in onComplete.
                        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.show(LoginActivity.this, "请打开存储权限");
                    }
                });

    }

    @OnClick(R.id.login_captcha_weibo)
    public void WeiBoLogin() {
        Acp.getInstance(LoginActivity.this).request(new AcpOptions.Builder().setPermissions
                        (Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // SINA maps to "weibo" in onComplete, and that name changes which ids
                        // thirdLogin sends.
                        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.show(LoginActivity.this, "请打开存储权限");
                    }
                });

    }

    @OnClick(R.id.login_btn)
    public void Login() {
        // Repeats GetCode's phone checks. A code is required only in code mode and a password only
        // in password mode.
        if (!checkText(mPhone)) {
            ToastUtil.show(this, "请输入手机号");
            return;
        }
        if (!isPhone(mPhone.getText().toString())) {
            ToastUtil.show(this, "请输入正确的手机号");
            return;
        }
        if (!checkText(mCode)&&isCodeLogin) {
            ToastUtil.show(this, "请输入验证码");
            return;
        }
        if (!checkText(mLoginPassword)&&!isCodeLogin) {
            ToastUtil.show(this, "请输入密码");
            return;
        }
        login();

    }

    /**
     * Registers the phone with the typed SMS code through RegisterUtil's "captcha" type. The
     * returned registration code is then exchanged for a login. When data is null, no login
     * follows.
     */
    private void registe() {
        RequestParam param = new RequestParam();
        param.append("captcha", Tools.getTextValue(mCode));
        param.append("username", Tools.getTextValue(mPhone));
        mLoading.show();
        new RegisterUtil("captcha", param.toHashMap(), new RegisterUtil.RegisterCallBack() {
            @Override
            public void onNext(ResponseEntity<RegisteBean> response) {
                RegisteBean data = response.getData();
                if (data != null) {
                    String registeCode = data.getCode();
                    loginByRegiste(registeCode);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Dismisses only if showing, since an error can follow an earlier dismissal.
                if (mLoading.isShowing()) {
                    mLoading.dismiss();
                }
                ExceptionHandle.handleException(e);
            }
        });

    }

    /**
     * Logs in with type "code", sending the registration code under the key "code"; toLoginParam
     * adds the username.
     */
    private void loginByRegiste(String registeCode) {
        RequestParam params = ParamBuilder.buildParam();
        String loginType = "code";
        params.append(loginType, registeCode);
        toLoginParam(params,loginType);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoading != null) {
            mLoading.dismiss();
        }
        if (timer1 != null) {
            timer1.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        if (timer3 != null) {
            timer3.cancel();
        }
    }

    private void initCompenent() {
        // 60000 ms with 1000 ms ticks. Integer division turns 59400 ms left into "剩余59秒".
        timer1 = new CountDownTimer(1 * 60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Null checks protect tick callbacks that arrive after the views are unbound.
                if (mGetCode != null) {
                    mGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                    codeTime = millisUntilFinished / 1000;
                }
            }

            @Override
            public void onFinish() {
                if (mGetCode != null) {
                    codeTime = 0;
                    mGetCode.setText("获取验证码");
                }
            }
        };

        //登录成功后延时检查进入哪个页面
        timer3 = new CountDownTimer(5 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Navigates even if push binding has not answered within five seconds.
                checkEnterActivity();
            }
        };

        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Codes need at least 4 characters (length > 3) and passwords at least 6 (> 5).
                // Both watchers set the same button, so the field edited last decides its state.
                if (checkText(mCode) && Tools.getTextValue(mCode).length() > 3) {
                    mLoginButton.setEnabled(true);
                } else {
                    mLoginButton.setEnabled(false);
                }
            }
        });
        mLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkText(mLoginPassword) && Tools.getTextValue(mLoginPassword).length() > 5) {
                    mLoginButton.setEnabled(true);
                } else {
                    mLoginButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Runs after a successful send. If the cached "CODE_TIME" is under a minute old, it shows a
     * toast and counts down the rest; for example, a send 20 s ago gives timer2 40000 ms.
     * Otherwise it starts timer1 and stores the current time. The Long cast relies on the cache
     * holding what this method puts.
     */
    private void getCodeTime() {
        if (CacheManager.getPublicDataCache().getCache("CODE_TIME") != null) {
            oldSysTime = (Long) CacheManager.getPublicDataCache().getCache("CODE_TIME");
            if (System.currentTimeMillis() - oldSysTime < 1 * 60 * 1000) {
                ToastUtil.show(this, "操作频繁，稍后再试");
                timer2 = new CountDownTimer(1 * 60 * 1000 - (System.currentTimeMillis() - oldSysTime), 1 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mGetCode != null) {
                            mGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                            codeTime = millisUntilFinished / 1000;

                        }
                    }

                    @Override
                    public void onFinish() {
                        codeTime = 0;
                        if (mGetCode != null) {
                            mGetCode.setText("获取验证码");
                        }

                    }
                };
                timer2.start();
            } else {
                timer1.start();
                CacheManager.getPublicDataCache().putCache("CODE_TIME", System.currentTimeMillis());
            }
        } else {
            timer1.start();
            CacheManager.getPublicDataCache().putCache("CODE_TIME", System.currentTimeMillis());
        }
    }

    /**
     * The category is "1005" for registered phones and "1007" otherwise; no other values are sent.
     * The phone is read from the raw field text.
     */
    private void requestCode() {

        RequestParam params = ParamBuilder.buildParam();
        if (hasRegistered) {
            params.append("category", "1005");
        } else {
            params.append("category", "1007");
        }
        params.append("cellphone", mPhone.getText().toString());
        RetrofitClient.getRequestApi().getCode(params.toHashMap()).
                compose(RxSchedulers.<String>applySchedulers()).subscribe(new
                ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                ToastUtil.show(LoginActivity.this, "发送成功");
                // Starts the countdown only after the server accepts the send; failures leave the
                // label unchanged.
                getCodeTime();
            }

            @Override
            public void onFail(Throwable e) {
                ExceptionHandle.handleException(e);
            }
        });
    }

    /**
     * Shows loading, then takes one of three branches. Unregistered code login registers through
     * registe, and the other branches go straight to toLoginParam.
     */
    private void login() {
        showLoading();
        RequestParam params = ParamBuilder.buildParam();
        String loginType;
        if (isCodeLogin) {
            if (hasRegistered) {
                params.append("captcha", Tools.getTextValue(mCode));
                loginType = "captcha";
                toLoginParam(params,loginType);
            } else {
                registe();
            }
        } else {
            loginType = "password";
            // The password is sent as Base64 of its bytes in the platform default charset.
            // Base64.DEFAULT also appends a trailing newline.
            params.append("password", Base64.encodeToString(Tools.getTextValue(mLoginPassword).getBytes(), Base64.DEFAULT));
            toLoginParam(params,loginType);
        }
    }

    /**
     * Appends the username last, so every login type carries the phone. loginType tells LoginUtil
     * which login to perform.
     */
    private void toLoginParam(RequestParam params,String loginType) {
        params.append("username", Tools.getTextValue(mPhone));
        new LoginUtil(loginType, params.toHashMap(), new LoginUtil.LoginCallBack() {
            @Override
            public void onNext(ResponseEntity<UserInfo> response) {
                dismissLoading();
                Log.e(tag, "AAAAAAAAAAAAAAAAAA");
                loginSucc(response);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ExceptionHandle.handleException(e);
            }
        });

    }

    /**
     * Converts the server's relative expiry seconds to absolute epoch seconds. For example,
     * expires_in 7200 at now = 1000000 s becomes 1007200.
     */
    private void loginSucc(ResponseEntity<UserInfo> response) {
        // timer3 starts first so navigation happens within five seconds even if the later calls
        // stall.
        timer3.start();
        UserInfo data = response.getData();
        data.setExpires_in(data.getExpires_in() + System.currentTimeMillis() / 1000);
        data.setRefresh_expires_in(data.getRefresh_expires_in() + System.currentTimeMillis() / 1000);
        CurrentUserManager.setCurrentUser(data);
        // The access token and absolute expiry are also stored under the guest keys in
        // sDataKeeper.
        MyApplication.sDataKeeper.put("guest_token", data.getAccess_token());
        MyApplication.sDataKeeper.put("guest_end_time", data.getExpires_in());

        bindJPushId(data.getAccess_token());

        // The IM token fetch runs alongside navigation; its result does not block
        // checkEnterActivity.
        getNetEsestToken();
        Log.e(tag, "BBBBBBBBBBBBBBBBBB");
    }

    private void thirdLogin(final String platform) {
        mLoading.show();
        final RequestParam params = ParamBuilder.buildParam();
        // Weibo sends only unionid, possibly the "uid" fallback, under the "openid" key; the other
        // platforms send both ids.
        if (platform.equals("weibo")) {
            params.append("openid", unionid);
        } else {
            params.append("openid", openid);
            params.append("unionid", unionid);
        }
        RetrofitClient.getLoginApi().thirdLogin(platform, params.toHashMap()).compose(RxSchedulers.<UserInfo>applySchedulers()).subscribe(new ResponseObserve<UserInfo>() {
            @Override
            public void onSuccess(ResponseEntity<UserInfo> response) {
                loginSucc(response);
            }

            @Override
            public void onFail(Throwable e) {// 三方登录失败，跳转到绑定手机号界面
                // Any failure, not only an unknown account, opens BindPhoneActivity. Gender "男"
                // becomes male, "女" becomes female, and anything else becomes none.
                Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("avatar", thirdUserInfo.get("iconurl"));
                intent.putExtra("gender", "男".equals(thirdUserInfo.get("gender")) ? "male" : ("女".equals(thirdUserInfo.get("gender")) ? "female" : "none"));
                intent.putExtra("nickName", thirdUserInfo.get("name"));
                intent.putExtra("openId", openid);
                intent.putExtra("unionid", unionid);
                intent.putExtra("platform", platform);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Binds only when the current system holds a non-blank push id. Every branch, on success,
     * error or skip, ends in checkEnterActivity.
     */
    private void bindJPushId(String token) {
        if (GlobalSystemManager.getCurrentSystem() != null && !JStringKit.isBlank(GlobalSystemManager.getCurrentSystem().getJpushId())) {
            RequestParam params = ParamBuilder.buildParam();
            params.append("registration_id", GlobalSystemManager.getCurrentSystem().getJpushId());
            new BindJpushUtil(token, params.toHashMap(), new BindJpushUtil.BindJpushCallBack() {
                @Override
                public void onNext(ResponseEntity<String> response) {
                    checkEnterActivity();
                }

                @Override
                public void onError(Throwable e) {
                    ExceptionHandle.handleException(e);
                    checkEnterActivity();
                }
            });
        } else {
            checkEnterActivity();
        }
    }

    private void checkUserPhone() {
        // Success means the phone is registered. Only an error whose message is exactly "未注册"
        // marks it unregistered; both cases request a code, and other errors stop the flow.
        new CheckPhoneUtil("CAPTCHA", Tools.getTextValue(mPhone), new CheckPhoneUtil.CheckPhoneCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                hasRegistered = true;
                requestCode();
            }

            @Override
            public void onError(Throwable e) {
                if ("未注册".equals(e.getMessage())) {
                    hasRegistered = false;
                    requestCode();
                } else {
                    ExceptionHandle.handleException(e);
                }
            }
        });
    }

    /**
     * 监测第三方登录是否可用
     */
    private void checkThird() {
        // A flag of "0" hides the matching button and any other value shows it. On failure the
        // buttons keep their layout visibility.
        RetrofitClient.getRequestApi().checkThird().compose(RxSchedulers.<ThirdBean>applySchedulers()).subscribe(new ResponseObserve<ThirdBean>() {
            @Override
            public void onSuccess(ResponseEntity<ThirdBean> response) {
                if (response.getData().getQQ().equals("0")) {
                    login_captcha_qq.setVisibility(View.GONE);
                } else {
                    login_captcha_qq.setVisibility(View.VISIBLE);
                }
                if (response.getData().getWechat().equals("0")) {
                    login_captcha_weixin.setVisibility(View.GONE);
                } else {
                    login_captcha_weixin.setVisibility(View.VISIBLE);
                }
                if (response.getData().getWeibo().equals("0")) {
                    login_captcha_weibo.setVisibility(View.GONE);
                } else {
                    login_captcha_weibo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Throwable e) {
                ExceptionHandle.handleException(e);
            }
        });
    }

    @Override
    public void onButtonClicked(Dialog dialog, int button, Object tag) {
        super.onButtonClicked(dialog, button, tag);
        // Only button 1 with tag "first_register" starts the code countdown; every click dismisses
        // the dialog.
        if (button == 1 && tag.equals("first_register")) {
            getCodeTime();
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }

    }

    /**
     * Shared by all three platform buttons; onComplete drives thirdLogin.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Removes the stored authorization for that platform right after the data is received.
            UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, platform, null);
            thirdUserInfo = data;
            openid = thirdUserInfo.get("openid");
            unionid = thirdUserInfo.get("unionid");
            if (JStringKit.isBlank(unionid)) {
                // When unionid is blank, "uid" is used instead, which is the value Weibo logins
                // send.
                unionid = thirdUserInfo.get("uid");
            }
            // Writes the class name without its package prefix, the returned key set and both ids
            // to a text file through FileUtil.
            FileUtil.writeTxtToFile("\n三方登录的信息：" + "" +
                    "\n类名=" + ActivityManager.getInstance().currentActivity().getClass().getName().replace("com.zenralin.app", "") +
                    "\n信息内容=" + thirdUserInfo.keySet().toString() +
                    "\nopenid=" + openid +
                    "\nunionid=" + unionid);
            switch (platform) {
                case QQ:
                    thirdLogin("qq");
                    break;
                case WEIXIN:
                    thirdLogin("wechat");
                    break;
                case SINA:
                    thirdLogin("weibo");
                    break;

            }
        }

        // Errors and cancels do nothing, so the screen stays as it was.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权失败的回调
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消的回调
        }
    };

    String tag = LoginActivity.class.getSimpleName();

    /**
     * 检查进入哪个页面
     */
    private void checkEnterActivity() {
        // Starts MainActivity if none existed at creation; otherwise it opens MessageActivity only
        // when both flags allow. It then reopens the H5 page for "ScH5", sets result 20 for the
        // live fragment origin, and always finishes.
        if (!hasMainActivity){
            Intent i = new Intent(LoginActivity.this, MainActivity.class);
            LoginActivity.this.startActivity(i);
        }else {
            if (hasRegistered&&isIntoMessageActivity){
                Intent i = new Intent(LoginActivity.this, MessageActivity.class);
                i.putExtras(messageBundle);
                LoginActivity.this.startActivity(i);
            }
        }

        if ("ScH5".equals(from)) {
            // The returned user is not used; isLogined decides whether the H5 page reopens.
            CurrentUserManager.getCurrentUser();
            if (UserInfo.isLogined()) {
                Intent intent = new Intent(LoginActivity.this, ScH5.class);
                intent.putExtra("from", "LoginActivity");
                // url and title are read from this activity's extras, which exist because "from"
                // was taken from them.
                intent.putExtra("url", (String) getIntent().getExtras().get("url"));
                intent.putExtra("title", (String) getIntent().getExtras().get("title"));
                startActivity(intent);
            }
        }
        if (from.equals(LiveConstantName.LIVE_HOME_CARE_FRAGMENT)) {
            setResult(20);
        }
        finish();
    }

    /****
     * 获取网易TOKEN
     */
    public void getNetEsestToken() {
        RequestParam param = new RequestParam();
        param.append("refresh_flag", "1");
        // Uses the access token just stored by loginSucc, so this call must follow setCurrentUser.
        // refresh_flag is always "1".
        RetrofitClient.getLiveApi().getNestEaseToekn(param.toHashMap(), CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.<NestEaseBean>applySchedulers()).subscribe(new ResponseObserve<NestEaseBean>() {
            @Override
            public void onSuccess(ResponseEntity<NestEaseBean> response) {
                NestEaseBean data = response.getData();
                if (data != null) {
                    // The account and token are saved to Preferences before the IM login; IM login
                    // failures and a failed token fetch are ignored.
                    Preferences.saveUserAccount(data.getAccid());
                    Preferences.saveUserToken(data.getToken());
                    //登录网易云信
                    NimUIKit.login(new LoginInfo(data.getAccid(), data.getToken()), new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo loginInfo) {
                            Log.e("loginInfo", "登录成功");
                        }

                        @Override
                        public void onFailed(int i) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }
}
