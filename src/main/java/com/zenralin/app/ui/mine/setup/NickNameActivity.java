/*
 * Lets the signed-in user edit their nickname. initParams fills the field from the cached current
 * user and sets up the header. The header's 完成 button checks the trimmed text and calls
 * saveUserInfo from HttpUtil.judgeToken's success callback. saveUserInfo posts the change with the
 * user's access token. On success it writes the new nickname back into the cached UserInfo through
 * CurrentUserManager and closes the screen. mCurrentUser is shared between setup and the save
 * callback, so saveUserInfo relies on initParams having run first.
 */
package com.zenralin.app.ui.mine.setup;

import android.view.View;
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
import com.zenralin.app.common.utils.EditTextUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

/**
 * 昵称
 */

public class NickNameActivity extends BaseActivity {

    @BindView(R.id.nick_name)
    public EditText mNickName;
    /**
     * Cached user read in initParams; saveUserInfo uses its access token and updates its User in
     * place.
     */
    UserInfo mCurrentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        // The header title, buttons and input watcher are set only when both the cached user and
        // its User are present; otherwise the screen has no 完成 handler.
        if( mCurrentUser != null){
            if(mCurrentUser.getUser() != null){
                if (mCurrentUser.getUser().getNickname() != null) {
                    mNickName.setText(mCurrentUser.getUser().getNickname());
                    // Puts the cursor after the prefilled nickname, for example at position 5 for
                    // a five-character name.
                    mNickName.setSelection(mNickName.getText().length());
                }
                setHeaderCenterText("昵称");
                setHeaderBackOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                setHeaderRightOnClick(true, "完成", false, 0, false, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is trimmed, so input of only spaces gives length 0 and shows
                        // the prompt instead of sending anything.
                        final String nickName = mNickName.getText().toString().trim();
                        final RequestParam params = ParamBuilder.buildParam();
                        if (nickName.length() > 0) {
                            params.append("nickname", nickName);
                            // The request parameters are built before this call, but the request
                            // is sent only from its success callback.
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    saveUserInfo(params);
                                }
                            });

                        } else {
                            ToastUtil.show(NickNameActivity.this, "请输入昵称");
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                EditTextUtil.inputWatcher(this, mNickName);
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.clear)
    public void clear() {
        mNickName.setText("");
    }

    private void saveUserInfo(RequestParam params) {
        mLoading.show();
        // The map holds the single nickname entry added by the 完成 handler.
        RetrofitClient.getRequestApi().editUserInfo(mCurrentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> value) {
                        mLoading.dismiss();
                        UserInfo.User user = mCurrentUser.getUser();
                        // Takes the nickname from the field again, trimmed, rather than from the
                        // params, then stores the updated user so later reads of the current user
                        // see the new value.
                        user.setNickname(mNickName.getText().toString().trim());
                        mCurrentUser.setUser(user);
                        CurrentUserManager.setCurrentUser(mCurrentUser);
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the cache is left unchanged and the screen stays open.
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });

    }
}
