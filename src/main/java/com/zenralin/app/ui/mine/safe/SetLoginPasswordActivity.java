/*
 * Lets the user set a login password by requesting a verification code for the account's cellphone
 * and submitting it with the new password. Tapping send_code calls GetCode and then getCodeTime.
 * That step enforces a 60-second interval using a timestamp stored in the public data cache under
 * "SET_LOGIN_PASSWORD_TIME", runs a countdown on the tv_code label and requests the code. The
 * "剩余…秒" countdown text doubles as the lock that GetCode checks. Submit checks both inputs and
 * then sends the code and the Base64-encoded password. On success it stores "修改登录密码" under
 * "showLoginPwd" for SafeActivity to read and asks ActivityManager to pop back to SetUpActivity.
 */
package com.zenralin.app.ui.mine.safe;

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
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.cache.CacheManager;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.ui.mine.setup.SetUpActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

/**
 * 设置登陆密码
 */
public class SetLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_code)
    public TextView mGetCode;

    @BindView(R.id.verify_code)
    public EditText mCode;

    @BindView(R.id.new_password)
    public EditText mNewPassword;

    @BindView(R.id.submit)
    public Button mSubmit;

    /**
     * 验证码倒计时
     */
    private CountDownTimer timer1;
    /**
     * timer1 covers a fresh 60-second window; timer2 covers the remainder of a window still open
     * from an earlier send. onDestroy cancels both.
     */
    private CountDownTimer timer2;


    /**
     * Seconds left in whichever countdown is running, and 0 once it finishes.
     */
    private long codeTime = 0;

    /**
     * Millisecond timestamp of the last code request, read back from the public data cache.
     */
    private long oldSysTime = 0;
    UserInfo mCurrentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_password;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        initCompenent();
        setHeaderCenterText("设置登录密码");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick(R.id.send_code)
    public void GetCode() {
        // While a countdown runs the label contains "剩余", so taps are ignored; onFinish restores
        // "获取验证码" and taps work again.
        if (mGetCode.getText().toString().indexOf("剩余") < 0) {
            getCodeTime();
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Fields are checked in order, so an empty code is reported before an empty password.
        if (!checkText(mCode)) {
            ToastUtil.show(this, "请输入验证码");
            return;
        } else if (!checkText(mNewPassword)) {
            ToastUtil.show(this, "请输入密码");
            return;
        }
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                submitInfo();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the label after the screen is gone.
        if (timer1 != null) {
            timer1.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
    }

    /**
     * 验证码倒计时初始化
     */
    private void initCompenent() {
        // Ticks every second for 60 seconds. Integer division floors the remaining time, so 42 500
        // ms left shows "剩余42秒".
        timer1 = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCode.setText("剩余" + (millisUntilFinished / 1000) + "秒");
                codeTime = millisUntilFinished / 1000;
            }

            @Override
            public void onFinish() {
                codeTime = 0;
                mGetCode.setText("获取验证码");
            }
        };

        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only for more than 5 characters: "abc12" keeps it disabled and
                // "abc123" enables it.
                if (checkText(mNewPassword) && Tools.getTextValue(mNewPassword).length() > 5) {
                    mSubmit.setEnabled(true);
                } else {
                    mSubmit.setEnabled(false);
                }
            }
        });

    }

    /**
     * 60秒后才可再次获取验证码
     */
    private void getCodeTime() {
        // The timestamp lives in the shared public cache, not in this instance, so the 60-second
        // limit still holds when the screen is closed and reopened.
        if (CacheManager.getPublicDataCache().getCache("SET_LOGIN_PASSWORD_TIME") != null) {
            oldSysTime = (Long) CacheManager.getPublicDataCache().getCache("SET_LOGIN_PASSWORD_TIME");
            // Example: a code sent at T and a tap at T+20 000 ms leave 40 000 ms, so timer2 counts
            // down 40 seconds and no request is sent.
            if ((System.currentTimeMillis() - oldSysTime) < 60000) {
                ToastUtil.show(this, "操作频繁，稍后再试");
                timer2 = new CountDownTimer(60000 - (System.currentTimeMillis() - oldSysTime), 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        mGetCode.setText("剩余" + (millisUntilFinished / 1000) + "秒");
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

                // The countdown starts before the request so the label locks at once; the
                // timestamp below is stored whether or not the request later succeeds.
                timer1.start();
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        requestCode();
                    }
                });

                CacheManager.getPublicDataCache().putCache("SET_LOGIN_PASSWORD_TIME", System.currentTimeMillis());
            }
        } else {
            timer1.start();
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    requestCode();
                }
            });

            CacheManager.getPublicDataCache().putCache("SET_LOGIN_PASSWORD_TIME", System.currentTimeMillis());
        }
    }

    /*
     发送验证码
  */
    private void requestCode() {
        // The request carries the fixed category value and the current user's cellphone, with the
        // access token passed separately.
        RequestParam params = ParamBuilder.buildParam();
        params.append("category", "1001");
        params.append("cellphone", mCurrentUser.getUser().getCellphone());
        RetrofitClient.getRequestApi().getCode(mCurrentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {

                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        ToastUtil.show(SetLoginPasswordActivity.this, "发送成功");
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void submitInfo() {
        // The loading dialog is dismissed in both callbacks, so it closes on success and on
        // failure.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("captcha", mCode.getText().toString());
        // The password is trimmed and then Base64-encoded with DEFAULT flags, which appends a line
        // break. getBytes uses the platform default charset.
        String newPwd = Base64.encodeToString(mNewPassword.getText().toString().trim().getBytes(), Base64.DEFAULT);
        params.append("new_pwd", newPwd);
        RetrofitClient.getRequestApi().EditLoginPwd(mCurrentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {

                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(SetLoginPasswordActivity.this, "登录密码设置成功");
                        // On SafeActivity's next resume this label takes the cache path, making
                        // hasLoginPwd "true" and sending later taps to the edit screen.
                        MyApplication.sDataKeeper.put("showLoginPwd", "修改登录密码");
                        // Navigation goes through ActivityManager with SetUpActivity as the
                        // target, rather than through a plain finish.
                        ActivityManager.getInstance().popActivityUntilOne(SetUpActivity.class);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }
}
