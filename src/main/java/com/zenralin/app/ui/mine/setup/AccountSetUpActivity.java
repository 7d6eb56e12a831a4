/*
 * Shows and edits the signed-in user's account profile: avatar, real name, nickname, gender,
 * birthday, region, masked phone and masked ID number, plus logout. Each onResume first fills
 * whichever fields have values cached in MyApplication.sDataKeeper. Once HttpUtil.judgeToken calls
 * back, it fetches the profile from the server, and setUserInfo redraws the views and refreshes
 * that cache. Gender, birthday and avatar edits change the shared UserInfo held by
 * CurrentUserManager at once, then send only the changed field through saveUserInfo, while the
 * other rows open separate screens. The photo upload helper is built only inside setUserInfo, so
 * avatar editing works only after a profile fetch has succeeded.
 */
package com.zenralin.app.ui.mine.setup;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.netease.nim.uikit.api.NimUIKit;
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
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.clearCache.ClearCacheUtils;
import com.zenralin.app.ui.common.dialog.GenderPopWin;
import com.zenralin.app.ui.common.upload.PhotoUploadHelper;
import com.zenralin.app.ui.common.widget.DatePickerPopWin;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.ProvinceActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 账户设置
 *
 */
public class AccountSetUpActivity extends BaseActivity {

    /**
     * These view fields are assigned by the AccountSetUpActivity_ViewBinding constructor and set
     * back to null by its unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.avatar)
    CircleImageView mAvatar;
    @BindView(R.id.real_name)
    public TextView mRealName;

    @BindView(R.id.nick_name)
    public TextView mNickName;

    @BindView(R.id.gender)
    public TextView mGender;

    @BindView(R.id.birthday)
    public TextView mBirthday;

    @BindView(R.id.address)
    public TextView mAddress;

    @BindView(R.id.cellphone)
    public TextView mCellphone;

    @BindView(R.id.idcard)
    public TextView mIdcard;

    /**
     * Shared profile object from CurrentUserManager; edits change its User in place and write it
     * back with setCurrentUser, and getUserInfo re-reads it before attaching fresh server data.
     */
    private UserInfo currentUser;

    /**
     * Null until setUserInfo first runs after a successful profile fetch, and replaced with a new
     * helper on every later setUserInfo call; editAvatar and onActivityResult both skip it while
     * it is null.
     */
    private PhotoUploadHelper mUpload;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setup;
    }

    @Override
    protected void initParams() {
        currentUser = CurrentUserManager.getCurrentUser();

        setHeaderCenterText("账户设置");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the profile is re-read from cache and server each time this
        // screen comes back to the foreground, including after the screens it opens are closed.
        setView();
    }

    private void setView() {
        // Cached values give an immediate display before the network answer arrives; a key missing
        // from the cache leaves that view's current text unchanged, and the server fetch below
        // overwrites all of them.
        if(MyApplication.sDataKeeper.contains("user_avatar")){
            String user_avatar=MyApplication.sDataKeeper.get("user_avatar","");
            Glide.with(this)
                    .load(user_avatar)
                    .into(mAvatar);
        }
        if(MyApplication.sDataKeeper.contains("user_nickName")){
            mNickName.setText(MyApplication.sDataKeeper.get("user_nickName",""));
        }
        if(MyApplication.sDataKeeper.contains("user_birthday")){
            mBirthday.setText(MyApplication.sDataKeeper.get("user_birthday",""));
        }
        if(MyApplication.sDataKeeper.contains("user_cellphone")){
            mCellphone.setText(MyApplication.sDataKeeper.get("user_cellphone",""));
            }
        if(MyApplication.sDataKeeper.contains("user_city")){
            mAddress.setText(MyApplication.sDataKeeper.get("user_city",""));
        }


        // The profile fetch starts only after judgeToken reports success; this is the only caller
        // of getUserInfo in this class.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getUserInfo();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mUpload) {
            // Forwards every activity result to the upload helper that editAvatar started; results
            // that arrive while mUpload is still null are dropped.
            mUpload.doActResult(requestCode, resultCode, data);
        }
    }



    private void getUserInfo() {
        // Uses the token from CurrentUserManager rather than the field. On success it re-reads the
        // shared UserInfo, attaches the server's User and redraws through setUserInfo. A failure
        // goes only to ExceptionHandle, so the cached values shown by setView stay on screen.
        RetrofitClient.getShoppingApi().getUserInfo(CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<UserInfo.User>() {
                    @Override
                    public void onSuccess(ResponseEntity<UserInfo.User> response) {
                        currentUser = CurrentUserManager.getCurrentUser();
                        currentUser.setUser(response.getData());
                        setUserInfo();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    @OnClick(R.id.rl_avatar)
    public void editAvatar() {
        //请求编辑头像权限
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // If the profile fetch has not succeeded yet, mUpload is null and a
                        // granted request does nothing visible.
                        if(mUpload != null)
                            mUpload.showUploadSelectDialog(AccountSetUpActivity.this, false, 1,
                                    1, true, 1);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast lists the denied permissions in List.toString form, for
                        // example with square brackets around comma-separated names.
                        ToastUtil.show(AccountSetUpActivity.this, "请打开" + permissions.toString() + "权限");
                    }
                });

    }

    @OnClick(R.id.rl_real_name)
    public void editRealName() {
        startActivity(new Intent(this, RealNameActivity.class));
    }

    @OnClick(R.id.ry_my_qrcode)
    public void MyQrCode() {
        startActivity(new Intent(this, MyQrcodeActivity.class));
    }

    @OnClick(R.id.rl_nick_name)
    public void editNickName() {
        startActivity(new Intent(this, NickNameActivity.class));
    }


    @OnClick(R.id.rl_gender)
    public void editGender() {
        GenderPopWin.Builder builder = new GenderPopWin.Builder(this, new GenderPopWin.OnGenderListener() {
            @Override
            public void onGenderPickCompleted(String gender) {
                // The shared profile is changed and the new label is shown before the server
                // request, so the screen keeps the choice even if saveUserInfo later fails.
                UserInfo.User user = currentUser.getUser();
                user.setGender(gender == "男" ? "male" : "female");
                currentUser.setUser(user);
                CurrentUserManager.setCurrentUser(currentUser);

                mGender.setText(gender);
                String cell=gender == "男" ? "male" : "female";
                // The request carries only the gender field, with the same code that was stored in
                // the local profile.
                final RequestParam params = ParamBuilder.buildParam();
                    params.append("gender", cell);

                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        saveUserInfo(params);
                    }
                });


            }
        });
        GenderPopWin pickerPopWin = builder.textConfirm("确定")
                .textCancel("取消")
                .btnTextSize(16)
                .viewTextSize(14)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#009900"))
                .build();
        pickerPopWin.showPopWin(this);
    }

    @OnClick(R.id.rl_birthday)
    public void editBirthday() {
        DatePickerPopWin.Builder builder = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {

                UserInfo.User user = currentUser.getUser();
                // Birthday is kept in seconds: the picked yyyy-MM-dd text is parsed to a Date and
                // its milliseconds are divided by 1000, and setUserInfo multiplies by 1000 to
                // format it back. The text is also cached, so setView shows it on the next resume
                // before the fetch returns.
                user.setBirthday(JDateKit.strToDate("yyyy-MM-dd", dateDesc).getTime() / 1000);
                currentUser.setUser(user);

                CurrentUserManager.setCurrentUser(currentUser);
                mBirthday.setText(dateDesc);
                MyApplication.sDataKeeper.put("user_birthday",dateDesc);
                final RequestParam params = ParamBuilder.buildParam();
                // The same seconds value is sent as a decimal string under the birthday key.
                params.append("birthday", "" + (JDateKit.strToDate("yyyy-MM-dd", dateDesc).getTime() / 1000));
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        saveUserInfo(params);
                    }
                });

            }
        })
                .textConfirm("确定")
                .textCancel("取消")
                .btnTextSize(14)
                .viewTextSize(18)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#009900"))
                .minYear(1970)
                .maxYear(2550)
                .dateChose(mBirthday.getText().toString());
        DatePickerPopWin pickerPopWin = builder.build();
        pickerPopWin.showPopWin(this);
    }


    @OnClick(R.id.rl_phone)
    public void changePhone() {
        startActivity(new Intent(this, VerifyPhoneActivity.class));
    }

    @OnClick(R.id.rl_region)
    public void changeRegion() {
        Intent intent = new Intent(this, ProvinceActivity.class);
        // The from extra marks this screen as the one that opened ProvinceActivity.
        intent.putExtra("from", "account_setup");
        startActivity(intent);
    }

    @OnClick(R.id.rl_idcard)
    public void addIdCard() {
        // Opens the ID card screen only while the profile has no identity; once one is set,
        // tapping the row does nothing.
        if(currentUser.getUser().getIdentity() == null) {
            startActivity(new Intent(this, IdCardActivity.class));
        }
    }

    @OnClick(R.id.account_logout)
    public void accountLogout() {
        // The tag logout is what onButtonClicked matches to tell this dialog apart from others.
        showAlertDialog("", "是否退出当前账号?"
                , new String[]{"确定", "取消"}, true, true, "logout");
    }


    private void setUserInfo() {
        // Returns early when no profile has been loaded yet, so mUpload stays unbuilt and the
        // views keep their cached text.
        if(currentUser == null || currentUser.getUser() == null){
            return;
        }
        if(currentUser != null && currentUser.getUser() != null){
            // The upload callback uses only the first returned Photo: its URL becomes the local
            // avatar and is drawn, while its id is what is sent to the server as avatar_id.
            mUpload = new PhotoUploadHelper(this, 9, new PhotoUploadHelper.UploadCallback() {
                @Override
                public void success(List<Photo> resultData) {
                    UserInfo.User user = currentUser.getUser();
                    user.setAvatar(resultData.get(0).getUrl());
                    currentUser.setUser(user);
                    CurrentUserManager.setCurrentUser(currentUser);

                    final RequestParam params = ParamBuilder.buildParam();
                    params.append("avatar_id", ""+resultData.get(0).getId());
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            saveUserInfo(params);
                        }
                    });
                    Glide.with(AccountSetUpActivity.this)
                            .load(resultData.get(0).getUrl())
                            .into(mAvatar);
                }

                @Override
                public void showImg(String imgPath) {
                }

                @Override
                public void failed(String msg) {
                    ToastUtil.show(AccountSetUpActivity.this, msg);
                }
            });

        }
        // A null or empty avatar URL falls back to the bundled no_avator drawable.
        if (currentUser.getUser().getAvatar() != null && !currentUser.getUser().getAvatar().equals("")) {
            Glide.with(this)
                    .load(currentUser.getUser().getAvatar())
                    .into(mAvatar);
        }else{
            Glide.with(this).load(R.drawable.no_avator).into(mAvatar);
        }

        if(currentUser.getUser().getFirst_name() == null){
            mRealName.setText("");
        } else {
            // Real name is first_name followed directly by last_name with no separator. A missing
            // last name adds nothing, while a missing first name blanks the field even when a last
            // name exists.
            mRealName.setText(currentUser.getUser().getFirst_name() + (currentUser.getUser().getLast_name() == null ? "" : currentUser.getUser().getLast_name()));
        }
        if(currentUser.getUser().getNickname() !=null) {
            mNickName.setText(currentUser.getUser().getNickname());
            // Only a non-null nickname is cached; a null one blanks the view but leaves the old
            // cached value in place.
            MyApplication.sDataKeeper.put("user_nickName",currentUser.getUser().getNickname());
        } else {
            mNickName.setText("");
        }
        // Null or none shows the undisclosed label; male shows the male label and any other value
        // shows the female label.
        if(currentUser.getUser().getGender() == null || currentUser.getUser().getGender().equals("none")) {
            mGender.setText("保密");
        } else {
            mGender.setText("male".equals(currentUser.getUser().getGender()) ? "男" : "女");
        }
        // Birthday is in seconds. Null shows the prompt text and 0 shows a no-value label. Any
        // other value is multiplied by 1000 and formatted as yyyy-MM-dd. Every non-null case is
        // cached, the no-value label included.
        if(currentUser.getUser().getBirthday() == null) {
            mBirthday.setText("请选择");
        } else {

            String date=null;
            if(currentUser.getUser().getBirthday()==0){
                date="无";
            }else{
                date = JDateKit.transferLongToDate("yyyy-MM-dd", currentUser.getUser().getBirthday() * 1000);
            }
            mBirthday.setText(date);
            MyApplication.sDataKeeper.put("user_birthday",date);
        }
        // Region text joins names without separators, using levels in the order province, city,
        // county for as far as their ids are present. For example, province and city ids with no
        // county id give province plus city. Without a province id the prompt is shown and the
        // cached user_city is left as it was.
        if(currentUser.getUser().getProvince_id() != null && currentUser.getUser().getCity_id() != null
                && currentUser.getUser().getCounty_id() != null) {
            String city=currentUser.getUser().getProvince() + currentUser.getUser().getCity() + currentUser.getUser().getCounty();
            mAddress.setText(city);
            MyApplication.sDataKeeper.put("user_city",city);
        } else if(currentUser.getUser().getProvince_id() != null && currentUser.getUser().getCity_id() != null) {
            String city=currentUser.getUser().getProvince() + currentUser.getUser().getCity();
            mAddress.setText(city);
            MyApplication.sDataKeeper.put("user_city",city);
        } else if(currentUser.getUser().getProvince_id() != null) {
            String city=currentUser.getUser().getProvince();
            mAddress.setText(city);
            MyApplication.sDataKeeper.put("user_city",city);
        } else {
            mAddress.setText("请选择");
        }

        String phone = currentUser.getUser().getCellphone();
        // The phone is reduced to its first three and last four characters around four asterisks,
        // so 13812345678 becomes 138****5678, and only this masked form is cached.
        mCellphone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
        MyApplication.sDataKeeper.put("user_cellphone",( phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length())));
        String idcard = currentUser.getUser().getIdentity();
        // ID numbers show only their first and last character with sixteen asterisks between them;
        // a null or empty value leaves the view's text unchanged.
        if(idcard != null && !idcard.equals("")) {
            mIdcard.setText(idcard.substring(0,1) + "****************" + idcard.substring(idcard.length() - 1, idcard.length()));
        }
    }

    @Override
    public void onButtonClicked(Dialog dialog, int btnIndex, Object tag) {
        // Only the first button, index 0, of the dialog tagged logout triggers logout, and every
        // click dismisses the dialog.
        if (tag.toString().trim().equals("logout") && btnIndex == 0) {
            logout();
        }
        dialog.dismiss();
    }

    private void logout() {
        mLoading.show();
        // logoutSucceed runs whether the server call succeeds or fails, so the local sign-out does
        // not depend on the server; the spinner is hidden first in both cases.
        RetrofitClient.getLoginApi().logout(CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        logoutSucceed();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        logoutSucceed();
                    }
                });
    }

    private void logoutSucceed() {
        ToastUtil.show(this, "退出登录成功");

        // Local account data is cleared before the activity stack is popped back to MainActivity
        // and before the NimUIKit session is logged out.
        ClearCacheUtils.clearAccountCacheOnLogout(aCache);

        ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);

        NimUIKit.logout();
    }

    private void saveUserInfo(RequestParam params) {
        mLoading.show();
        // Sends only the fields in params with the current access token. Success just hides the
        // spinner, and a failure does not undo the change already made to the shared profile and
        // views.
        RetrofitClient.getRequestApi().editUserInfo(currentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * 获取图片的路径
     */
    private String getImagePath(String imgUrl) {
        String path = "";
        // future.get blocks the calling thread until Glide has fetched the image at 500 by 500; if
        // it is interrupted or the load fails, the empty string set above is returned.
        FutureTarget<File> future = Glide.with(this)
                .load(imgUrl)
                .downloadOnly(500, 500);
        try {
            File cacheFile = future.get();
            path = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        return path;
    }
}
