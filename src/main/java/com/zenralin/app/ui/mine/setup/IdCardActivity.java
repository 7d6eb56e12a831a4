/*
 * Lets the user enter an ID card number and save it to the profile. The header's right button
 * trims the input, checks it with IDCard.verify, and after the token check calls saveUserInfo,
 * which posts the identity through editUserInfo. On success the identity is also written into the
 * cached user object and pushed back through CurrentUserManager before the screen closes. Each
 * onResume reloads the current user and opens the soft keyboard on the input after a short delay.
 */
package com.zenralin.app.ui.mine.setup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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
import com.zenralin.app.common.utils.IDCard;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

public class IdCardActivity extends BaseActivity {
    @BindView(R.id.et_idcard)
    public EditText mIdCard;
    /**
     * Reloaded on every onResume; saveUserInfo takes its access token and user object from here.
     */
    UserInfo mCurrentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idcard;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("身份证");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds a "完成" right-hand header button that validates and saves; the second listener does
        // nothing.
        setHeaderRightOnClick(true,"完成",false,0,false,0,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String idCard = mIdCard.getText().toString().trim();
                // Final so the judgeToken callback below can pass it to saveUserInfo.
                final RequestParam params = ParamBuilder.buildParam();
                // Checked after trimming, so input of only spaces counts as empty and gets the
                // "请输入身份证号" prompt.
                if (idCard.length() > 0) {
                    IDCard isIdCard = new IDCard();
                    if (isIdCard.verify(idCard)) {
                        params.append("identity", idCard);
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                saveUserInfo(params);
                            }
                        });
                    } else {
                        ToastUtil.show(IdCardActivity.this, "请您输入正确的身份证号码");
                    }
                }else {
                    ToastUtil.show(IdCardActivity.this,"请输入身份证号");
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentUser = CurrentUserManager.getCurrentUser();

        //弹出键盘
        //延迟弹出的API
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside run stops the timer after this single task, so its thread does
                // not stay alive.
                timer.cancel();
                //根据api open keyboard
                InputMethodManager inputManager =
                        (InputMethodManager) mIdCard.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mIdCard, 0);
            }
        }, 500);
    }

    @OnClick(R.id.et_idcard_clear)
    public void clear() {
        mIdCard.setText("");
    }

    private void saveUserInfo(RequestParam params) {
        mLoading.show();
        RetrofitClient.getRequestApi().editUserInfo(mCurrentUser.getAccess_token(), params.toHashMap()).compose(RxSchedulers.<ResponseEntity<String>>applySchedulers()).
                subscribe(new ResponseObserve<String>() {

                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        UserInfo.User user = mCurrentUser.getUser();
                        // The identity saved locally is the trimmed text in the field when the
                        // response arrives.
                        user.setIdentity(mIdCard.getText().toString().trim());
                        mCurrentUser.setUser(user);
                        // Writing the updated user back lets later reads of the current user see
                        // the new identity.
                        CurrentUserManager.setCurrentUser(mCurrentUser);
                        finish();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }
}
