/*
 * Drives the settings screen: ButterKnife binds the rows, and most click handlers open another
 * screen, sending a signed-out user to login instead, while the rest run network, cache or share
 * tasks. onResume reloads the current user, which the click handlers then read. It also shows
 * cached identity and bank-card statuses before asking the server for fresh ones, and runs a
 * silent version check. The identity status unlocks the bank-card row through canVerifyBankCard.
 * Dialogs opened through showAlertDialog come back to onButtonClicked, which tells them apart by
 * their tag string; the update dialog relies on updateUrl, which the manual version check sets.
 */
package com.zenralin.app.ui.mine.setup;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.GlobalVars;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.AllowanceTool;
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
import com.zenralin.app.common.network.utils.NetworkUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.update.DownLoadService;
import com.zenralin.app.common.utils.PathUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.UpdateVersionBean;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.mine.feedback.UserFeedBackActivity;
import com.zenralin.app.ui.mine.safe.SafeActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SetUpActivity extends BaseActivity {

    @BindView(R.id.setup_account)
    public RelativeLayout mSetUpAccount;
    @BindView(R.id.header_center_txt)
    TextView headerTitle;
    @BindView(R.id.iv_new_version)
    ImageView ivNewVersion;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.setup_auth)
    RelativeLayout setup_auth; //实名认证
    @BindView(R.id.setup_bankcard)
    RelativeLayout setup_bankcard;
    @BindView(R.id.rl_open_folat)
    RelativeLayout rlOPenFloat;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_identity_status)
    TextView tv_identity_status;

    @BindView(R.id.tv_bank_status)
    TextView tv_bank_status;




    /**
     * Number dialled from the complaint dialog, and also shown as that dialog's message.
     */
    private String ComplainPhone;

    /**
     * Click handlers read this field, so they rely on onResume having filled it before any click.
     */
    private UserInfo mCurrentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }


    @Override
    protected void initParams() {
        setHeaderCenterText("设置");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ComplainPhone = "400-555-0100";
        tvVersionCode.setText(GlobalVars.getVersionName());

        // Hooks the header title to the hidden diagnostics tap detector below.
        setVersionInfoClickListener();
        // version_status is left by an earlier silent check that found a newer version, so the
        // badge shows at once instead of waiting for this screen's own check.
        if (MyApplication.sDataKeeper.contains("version_status")) {
            ivNewVersion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read again on every resume, so a login made on a screen opened from here is seen on
        // return.
        mCurrentUser = CurrentUserManager.getCurrentUser();

        // Silent check: it only toggles the badge and the stored flag, with no dialog or toast.
        CheckVersionUpdate(false);

        if (mCurrentUser.isLogined()) {

            // Cached values from an earlier visit fill the labels at once, and the network calls
            // below then update them through changeText; any cached identity status other than 未认证
            // unlocks the bank-card row.
            if (!StringUtils.isEmpty(aCache.getAsString("identityStatus"))) {
                tv_identity_status.setText(aCache.getAsString("identityStatus"));
                if (!"未认证".equals(aCache.getAsString("identityStatus"))) {
                   canVerifyBankCard = true;
                }
            }

            if (!StringUtils.isEmpty(aCache.getAsString("bankCardStatus"))){
                tv_bank_status.setText(aCache.getAsString("bankCardStatus"));
            }

            getIdentityStatus();

            getBankStatus();

        } else {

            // Signed out: both labels are cleared so a previous user's statuses are not left
            // showing.
            tv_identity_status.setText("");
            tv_bank_status.setText("");
        }
        // Settings.canDrawOverlays exists only from API 23; on older releases tvOpen keeps its
        // layout text.
        if (Build.VERSION.SDK_INT >= 23) {
            Boolean canDrawOverlays = Settings.canDrawOverlays(this);
            if (canDrawOverlays) {
                tvOpen.setText("已开启");
            } else {
                tvOpen.setText("去开启");
            }
        }
    }


    /**
     * 更新ui
     */
    private void changeText(TextView textView, String identityStatus) {
           // Skips null views and null text or text shorter than three characters, and only sets
           // text that differs from the trimmed current label; e.g. 未认证 has three characters and
           // is applied, while a two-character reply is ignored.
           if (textView!=null&&identityStatus!=null&&identityStatus.length()>=3&&!textView.getText().toString().trim().equals(identityStatus)){
               textView.setText(identityStatus);
           }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from external share apps back to the share SDK so its share callbacks
        // fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the share SDK drop its hold on this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * success and fail are empty here, so when the request fails the label keeps the cached value
     * shown in onResume.
     */
    private void getIdentityStatus() {
        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getIdentityStatus(aCache, new PublicNetUtil.CallBackListener() {
            @Override
            public void success() {
            }

            @Override
            public void checkSuccess(String msg) {
                // Same rule as the cached-status check in onResume; nothing in this class sets the
                // flag back to false.
                if (!"未认证".equals(msg)) {
                    canVerifyBankCard = true;
                }

                changeText(tv_identity_status,msg);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * 获取银行卡状态
     */
    private void getBankStatus(){
        // Same pattern as getIdentityStatus, but the result only updates the bank label and never
        // touches canVerifyBankCard.
        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getBankStatus(aCache, new PublicNetUtil.CallBackListener() {
            @Override
            public void success() {

            }

            @Override
            public void checkSuccess(String msg) {
                changeText(tv_bank_status,msg);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    @OnClick(R.id.setup_account)
    public void setUpAccount() {
        if (mCurrentUser.isLogined()) {
            startActivity(new Intent(this, AccountSetUpActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    @OnClick(R.id.rl_open_folat)
    public void toOpenFloat() {
        try {
            // The package: URI opens this app's own overlay setting; any exception, such as no
            // activity to handle the intent, is caught and the tap does nothing.
            Intent in = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivity(in);
        } catch (Exception e) {
        }

    }


    @OnClick(R.id.setup_safe)
    public void setUpSafe() {
        if (mCurrentUser.isLogined()) {
            Intent safe = new Intent(this, SafeActivity.class);
            startActivity(safe);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.setup_auth)
    public void setUpAuth() {
        if (mCurrentUser.isLogined()) {
            PublicNetUtil publicNetUtil = new PublicNetUtil();
            // This activity, a caller tag and the cache are handed to PublicNetUtil, which takes
            // it from there.
            publicNetUtil.CheckIdentityAuthStatus(this, "SetUpActivity", aCache);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Starts false for each new activity instance and becomes true once an identity status other
     * than 未认证 is seen, from the cache or the server.
     */
    private boolean canVerifyBankCard = false;

    @OnClick(R.id.setup_bankcard)
    public void setUpBankCard() {
        if (mCurrentUser.isLogined()) {
            // Bank-card setup is blocked with a toast until the identity check has unlocked it.
            if (canVerifyBankCard) {
                PublicNetUtil publicNetUtil = new PublicNetUtil();
                publicNetUtil.CheckBankCardStatus(this, "SetUpActivity", aCache);
            } else {
                ToastUtil.show(this, "请先完成实名认证");
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    /**
     * 版本更新
     */
    @OnClick(R.id.setup_version)
    public void version() {
        // Manual check: the reply ends in the download dialog or a latest-version toast.
        CheckVersionUpdate(true);
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.setup_erase)
    public void clearCache() {
        // Glide needs clearDiskCache off the main thread and clearMemory on it, hence the split.
        // sDataKeeper.clear() also drops guest_token and version_status, so later requests in this
        // class fall back to the default given in get.
        new CleanCacheTask().execute();
        Glide.get(this).clearMemory();
        MyApplication.sDataKeeper.clear();
        aCache.clear();
    }


    /**
     * Built on the first share tap and reused on later taps.
     */
    private ShareDialog mShareDialogApp;
    private ShareDialog mShareDialogFriend;

    ShareContent mShareContent;
    /**
     * AllowanceTool.ALLOWANCE is inserted once, when the activity instance is created.
     */
    String shareTitle = "来送车中国买车，" + AllowanceTool.ALLOWANCE + "福利嗨不停！";
    String shareContent = "通过送车中国买车，可以享受裸车价" + AllowanceTool.ALLOWANCE + "的福利，真正的做到降低用车成本，提高用车品质，用车让生活更美好,还在等什么？";

    @OnClick(R.id.rl_share)
    public void share() {

        // A new ShareContent is built on every tap, but only the first reaches the dialog because
        // the dialog is created once; the fields it is built from never change, so the content is
        // the same.
        mShareContent = new ShareContent(shareTitle, shareContent,
                new UMImage(SetUpActivity.this, R.drawable.icon_share_logo),
                "https://m.carshop.example/share/app"
        );


        if (mShareDialogApp == null) {
            mShareDialogApp = new ShareDialog(this, mShareContent, new ShareDialog.OnShareListener() {
                @Override
                public void result(boolean result) {
                }
            });

            mShareDialogApp.show();
        } else {
            mShareDialogApp.show();
        }
    }


    @OnClick(R.id.setup_protocol)
    public void protocol() {
        // Reads the user afresh instead of mCurrentUser; both target screens receive the same from
        // extra.
        if (CurrentUserManager.getCurrentUser().isLogined()) {
            Intent intentProtocol = new Intent(this, UserProtocolActivity.class);
            intentProtocol.putExtra("from", "SetUpActivity");
            startActivity(intentProtocol);
        } else {
            Intent intentProtocol = new Intent(this, LoginActivity.class);
            intentProtocol.putExtra("from", "SetUpActivity");
            startActivity(intentProtocol);
        }
    }

    @OnClick(R.id.setup_feedBack)
    public void feedBack() {
        Intent feedBack = new Intent(this, UserFeedBackActivity.class);
        startActivity(feedBack);
    }

    @OnClick(R.id.setup_complain)
    public void Complain() {
        // The tag complain routes the confirm button in onButtonClicked to the dialer.
        showAlertDialog("", ComplainPhone, new String[]{"取消", "确定"}, true, true, "complain").show();
    }

    @OnClick(R.id.setup_submiterrinfo)
    public void submitErrInfo() {
        // Phone-state and camera permissions come first. On grant: show loading, make sure a guest
        // token exists, upload the log file, then send device details whether the upload succeeded
        // or failed. mLoading is dismissed only in UpToService's callbacks.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA).build(), new AcpListener() {
            @Override
            public void onGranted() {
                mLoading.show();

                //judgeGuestToken
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        String path = PathUtil.getFileString() + "sczgLog.txt";
                        new PublicNetUtil(new PublicNetUtil.CallBackListener() {
                            @Override
                            public void success() {
                                UpToService();
                            }

                            @Override
                            public void checkSuccess(String msg) {

                            }

                            @Override
                            public void fail(String msg) {
                                UpToService();
                            }
                        }).uploadFile(path);
                    }
                });
            }

            @Override
            public void onDenied(List<String> permissions) {
                // permissions holds the denied ones, shown in List.toString form such as [a, b].
                ToastUtil.show(SetUpActivity.this, "请打开" + permissions.toString() + "权限");
            }
        });
    }

    /**
     * Set by a manual version check that finds an update; read when the update dialog's confirm
     * button is tapped.
     */
    private String updateUrl = "";

    private void UpToService() {
        // Each value is turned into a string by appending an empty string, so a null value is sent
        // as the text null.
        RequestParam params = ParamBuilder.buildParam();
        params.append("api_version", GlobalVars.getBuildLevel() + "");
        params.append("brand", GlobalVars.getPhoneBrand() + "");
        params.append("mode", GlobalVars.getPhoneModel() + "");
        params.append("os_version", GlobalVars.getBuildVersion() + "");
        params.append("system_version", GlobalVars.getFrimwareVersion() + "");
        params.append("uuid", GlobalVars.getDeviceId(this) + "");
        params.append("version", GlobalVars.getVersionCode() + "");
        params.append("version_name", GlobalVars.getVersionName() + "");

        // Sends the stored guest token, falling back to the empty default.
        RetrofitClient.getRequestApi().submitErrInfo(MyApplication.sDataKeeper.get("guest_token", ""), params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {

                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(SetUpActivity.this, "报告发送成功");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * isInitiativeUpdate true means the user asked, and the result is a dialog or toast; false is
     * the silent path from onResume, which only sets the badge.
     */
    private void CheckVersionUpdate(final boolean isInitiativeUpdate) {
        RetrofitClient.getRequestApi().checkVersion(MyApplication.sDataKeeper.get("guest_token", ""), "android", String.valueOf(GlobalVars.getVersionCode()))
                .compose(RxSchedulers.<ResponseEntity<UpdateVersionBean>>applySchedulers())
                .subscribe(new ResponseObserve<UpdateVersionBean>() {


                    @Override
                    public void onSuccess(ResponseEntity<UpdateVersionBean> response) {
                        // The flag is cleared on each successful reply and set again only by the
                        // silent path when the status is 1, so a manual check leaves it unset; on
                        // failure the old flag stays.
                        MyApplication.sDataKeeper.remove("version_status");
                        if (!isInitiativeUpdate) {
                            if (response.getData().getStatus().equals("1")) {
                                ivNewVersion.setVisibility(View.VISIBLE);
                                MyApplication.sDataKeeper.put("version_status", "1");
                            }
                        } else {
                            if ("1".equals(response.getData().getStatus())) {
                                // The tag update routes the confirm button to onButtonClicked,
                                // which reads the URL saved on the next line.
                                showAlertDialog("检测到新版本", "检测到新版本，是否进行下载？", new String[]{"取消", "确定"}, true, true, "update");
                                updateUrl = response.getData().getUrl();
                            } else {
                                ToastUtil.show(SetUpActivity.this, "当前已是最新版本");
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    @Override
    public void onButtonClicked(Dialog dialog, int buttonIndex, Object tag) {
        super.onButtonClicked(dialog, buttonIndex, tag);
        // Index 1 is the second button, 确定, in both two-button dialogs built here; the diagnostics
        // dialog uses an empty tag, so it matches neither branch.
        if (buttonIndex == 1 && tag.equals("complain")) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ComplainPhone));
            startActivity(intent);
        } else if (buttonIndex == 1 && tag.equals("update")) {
            String url = updateUrl;

            // An update reply with no URL stops here with a toast.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.show(SetUpActivity.this, "下载地址为空,请联系客服");
                return;
            }
            final Intent service = new Intent(SetUpActivity.this, DownLoadService.class);
            service.putExtra("downloadurl", url);

            // Write-storage permission is asked first; the download service starts only on grant,
            // with the URL under downloadurl.
            Acp.getInstance(this).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                @Override
                public void onGranted() {
                    startService(service);
                    ToastUtil.show(SetUpActivity.this, "正在下载中");
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtil.show(SetUpActivity.this, "SD卡下载权限被拒绝");
                }
            });
        }
        // Any other button or tag just closes the dialog.
        dialog.dismiss();
    }

    /**
     * Times of the last two title taps, and the count of fast taps in a row.
     */
    private long[] mHits = new long[2];
    private int clickNumber = 0;

    private void setVersionInfoClickListener() {
        headerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("http://api.carshop.example".equals("https://api.dev.carshop.example")) {
                    // Shifts the older time out and stores the newest, so mHits[0] holds the
                    // previous tap.
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                    // A tap within 500 ms of the previous one counts as fast, and a slow tap
                    // resets the count; e.g. taps at 0, 200, 400, 600 and 800 ms: taps two to five
                    // each add one, and the fifth reaches 4.
                    if (mHits[0] > SystemClock.uptimeMillis() - 500) {
                        clickNumber += 1;
                        // Shows network type, speed, brand, model and OS version, then restarts
                        // the count.
                        if (clickNumber >= 4) {
                            showAlertDialog("", "开发环境 http://api.carshop.example\n" +
                                    "网络类型 " + NetworkUtil.getNetworkType(SetUpActivity.this) + "\n" +
                                    "网速 " + NetworkUtil.getConnectedFast(SetUpActivity.this) + "\n" +
                                    "品牌 " + GlobalVars.getPhoneBrand() + "\n" +
                                    "型号 " + GlobalVars.getPhoneModel() + "\n" +
                                    "版本 " + GlobalVars.getBuildVersion(), new String[]{"确定"}, true, true, "").show();
                            clickNumber = 0;
                        }
                    } else {
                        clickNumber = 0;
                    }
                }
            }
        });
    }


    /**
     * 清除缓存异步任务
     */
    class CleanCacheTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ToastUtil.show(SetUpActivity.this, "正在准备清理...");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // doInBackground runs on a worker thread, which Glide's disk clearing requires.
            Glide.get(SetUpActivity.this).clearDiskCache();
            CacheManager.getPublicDataCache().clearPubData();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                ToastUtil.show(SetUpActivity.this, "清理完成");
            } else {
                ToastUtil.show(SetUpActivity.this, "清理失败");
            }
        }
    }

}
