/*
 * Lets a user send feedback text and a phone number to the server. The submit button first checks
 * that content was entered, then picks a token: the user's access token when logged in, otherwise
 * a stored guest token. A token check runs before the send, and the send happens only in its
 * success callback. The request shows a loading dialog and closes the screen on success. On some
 * failures it repeats the same token check and send.
 */
package com.zenralin.app.ui.mine.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.EditTextUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

public class UserFeedBackActivity extends BaseActivity {

    /**
     * Token for the next request. It is written in each token-check success callback just before
     * submitInfo reads it, either the user access token or the "guest_token" value.
     */
    private String TOKEN;
    @BindView(R.id.et_content) EditText et_content;
    /**
     * Read once in initParams. The logged-in branches read the access token from this object after
     * each token check, not from a fresh lookup.
     */
    private UserInfo mCurrentUser;
    @BindView(R.id.et_cell)
    public EditText et_cell;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
    }


    @Override
    protected void initParams() {
        // Must run before submit, since the logged-in success callbacks dereference this object.
        mCurrentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("用户反馈");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        EditTextUtil.inputWatcher(this, et_content);
    }

    @OnClick(R.id.submit)
    public void submit() {
        // checkText comes from the base class. When it reports no usable content, only a toast is
        // shown and no token check or request happens.
        if (!checkText(et_content)) {
            ToastUtil.show(this, "请输入反馈内容");
        } else {
            if (UserInfo.isLogined()) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        // The token is read inside the callback, so it is taken after judgeToken
                        // has finished its check.
                        TOKEN = mCurrentUser.getAccess_token();
                        submitInfo();
                    }
                });
            } else {
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        TOKEN = MyApplication.sDataKeeper.get("guest_token", "");
                        submitInfo();
                    }
                });
            }
        }
    }

    private void submitInfo() {
        // Shown here and dismissed in both onSuccess and onFail, so every request pairs one show
        // with one dismiss.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        // The phone number is sent as typed, while the content below is trimmed.
        params.append("cellphone",et_cell.getText().toString());
        params.append("content", et_content.getText().toString().trim());
        RetrofitClient.getRequestApi().userFeedBack(TOKEN,params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(UserFeedBackActivity.this, "提交成功");
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        // If the resend helper accepts the error message, this repeats the token
                        // check and calls submitInfo again. Each matching failure starts another
                        // full round, with its own loading dialog.
                        if (MyApplication.netResendUtils.isNeedResendToNet(e.getMessage())) {
                            if (UserInfo.isLogined()) {
                                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                    @Override
                                    public void success() {
                                        TOKEN = mCurrentUser.getAccess_token();
                                        submitInfo();
                                    }
                                });
                            } else {
                                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                                    @Override
                                    public void success() {
                                        TOKEN = MyApplication.sDataKeeper.get("guest_token", "");
                                        submitInfo();
                                    }
                                });
                            }

                        } else {
                            // For any other failure, the raw exception message is shown to the
                            // user.
                            ToastUtil.show(UserFeedBackActivity.this, e.getMessage());
                        }
                    }
                });
    }


}
