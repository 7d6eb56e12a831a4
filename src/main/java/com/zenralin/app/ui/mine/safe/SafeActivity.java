/*
 * Shows the security settings screen, with one row for the login password and one for the pay
 * password, and sends each tap to the matching set or edit screen. On every resume it reads cached
 * row labels from MyApplication.sDataKeeper under "showLoginPwd" and "showPayPwd". When a label is
 * present it is shown at once and the has-password flag is derived from it. When it is empty, a
 * server query runs after HttpUtil.judgeToken calls back, and it fills in the label, the flag and
 * the cache. The identity status is also requested on every resume, and the click handlers read
 * the three string flags to pick a screen and fill intent extras.
 */
package com.zenralin.app.ui.mine.safe;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import org.apache.commons.lang.StringUtils;

/**
 * 安全中心页面
 */
public class SafeActivity extends BaseActivity {

    /**
     * Replaced on each resume; its access token is sent with both password-status requests.
     */
    private UserInfo mCurrentUser;

    @BindView(R.id.login_password)
    public TextView mLoginPassword;//登陆密码

    @BindView(R.id.pay_password)
    public TextView mPayPassword;//支付密码

    @BindView(R.id.rl_set_Login_pwd)
    public RelativeLayout rl_set_Login_pwd;

    @BindView(R.id.rl_set_pay_pwd)
    public RelativeLayout rl_set_pay_pwd;

    /**
     * Kept as the strings "true" or "false", not booleans: setLoginPwd compares against "true" and
     * setPayPwd forwards the pay flag as an intent extra.
     */
    private String hasLoginPwd = "false";//是否设置了登陆密码

    /**
     * Starts null and changes only when CheckIdentityStatus's checkSuccess sets "1" or "0";
     * setPayPwd forwards whatever it holds at tap time.
     */
    private String hasIdentification;//是否实名认证

    private String hasPayPwd = "false";//是否设置了支付密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_setup;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("安全设置");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched again here so that requests started on this resume use the current user's token.
        mCurrentUser = CurrentUserManager.getCurrentUser();

        // Cache hit skips the network. For example, a label of "修改支付密码" gives hasPayPwd "true",
        // while any other non-empty label such as "设置支付密码" gives "false".
        if (StringUtils.isNotEmpty(MyApplication.sDataKeeper.get("showPayPwd", ""))) {
            mPayPassword.setText(MyApplication.sDataKeeper.get("showPayPwd", ""));
            rl_set_pay_pwd.setVisibility(View.VISIBLE);
            //判断是否设置了支付密码
            hasPayPwd = MyApplication.sDataKeeper.get("showPayPwd", "").equals("修改支付密码") ? "true" : "false";
        } else {
            // Cache miss: the status request waits for judgeToken's success callback, and the row
            // stays hidden until the server answers.
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    isSetUpPayPsd();
                }
            });
        }

        // Same cache-first rule as the pay row; "修改登录密码" is the only label that yields hasLoginPwd
        // "true".
        if (StringUtils.isNotEmpty(MyApplication.sDataKeeper.get("showLoginPwd", ""))) {
            mLoginPassword.setText(MyApplication.sDataKeeper.get("showLoginPwd", ""));
            rl_set_Login_pwd.setVisibility(View.VISIBLE);
            //判断是否设置了登陆密码
            hasLoginPwd = MyApplication.sDataKeeper.get("showLoginPwd", "").equals("修改登录密码") ? "true" : "false";
        } else {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    isSetUpLoginPsd();
                }
            });
        }
        // Unlike the password rows, identity has no cached value, so it is requested on every
        // resume.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                CheckIdentityStatus();
            }
        });
    }

    /**
     * 登陆密码
     */
    @OnClick(R.id.rl_set_Login_pwd)
    public void setLoginPwd() {
        // An existing password leads to the edit screen; anything other than "true" leads to the
        // set screen.
        if (hasLoginPwd.equals("true")) {
            Intent safe = new Intent(SafeActivity.this, EditLoginPasswordActivity.class);
            startActivity(safe);
        } else {
            Intent safe = new Intent(SafeActivity.this, SetLoginPasswordActivity.class);
            startActivity(safe);
        }

    }


    /**
     * 支付密码
     */
    @OnClick(R.id.rl_set_pay_pwd)
    public void setPayPwd() {
        // Every pay-password case opens one screen; the extras tell it whether a password exists,
        // the identity flag, and the origin string "SetUpActivity".
        Intent safe = new Intent(SafeActivity.this, SetPayPasswordActivity.class);
        safe.putExtra("hasPayPwd", hasPayPwd);
        safe.putExtra("hasIden", hasIdentification);
        safe.putExtra("from", "SetUpActivity");
        startActivity(safe);
    }

    /*
    是否已设置支付密码
     */
    private void isSetUpPayPsd() {
        // The row is hidden while the request is in flight and becomes visible again only in
        // onSuccess, so after a failure it stays hidden.
        rl_set_pay_pwd.setVisibility(View.GONE);
        RetrofitClient.getRequestApi().isSetUpPayPsd(mCurrentUser.getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {

                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        // Only the exact string "true" counts as set; any other data is treated as
                        // not set. Writing the label to sDataKeeper lets later resumes skip this
                        // request.
                        if (response.getData().equals("true")) {
                            mPayPassword.setText("修改支付密码");
                            hasPayPwd = "true";
                            MyApplication.sDataKeeper.put("showPayPwd", "修改支付密码");
                        } else {
                            mPayPassword.setText("设置支付密码");
                            hasPayPwd = "false";
                            MyApplication.sDataKeeper.put("showPayPwd", "设置支付密码");
                        }
                        rl_set_pay_pwd.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure the label, flag and cache are left unchanged.
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }


    /*
    是否已设置登陆密码
     */
    private void isSetUpLoginPsd() {
        // Hidden until the answer arrives, mirroring isSetUpPayPsd.
        rl_set_Login_pwd.setVisibility(View.GONE);
        RetrofitClient.getRequestApi().isSetUpLoginPsd(mCurrentUser.getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {

                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        // Order of label, cache and flag writes differs from the pay branch but
                        // has the same result; the cached label is what later resumes read.
                        if (response.getData().equals("true")) {
                            mLoginPassword.setText("修改登录密码");
                            MyApplication.sDataKeeper.put("showLoginPwd", "修改登录密码");
                            hasLoginPwd = "true";
                        } else {
                            mLoginPassword.setText("设置登录密码");
                            MyApplication.sDataKeeper.put("showLoginPwd", "设置登录密码");
                            hasLoginPwd = "false";
                        }
                        rl_set_Login_pwd.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }


    /**
     * 查询是否实名认证
     */
    private void CheckIdentityStatus() {

        // Only checkSuccess changes state; success and fail leave hasIdentification as it was.
        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getIdentityStatus(aCache, new PublicNetUtil.CallBackListener() {
            @Override
            public void success() {

            }

            @Override
            public void checkSuccess(String msg) {
                // The message "已认证" maps to "1"; any other message maps to "0".
                if ("已认证".equals(msg)) {
                    hasIdentification = "1";
                } else {
                    hasIdentification = "0";
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

}
