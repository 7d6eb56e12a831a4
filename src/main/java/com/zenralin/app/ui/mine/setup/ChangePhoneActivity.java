/*
 * Lets a signed-in user move the account to a new phone number in two steps: request a
 * verification code for the new number, then submit that code together with the code passed in as
 * the "oldCode" extra. GetCode checks the number, then getCodeTime limits requests to one per 60
 * seconds using a timestamp kept in the public data cache under CHANGE_CODE_TIME, starting a
 * countdown on the code label and calling requestCode after the token check. submit validates the
 * same fields and calls submitInfo, which on success clears the current user and shows a dialog
 * tagged "login"; onButtonClicked then returns to MainActivity and opens LoginActivity. Both
 * countdowns are cancelled in onDestroy.
 */
package com.zenralin.app.ui.mine.setup;

import android.app.Dialog;
import android.content.Intent;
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
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.new_phone)
    public EditText mNewPhone;
    @BindView(R.id.tv_code)
    public TextView mGetCode;
    @BindView(R.id.verify_code)
    public EditText mCode;
    @BindView(R.id.submit)
    public Button mSubmit;
    UserInfo mCurrentUser;
    /**
     * Code carried in by the "oldCode" intent extra and sent unchanged as original_captcha when
     * the new number is bound.
     */
    private String oldCode;
    /**
     * Whole seconds left on whichever countdown is running, set on each tick and reset to 0 when
     * it finishes.
     */
    private long codeTime = 0;
    /**
     * Time in milliseconds of the last code request, read back from the public data cache.
     */
    private long oldSysTime = 0;
    /**
     * Full 60-second countdown, created once in initCompenent and restarted for each accepted
     * request.
     */
    private CountDownTimer timer1;
    /**
     * Shorter countdown covering only what is left of the 60-second window when a request is
     * refused; rebuilt on each refusal.
     */
    private CountDownTimer timer2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        oldCode = getIntent().getStringExtra("oldCode");
        // Must run before any tap on the send button, because getCodeTime starts timer1, which is
        // created here.
        initCompenent();
        setHeaderCenterText("更换手机号");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back asks ActivityManager to pop activities back to AccountSetUpActivity instead
                // of finishing only this screen.
                ActivityManager.getInstance().popActivityUntilOne(AccountSetUpActivity.class);
            }
        });
    }

    @OnClick(R.id.send_code)
    public void GetCode() {
        if (!checkText(mNewPhone)) {
            ToastUtil.show(this, "请输入手机号");
        } else {
            if (!isPhone(mNewPhone.getText().toString())) {
                ToastUtil.show(this, "请输入正确的手机号");
            }else {
                // While either countdown runs, the label starts with "剩余", so a tap during the
                // countdown does nothing; the label text is how a running countdown is detected.
                if (mGetCode.getText().toString().trim().indexOf("剩余") < 0) {
                    getCodeTime();
                }
            }
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (!checkText(mNewPhone)) {
            ToastUtil.show(this, "请输入手机号");
        } else if (!isPhone(mNewPhone.getText().toString())) {
            ToastUtil.show(this, "请输入正确的手机号");
        } else if (!checkText(mCode)) {
            ToastUtil.show(this, "请输入验证码");
        } else {
            // submitInfo runs only from judgeToken's success callback.
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    submitInfo();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer1 != null) {
            timer1.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
    }

    @Override
    public void onButtonClicked(Dialog dialog, int which, Object tag) {
        super.onButtonClicked(dialog, which, tag);
        // The "login" dialog has a single button, so index 0 is that button; any other button or
        // dialog just dismisses.
        if (which == 0 && tag.equals("login")) {
            // The stack is popped back to MainActivity first, so LoginActivity opens on top of it.
            ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
            startActivity(new Intent(this, LoginActivity.class));
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    private void initCompenent() {
        // Ticks every second for 60 seconds; integer division truncates, so 42,700 ms left shows
        // and stores 42.
        timer1 = new CountDownTimer(60000, 1000) {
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
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only with at least 4 characters of code: "123" leaves it
                // disabled, "1234" enables it.
                if (checkText(mCode) && Tools.getTextValue(mCode).length() > 3) {
                    mSubmit.setEnabled(true);
                } else {
                    mSubmit.setEnabled(false);
                }

            }
        });
    }

    private void getCodeTime() {
        // With no stored timestamp, this is the first request, so it goes out at once.
        if (null == CacheManager.getPublicDataCache().getCache("CHANGE_CODE_TIME")) {
            timer1.start();
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    requestCode();
                }
            });
            // The timestamp is written when the request is started, not when it succeeds, so a
            // failed send still blocks resending for 60 seconds.
            CacheManager.getPublicDataCache().putCache("CHANGE_CODE_TIME", System.currentTimeMillis());
        } else {
            oldSysTime = (long) CacheManager.getPublicDataCache().getCache("CHANGE_CODE_TIME");
            // Example: last request at T and now T+20,000 ms gives 20,000 < 60,000, so the request
            // is refused and timer2 runs for the remaining 40,000 ms; at T+75,000 the else branch
            // sends a new request.
            if (System.currentTimeMillis() - oldSysTime < 60000) {
                //连续点击两次
                ToastUtil.show(this, "操作频繁，稍后再试");
                timer2 = new CountDownTimer(60000 - (System.currentTimeMillis() - oldSysTime), 1000) {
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
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        requestCode();
                    }
                });
                CacheManager.getPublicDataCache().putCache("CHANGE_CODE_TIME", System.currentTimeMillis());
            }
        }
    }

    private void requestCode() {
        RequestParam params = ParamBuilder.buildParam();
        params.append("category", "1000");
        params.append("cellphone", mNewPhone.getText().toString());
        // The token comes from the user read in initParams.
        RetrofitClient.getRequestApi().getCode(mCurrentUser.getAccess_token(), params.toHashMap()).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                ToastUtil.show(ChangePhoneActivity.this, "验证码发送成功，请查收");
            }

            // Failures are reported, and the countdown keeps running.
            @Override
            public void onFail(Throwable throwable) {
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    private void submitInfo() {
        // The loading indicator is dismissed in both callbacks below.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("new_cellphone", mNewPhone.getText().toString());
        params.append("new_captcha", mCode.getText().toString().trim());
        params.append("original_captcha", oldCode);
        RetrofitClient.getRequestApi().bindNewPhone(mCurrentUser.getAccess_token(), params.toHashMap()).compose(RxSchedulers.<ResponseEntity<String>>applySchedulers()).subscribe(new ResponseObserve<String>() {

            @Override
            public void onSuccess(ResponseEntity<String> response) {
                mLoading.dismiss();
                showAlertDialog("", "为了账户安全，请使用您新修改的手机号重新登录", new String[]{"重新登录"}, false, true, "login");
                // The user is cleared after the dialog is shown, so the only way onward is the
                // relogin button.
                CurrentUserManager.clearCurrentUser();
            }

            @Override
            public void onFail(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }
}
