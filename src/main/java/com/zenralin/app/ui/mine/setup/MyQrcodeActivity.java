/*
 * Shows the signed-in user's nickname, avatar and personal QR code, and closes at once if no user
 * is logged in. Each onResume fills the views from the current user and loads the QR code from the
 * URL cached in aCache, fetching it only when nothing is cached. Tapping the QR image fetches it
 * again without checking the cache; getUserQrcode loads the returned URL into the image and stores
 * it under the same key for later visits.
 */
package com.zenralin.app.ui.mine.setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.mine.setup.UserQrcodeBean;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang.StringUtils;

public class MyQrcodeActivity extends BaseActivity {
    /**
     * Key in aCache under which the last fetched QR code URL is stored.
     */
    private String USER_QRCODE_URL = "user_qrcode_url";
    UserInfo mCurrentUser;
    @BindView(R.id.user_img)
    CircleImageView useImg;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_qrcode)
    ImageView user_qrcode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("我的二维码");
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
        mCurrentUser = CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            // An empty nickname leaves the name view with whatever text the layout gave it.
            if (StringUtils.isNotEmpty(mCurrentUser.getUser().getNickname())){
                user_name.setText(mCurrentUser.getUser().getNickname());
            }
            // A cached URL avoids a network call on every resume; only a miss reaches
            // getUserQrcode.
            if (StringUtils.isNotEmpty(aCache.getAsString(USER_QRCODE_URL))){
                Glide.with(this).load(aCache.getAsString(USER_QRCODE_URL)).into(user_qrcode);
            }else {
                getUserQrcode();
            }
            if (StringUtils.isNotEmpty(mCurrentUser.getUser().getAvatar())) {
                Glide.with(this).load(mCurrentUser.getUser().getAvatar()).into(useImg);
            } else {
                // Without an avatar URL, the no_avator drawable is shown instead.
                Glide.with(this).load(R.drawable.no_avator).into(useImg);
            }
        }else {
            finish();
        }
    }

    @OnClick(R.id.user_qrcode)
    public void UserQrcode() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            // A tap always refetches, and a successful fetch overwrites the cached URL.
            getUserQrcode();
        }
    }

    private void getUserQrcode() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // The token is read fresh from CurrentUserManager, not from mCurrentUser.
                RetrofitClient.getMineApi().getUserQrcode(CurrentUserManager.getCurrentUser().getAccess_token()).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<UserQrcodeBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<UserQrcodeBean> response) {
                        // Only a response that carries data updates the image and the cache.
                        if (response.getData() != null && !"".equals(response.getData())){
                            Glide.with(MyQrcodeActivity.this).load(response.getData().getQrcode()).into(user_qrcode);
                            aCache.put(USER_QRCODE_URL,response.getData().getQrcode());
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
            }
        });
    }
}
