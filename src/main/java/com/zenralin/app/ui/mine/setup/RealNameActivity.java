/*
 * Lets the user edit their real name as one string, which is sent and cached split into first_name
 * and last_name. onResume reloads the cached user, fills the field by joining both parts, and
 * opens the soft keyboard after a delay. The header's 完成 button splits the trimmed text and calls
 * saveUserInfo from HttpUtil.judgeToken's success callback. On success the same split is written
 * into the cached UserInfo before the screen closes. mCurrentUser is set in onResume, which runs
 * before any header click can reach saveUserInfo.
 */
package com.zenralin.app.ui.mine.setup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
import com.zenralin.app.ui.common.widget.LimitEditText;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 姓名
 */

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.real_name)
    public LimitEditText mRealName;
    /**
     * Reloaded on each resume; it supplies the access token and holds the User that is updated
     * after a save.
     */
    UserInfo mCurrentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("姓名");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderRightOnClick(true, "完成", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String realName = mRealName.getText().toString().trim();
                final RequestParam params = ParamBuilder.buildParam();
                // At least two characters are needed so both parts are non-empty; a single
                // character or blank input shows the prompt instead.
                if (realName.length() > 1) {
                    // The first character becomes first_name and the rest becomes last_name, so
                    // "张三丰" gives "张" and "三丰".
                    params.append("first_name", "" + realName.substring(0, 1));
                    params.append("last_name", "" + realName.substring(1, realName.length()));
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            saveUserInfo(params);
                        }
                    });
                } else {
                    ToastUtil.show(RealNameActivity.this, "请输入真实姓名");
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentUser = CurrentUserManager.getCurrentUser();
        if (mCurrentUser.getUser().getFirst_name() != null){
            // Joins the two stored parts; a null last_name adds nothing, so "张" with a null
            // last_name shows "张".
            mRealName.setText(mCurrentUser.getUser().getFirst_name()+(mCurrentUser.getUser().getLast_name() == null ? "" : mCurrentUser.getUser().getLast_name()));
            mRealName.setSelection(mRealName.getText().length());
        }
        // A one-shot timer shows the keyboard 500 ms after resume; cancelling it inside run ends
        // the timer's background thread once the task has fired.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mRealName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mRealName, 0);
                timer.cancel();
            }
        }, 500);
    }

    @OnClick(R.id.clear)
    public void clear() {
        mRealName.setText("");
    }

    private void saveUserInfo(RequestParam params) {
        mLoading.show();
        RetrofitClient.getRequestApi().editUserInfo(mCurrentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> value) {
                        mLoading.dismiss();
                        String realName = mRealName.getText().toString().trim();
                        UserInfo.User user = mCurrentUser.getUser();
                        // Applies the same split as the request, to the field's current trimmed
                        // text.
                        user.setFirst_name(realName.substring(0, 1));
                        user.setLast_name(realName.substring(1, realName.length()));
                        mCurrentUser.setUser(user);
                        CurrentUserManager.setCurrentUser(mCurrentUser);
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the cached name is left unchanged and the screen stays open.
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });

    }
}
