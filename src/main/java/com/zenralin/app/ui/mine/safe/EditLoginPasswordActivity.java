/*
 * Lets the logged-in user change the login password. A shared TextWatcher enables the submit
 * button only while both fields pass its checks. submit checks again that neither field is empty,
 * waits for HttpUtil.judgeToken, and then posts both passwords, Base64-encoded, with the user's
 * access token. On success it clears the current user and shows a one-button dialog tagged
 * "login". Pressing that button is handled in onButtonClicked, which pops back to MainActivity and
 * opens LoginActivity.
 */
package com.zenralin.app.ui.mine.safe;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.ActivityManager;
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
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

public class EditLoginPasswordActivity extends BaseActivity {
    @BindView(R.id.old_password)
    public EditText mOldPassword;
    @BindView(R.id.new_password)
    public EditText mNewPassword;
    @BindView(R.id.submit)
    public Button mSubmit;
    /**
     * Captured once in initParams; submitInfo reads the access token from this reference, not from
     * CurrentUserManager.
     */
    UserInfo mCurrentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_login_password;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();

        setHeaderCenterText("修改登录密码");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when both fields pass checkText and are longer than 5
                // characters, e.g. "abc123" (6) is enough. Edits to either field re-run
                // this check.
                if (checkText(mOldPassword) && Tools.getTextValue(mOldPassword).length() > 5 && checkText(mNewPassword) && Tools.getTextValue(mNewPassword).length() > 5) {
                    mSubmit.setEnabled(true);
                } else {
                    mSubmit.setEnabled(false);
                }
            }
        };
        // One watcher is registered on both fields, so editing either field re-evaluates the pair.
        mOldPassword.addTextChangedListener(watcher);
        mNewPassword.addTextChangedListener(watcher);
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Only emptiness is checked here through checkText; the length rule is enforced by the
        // watcher that enables or disables the button.
        if (!checkText(mOldPassword)) {
            ToastUtil.show(EditLoginPasswordActivity.this, "请输入原密码");
        } else if (!checkText(mNewPassword)) {
            ToastUtil.show(EditLoginPasswordActivity.this, "请输入新密码");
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
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // Position 0 with tag "login" is the single "重新登录" button of the dialog shown after a
        // successful change. Any other dialog press only dismisses the dialog.
        if (position == 0 && tag.equals("login")) {
            // Clears the activity stack down to MainActivity before LoginActivity starts, so
            // pressing back from the login screen lands there.
            ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
            Intent intent = new Intent(this, LoginActivity.class);
            // showPassword is passed as the String "true", not as a boolean extra.
            intent.putExtra("showPassword", "true");
            startActivity(intent);
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    private void submitInfo() {
        // The loading indicator is shown before the request, and both onSuccess and onFail dismiss
        // it.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        // The text is trimmed, turned into bytes with the platform default charset, and
        // Base64-encoded with the DEFAULT flags, whose output ends with a newline. new_pwd is
        // encoded the same way.
        String oldPwd = Base64.encodeToString(mOldPassword.getText().toString().trim().getBytes(), Base64.DEFAULT);
        params.append("pwd", oldPwd);
        String newPwd = Base64.encodeToString(mNewPassword.getText().toString().trim().getBytes(), Base64.DEFAULT);
        params.append("new_pwd", newPwd);
        RetrofitClient.getRequestApi().EditLoginPwd(mCurrentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        // The dialog is shown before the user is cleared, and its tag "login" is
                        // the value onButtonClicked matches.
                        showAlertDialog("", "为了账户安全，请使用新密码重新登录", new String[]{"重新登录"}, false, true, "login");
                        CurrentUserManager.clearCurrentUser();
                        // Stores this screen's header text under the key "showLoginPwd" in
                        // sDataKeeper.
                        MyApplication.sDataKeeper.put("showLoginPwd", "修改登录密码");
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }
}
