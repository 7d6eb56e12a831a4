/*
 * Runs the screen for setting or changing the user's payment password. initParams checks login,
 * chooses whether the ID card row is shown and required (from a cached identity label or a network
 * status query), sets the title from the intent extras, and prepares the countdown timer and the
 * custom keyboard. Tapping the send-code view starts a 60-second cooldown, which is also kept
 * across screens as a cached timestamp, and requests an SMS code. Submitting validates the inputs,
 * then posts the code, the optional ID number and the Base64-encoded new password. On success it
 * closes the screen or returns to the setup screen, depending on the caller.
 */
package com.zenralin.app.ui.mine.safe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.utils.IDCard;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.ui.common.keyboard.KeyboardUtil;
import com.zenralin.app.ui.mine.setup.SetUpActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

/**
 * 描述：设置支付密码界面
 */

public class SetPayPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_code)
    public TextView mGetCode;
    @BindView(R.id.verify_code)
    public EditText mCode;
    @BindView(R.id.idCard_number)
    public EditText mIdCard;
    @BindView(R.id.new_pay_pwd)
    public EditText mNewPayPwd;
    @BindView(R.id.submit)
    public Button mSubmit;

    @BindView(R.id.ll_idcard_in_paypwd)
    public LinearLayout ll_idcard_in_paypwd;
    @BindView(R.id.view_paypwd)
    public View view_paypwd;

    /**
     * Logged-in user whose phone number and access token are sent with both requests.
     */
    UserInfo mCurrentUser;

    /**
     * Fixed 60-second countdown used when a fresh code is sent; it is created once in
     * initCompenent.
     */
    private CountDownTimer timer1;
    /**
     * Countdown for the time left in a cooldown that was already running, rebuilt on each
     * throttled tap.
     */
    private CountDownTimer timer2;
    /**
     * Caller tag from the intent extras, read after a successful submit to decide where to go
     * next.
     */
    private String from;
    /**
     * Kept as a string because it comes straight from the extras; only the exact value "true"
     * selects the change-password title.
     */
    private String hasPayPwd = "false";
    private long codeTime = 0;
    /**
     * Time in milliseconds of the last code request, read back from the shared cache.
     */
    private long oldSysTime = 0;
    /**
     * True when the user's identity is verified; it makes the ID card field required and adds it
     * to the submit request.
     */
    private boolean isHasIdentity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_pay_password;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        if (!mCurrentUser.isLogined()) {
            ToastUtil.show(this, "请先登录");
            finish();
        }
        // A cached "已认证" label shows the ID card row at once with no network call; any other
        // label, or none at all, hides the row and asks the server after the token check.
        if (MyApplication.sDataKeeper.contains("identity_status_text")){
            String identity_status_text =MyApplication.sDataKeeper.get("identity_status_text","");
            if ("已认证".equals(identity_status_text)){
                ll_idcard_in_paypwd.setVisibility(View.VISIBLE);
                view_paypwd.setVisibility(View.VISIBLE);
                isHasIdentity = true;
            }else {
                ll_idcard_in_paypwd.setVisibility(View.GONE);
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        checkIdentityStatus();
                    }
                });
            }
        }else {
            ll_idcard_in_paypwd.setVisibility(View.GONE);
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    checkIdentityStatus();
                    view_paypwd.setVisibility(View.GONE);
                }
            });
        }

        // The two extras are optional; when one is absent, its field keeps its default value.
        Bundle bundel = getIntent().getExtras();
        if (bundel.getString("from") != null) {
            from = bundel.getString("from");
        }
        if (bundel.getString("hasPayPwd") != null) {
            hasPayPwd = bundel.getString("hasPayPwd");
        }
        if (hasPayPwd.equals("true")) {
            setHeaderCenterText("修改支付密码");
            from = getIntent().getStringExtra("from");
        } else {
            setHeaderCenterText("设置支付密码");
        }
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initCompenent();
        initKeyBoard();
    }

    /**
     * Only the three known status labels change the views; any other label, or a failure, leaves
     * them as they were.
     */
    private void checkIdentityStatus() {
        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getIdentityStatus(aCache, new PublicNetUtil.CallBackListener() {
            @Override
            public void success() {}
            @Override
            public void checkSuccess(String status) {
                switch (status){
                    case "已认证":
                        ll_idcard_in_paypwd.setVisibility(View.VISIBLE);
                        view_paypwd.setVisibility(View.VISIBLE);
                        isHasIdentity = true;
                        break;
                    case "认证中":
                        ll_idcard_in_paypwd.setVisibility(View.GONE);
                        view_paypwd.setVisibility(View.GONE);
                        isHasIdentity = false;
                        break;
                    case "未认证":
                        ll_idcard_in_paypwd.setVisibility(View.GONE);
                        view_paypwd.setVisibility(View.GONE);
                        isHasIdentity = false;
                        break;
                }
            }

            @Override
            public void fail(String errormsg) { }
        });
    }

    //注册软键盘
    protected void initKeyBoard() {
        // One custom keyboard instance is shared by the three fields. Returning false from each
        // touch listener lets the normal touch handling (focus, cursor) run as well.
        final KeyboardUtil keyboardUtil = new KeyboardUtil(this, false, 1);
        mIdCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the ID card field uses the custom keyboard; touching the code or password
                // field hides it so the system keyboard can be used.
                keyboardUtil.attachTo(mIdCard);
                return false;
            }
        });
        mCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.hideKeyboard();
                return false;
            }
        });
        mNewPayPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.hideKeyboard();
                return false;
            }
        });
    }

    @OnClick(R.id.send_code)
    public void GetCode() {
        String result = mGetCode.getText().toString();
        if (result.indexOf("剩余") < 0)
            getCodeTime();
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (!checkText(mCode)) {
            ToastUtil.show(this, "请输入验证码");
        } else if (!checkText(mIdCard) && isHasIdentity) {
            ToastUtil.show(this, "请输入身份证号");
        } else if (!(new IDCard().verify(mIdCard.getText().toString().trim()))
                && isHasIdentity) {
            ToastUtil.show(this, "请您输入正确的身份证号码");
        } else if (!checkText(mNewPayPwd)) {
            ToastUtil.show(this, "请输入新密码");
        } else {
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
        // Stops pending ticks so they don't write to the label after the screen is gone.
        if (timer1 != null) timer1.cancel();
        if (timer2 != null) timer2.cancel();
    }

    private void initCompenent() {
        timer1 = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick arrives right away with about 60000 ms left, so the label starts
                // at "剩余59秒" or "剩余60秒" and then counts down once per second.
                mGetCode.setText("剩余" + (millisUntilFinished / 1000) + "秒");
                codeTime = millisUntilFinished / 1000;
            }

            @Override
            public void onFinish() {
                codeTime = 0;
                mGetCode.setText("获取验证码");
            }

        };

    }

    /**
     * The cooldown uses the cached timestamp, so it still applies after the screen is reopened.
     * For example, a tap 20000 ms after the last send shows the throttle toast and runs timer2 for
     * the remaining 40000 ms, with no new request.
     */
    private void getCodeTime() {
        //获取缓存时间
        if (CacheManager.getPublicDataCache().getCache("SET_PAY_PASSWORD_TIME") != null) {
            //判断时间差
            oldSysTime = (Long) CacheManager.getPublicDataCache().getCache("SET_PAY_PASSWORD_TIME");
            if (System.currentTimeMillis() - oldSysTime < 60000) {
                //发送提示语 操作频繁，请稍后再回来发送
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
                // The timestamp is written as soon as the send starts, not when the request
                // succeeds, so a failed send still starts the full 60-second wait.
                timer1.start();
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        requestCode();
                    }
                });
                //发送验证码操作时间存入缓存
                CacheManager.getPublicDataCache().putCache("SET_PAY_PASSWORD_TIME", System.currentTimeMillis());
            }
        } else {
            timer1.start();
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    requestCode();
                }
            });
            //没有请求过验证码，可请求验证码
            //发送验证码操作时间存入缓存
            CacheManager.getPublicDataCache().putCache("SET_PAY_PASSWORD_TIME", System.currentTimeMillis());
        }
    }

    private void requestCode() {
        RequestParam param = ParamBuilder.buildParam();
        // Fixed category value sent with the code request; the code goes to the user's registered
        // phone number.
        param.append("category", "1002");
        param.append("cellphone", mCurrentUser.getUser().getCellphone());
        RetrofitClient.getRequestApi().getCode(mCurrentUser.getAccess_token(), param.toHashMap()).compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        ToastUtil.show(SetPayPasswordActivity.this, "发送成功");

                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void submitInfo() {
        // The loading dialog is dismissed in both the success and the failure callback.
        mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        param.append("captcha", mCode.getText().toString());
        if (isHasIdentity){
            param.append("identity", mIdCard.getText().toString().trim());
        }
        // The password text is Base64-encoded before it is added; the text is sent in that encoded
        // form.
        param.append("new_pwd", Base64.encodeToString(Tools.getTextValue(mNewPayPwd).getBytes(), Base64.DEFAULT) + "");
        RetrofitClient.getRequestApi().EditPayPwd(mCurrentUser.getAccess_token(), param.toHashMap()).compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(SetPayPasswordActivity.this, "支付密码设置成功");

                        // Stores the "change payment password" label so later screens show the
                        // password as already set.
                        MyApplication.sDataKeeper.put("showPayPwd", "修改支付密码");
                        if ("ScAccountingCenter".equals(from)) {
                            SetPayPasswordActivity.this.finish();
                        } else if ("WithdrawActivity".equals(from)) {
                            SetPayPasswordActivity.this.finish();
                        }else if("SetUpActivity".equals(from)){
                            // Returning to the setup screen closes every screen above it, not just
                            // this one.
                            ActivityManager.getInstance().popActivityUntilOne(SetUpActivity.class);
                        }else {
                            SetPayPasswordActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }
}
