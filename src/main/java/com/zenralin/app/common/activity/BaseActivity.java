/*
 * Abstract base for the app's screens that sets up the window, layout, view binding and shared
 * dialogs, then hands control to the subclass. In onCreate, the subclass's getLayoutId is inflated
 * and its views are bound before the subclass's initParams runs, so initParams can use bound views
 * and mLoading. Each instance is pushed onto ActivityManager's stack when created and popped when
 * destroyed. Between onResume and onPause it listens for screenshots: a capture asks for
 * storage-read permission, then shows a popup whose button opens FeedBackActivity with the image
 * path. The alert, wait and remind-pay dialogs all share one dialog field.
 */
package com.zenralin.app.common.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.data.ACache;
import com.zenralin.app.common.network.bean.Constants;
import com.zenralin.app.common.utils.DialogMaker;
import com.zenralin.app.common.utils.ScreenShotListenManager;
import com.zenralin.app.common.utils.ScreenshotPopWindow;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.main.bean.RemindPayBean;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements DialogMaker.DialogCallBack {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Holds the view binding made in onCreate; onDestroy releases it.
     */
    private Unbinder mUnbinder;
    /**
     * Created lazily by addSubscribe and emptied by unSubscribe in onDestroy; with RxJava 1, a
     * subscription added after that is unsubscribed at once.
     */
    protected CompositeSubscription mCompositeSubscription;
    /**
     * Created in onCreate before initParams; showLoading recreates it if it is null.
     */
    public LoadingDialog mLoading;
    public ACache aCache;
    /**
     * One slot shared by showAlertDialog, showWaitDialog and showRemindPayDialog, so at most one
     * of them is tracked at a time.
     */
    protected Dialog dialog;
    /**
     * Created in onCreate; setStatusBarColor dereferences it, so it cannot be called before
     * onCreate reaches that point.
     */
    public SystemBarTintManager tintManager;
    /**
     * 获取布局资源id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化参数
     */
    protected abstract void initParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().pushActivity(this);
        aCache = ACache.get(MyApplication.getInstance());
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep an opaque status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // The layout must be set before binding, because the binder looks up the views it has just
        // inflated.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mLoading = new LoadingDialog(this);
        setStatusBarColor(R.color.black);
        // Subclass setup runs after the binding and the loading dialog exist, but before the
        // screenshot manager is created, so initParams must not touch mShotListenManager.
        initParams();
        // Created last; onResume and onPause use it, and both only run after onCreate has
        // finished.
        mShotListenManager = ScreenShotListenManager.newInstance(this);
    }

    /**
     * Does nothing if addSubscribe was never called.
     */
    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 设置居中文字
     *
     * @param text
     */
    protected void setHeaderCenterText(String text) {
        TextView txtHeader = (TextView) findViewById(R.id.header_center_txt);
        if (txtHeader != null) {
            txtHeader.setText(text);
        }
    }

    /**
     * 设置返回按钮
     *
     * @param listener
     */
    protected void setHeaderBackOnclick(View.OnClickListener listener) {
        View btnBack = findViewById(R.id.header_left);
        if (btnBack != null) {
            btnBack.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧控件监听
     */
    protected void setHeaderRightOnClick(boolean isShowTxt, String text, boolean isShowImg1, int img1
            , boolean isShowImg2, int img2, View.OnClickListener listener1, View.OnClickListener listener2) {
        // All three right-side views and the container's click are cleared first, so only the
        // requested ones show. Clicks go to the whole container: listener2 wins when img2 is shown,
        // otherwise listener1. Only the container is null-checked; its three child views must exist
        // when it does.
        LinearLayout llRight = (LinearLayout) findViewById(R.id.header_right);
        if (llRight != null) {
            TextView txtView = (TextView) findViewById(R.id.header_right_txt);
            ImageView imgView1 = (ImageView) findViewById(R.id.header_right_img1);
            ImageView imgView2 = (ImageView) findViewById(R.id.header_right_img2);
            txtView.setVisibility(View.GONE);
            imgView1.setVisibility(View.GONE);
            imgView2.setVisibility(View.GONE);
            llRight.setOnClickListener(null);
            if (isShowTxt) {
                txtView.setText(text);
                txtView.setVisibility(View.VISIBLE);
                llRight.setOnClickListener(listener1);
            }
            if (isShowImg1) {
                imgView1.setImageResource(img1);
                imgView1.setVisibility(View.VISIBLE);
                llRight.setOnClickListener(listener1);
            }
            if (isShowImg2) {
                imgView2.setImageResource(img2);
                imgView2.setVisibility(View.VISIBLE);
                llRight.setOnClickListener(listener2);
            }
        }
    }

    /**
     * 设置刷新控件颜色
     */
    public void setThemeColor(RefreshLayout refreshLayout, int colorPrimary, int colorPrimaryDark) {
        refreshLayout.setPrimaryColorsId(colorPrimary, android.R.color.white);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorPrimaryDark));
        }
    }


    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setStatusBarColor(int color) {
        tintManager.setStatusBarTintResource(color);
    }

    /**
     * 设置沉浸式状态栏
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        HiidoSDK.instance().onResume(Constants.UID, this);
        mShotListenManager.startListen();
        mShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                showPopWindow(imagePath);
            }
        });
    }

    private ScreenShotListenManager mShotListenManager;
    private ScreenshotPopWindow mPopWindow;

    /**
     * Requests storage-read permission first so the screenshot file can be loaded. If it is
     * granted, the image is shown in a popup whose feedback button passes the path to
     * FeedBackActivity under the "imagePath" extra.
     */
    protected void showPopWindow(final String imagePath) {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The popup is built once per activity and reused for later screenshots.
                        if (mPopWindow == null)
                            mPopWindow = new ScreenshotPopWindow(BaseActivity.this);
                        ImageView iv_shot = (ImageView) mPopWindow.getContentView().findViewById(R.id.iv_shot);
                        Button btnFeedBack = (Button) mPopWindow.getContentView().findViewById(R.id.btn_feedback);
                        Glide.with(BaseActivity.this).load(imagePath).into(iv_shot);
                        View rootview = getWindow().getDecorView();
                        mPopWindow.showAtLocation(rootview, Gravity.NO_GRAVITY, 0, 0);
                        // The click listener is set again on each show, so it always carries the
                        // latest imagePath.
                        btnFeedBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(BaseActivity.this, FeedBackActivity.class);
                                intent.putExtra("imagePath", imagePath);
                                startActivity(intent);
                                mPopWindow.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast lists the names of the denied permissions.
                        ToastUtil.show(BaseActivity.this, "请打开" + permissions.toString()+"权限");
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        mShotListenManager.stopListen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        ActivityManager.getInstance().popActivity(this);
        mShotListenManager.stopListen();
        unSubscribe();
        MyApplication.disposables.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isAppOnForeground()) {
        }
    }

    /**
     * 判断app是否处于前台
     *
     * @return true在前台   false后台
     */
    public boolean isAppOnForeground() {
        boolean isAppOnForeground = false;
        android.app.ActivityManager activityManager = (android.app.ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return isAppOnForeground;
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isAppOnForeground = true;
                break;
            }
        }
        return isAppOnForeground;
    }


    /**
     * Always replaces the current dialog: any dialog that is showing is dismissed first. This
     * activity receives the button and cancel callbacks.
     */
    public Dialog showAlertDialog(String title, String msg, String[] btns, boolean isCanCancelabel, boolean isDismissAfterClickBtn, Object tag) {
        dismissDialog();
        dialog = DialogMaker.showCommonAlertDialog(this, title, msg, btns, this, isCanCancelabel, isDismissAfterClickBtn, tag);
        return dialog;
    }

    /**
     * Creates a new dialog only when none is showing. Otherwise it returns whatever dialog is up,
     * which may be an alert rather than a wait dialog.
     */
    public Dialog showWaitDialog(String msg, boolean isCanCancelabel, Object tag) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogMaker.showCommenWaitDialog(this, msg, this, isCanCancelabel, tag);
        }
        return dialog;
    }

    /**
     * Uses the same rule as showWaitDialog: the dialog is built only when the shared slot is empty
     * or not showing.
     */
    public Dialog showRemindPayDialog(String title1, String title2, List<RemindPayBean.ItemsBean> msg, String[] btns, boolean isCanCancelabel,
                                      boolean isDismissAfterClickBtn, Object tag, View.OnClickListener onClickListener) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogMaker.showRemindPayDialog(this, title1, title2, msg, btns, this, isCanCancelabel, isDismissAfterClickBtn, tag, onClickListener);
        }
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /**
     * Does not show a second copy if the loading dialog is already visible, and builds one if
     * mLoading is null.
     */
    public void showLoading() {
        if (mLoading != null) {
            if (!mLoading.isShowing()) {
                mLoading.show();
            }
        } else {
            mLoading = new LoadingDialog(this);
            mLoading.show();
        }
    }

    /**
     * Empty default; subclasses override this to react when a DialogMaker dialog is cancelled.
     */
    @Override
    public void onCancelDialog(Dialog dialog, Object tag) {
    }

    /**
     * Empty default; the position identifies which entry of the btns array was pressed.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
    }

    /**
     * Moves focus to the field when its text is empty, so the user lands on the missing input; the
     * result is false in that case.
     */
    public boolean checkText(EditText editText) {
        String textValue = Tools.getTextValue(editText);
        if (StringUtils.isEmpty(textValue)) {
            editText.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * matches() needs the whole string to fit, so an eleven-digit string starting with 1 passes,
     * while twelve digits, spaces or a leading + fail.
     */
    public boolean isPhone(String str) {
        Pattern pattern = Pattern.compile("1[0-9]{10}");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

}
