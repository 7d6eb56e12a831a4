/*
 * Application object that starts once per process and sets up the app's libraries and shared
 * state. attachBaseContext runs first and installs MultiDex and Tinker. onCreate then fills the
 * static fields that other code reads through this class, and initializes sharing, push,
 * analytics, statistics, IM and crash reporting. It also builds a User-Agent string and saves it,
 * together with the JPush registration id, in the GlobalSystemManager record. The static fields
 * stay null until onCreate assigns them.
 */
package com.zenralin.app.application;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.cache.SystemEnty;
import com.zenralin.app.common.data.DataKeeper;
import com.zenralin.app.common.network.bean.Constants;
import com.zenralin.app.common.network.utils.NetResendUtils;
import com.zenralin.app.im.IMCache;
import com.zenralin.app.im.NIMInitManager;
import com.zenralin.app.im.NimSDKOptionConfig;
import com.zenralin.app.im.SessionHelper;
import com.zenralin.app.im.crash.AppCrashHandler;
import com.zenralin.app.im.preference.Preferences;
import com.zenralin.app.im.preference.UserPreferences;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;

import rx.subscriptions.CompositeSubscription;

public class MyApplication extends MultiDexApplication {
    /**
     * These statics are assigned in onCreate and hold one instance per process.
     */
    public static DataKeeper sDataKeeper;

    public static NetResendUtils netResendUtils;
    public static Context sContext;
    public static CompositeSubscription mCompositeSubscription;
    public static CompositeDisposable disposables;

    public static Typeface TypeFaceYaHei;


    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        UMShareAPI.get(this);
        // An existing CompositeDisposable is kept; a new one is made only when none is set.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JPushInterface.setLatestNotificationNumber(this, 5);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        sDataKeeper = new DataKeeper(this, "sczg");
        netResendUtils = new NetResendUtils().getInstance();
        // getInstance returns null until this line has run.
        instance = this;
        GlobalVars.init(this);

        // Any uncaught exception on any thread is printed, and then passed to the previous default
        // handler, or the process exits with status 1 if there is none.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler has to be read before this call. Read afterwards, it would be this
        // handler, and the delegate would call itself without end.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                } else {
                    System.exit(1);
                }
            }
        });
        // createFromAsset throws a RuntimeException if the font asset is missing, and that would
        // stop onCreate at this point.
        TypeFaceYaHei = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");

        // 通过反射把系统 SERIF 字体替换为自定义字体
        try {
            // If the field is missing or cannot be set, the error is printed and startup continues
            // with the stock SERIF font.
            Field f = Typeface.class.getDeclaredField("SERIF");
            f.setAccessible(true);
            f.set(null, TypeFaceYaHei);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // 配置HiDo
        String appkey = "HIIDO_APP_KEY_PLACEHOLDER";
        String channel = "com.zenralin.app";
        String tpl = "wandoujia,c360";
        OnStatisListener statisListener = new OnStatisListener() {
            @Override
            public long getCurrentUid() {
                // Constants.UID is read on each callback, so the statistics SDK always gets the
                // current value, not the value at startup.
                return Constants.UID;
            }
        };
        //Hd初始化SDK
        HiidoSDK.instance().appStartLaunchWithAppKey(this, appkey, channel, tpl, statisListener);


        // 配置 User-Agent 头部
        String ENV = "PRODUCTION";
        // Gives
        // "zenralin/<versionCode>;device=<brand>;device-name=<model>;os=android;os-version=<build
        // version>;U=<serial>;ENV=PRODUCTION", with the values inserted unescaped.
        String userAgent = "zenralin/" + GlobalVars.getVersionCode() + ";device=" + GlobalVars.getPhoneBrand() + ";device-name=" + GlobalVars.getPhoneModel() + ";os=android" + ";os-version=" + GlobalVars.getBuildVersion() + ";U=" + android.os.Build.SERIAL + ";ENV=" + ENV;

        // The registration id can be empty before JPush finishes registering. Only a non-empty id
        // overwrites the one already stored in the record.
        String jPushId = JPushInterface.getRegistrationID(this);

        // The saved record is reused when one exists, so other saved fields keep their values;
        // only the user agent is always replaced.
        SystemEnty.GlobalSystemBean gsb = GlobalSystemManager.getCurrentSystem();
        if (gsb == null) {
            gsb = new SystemEnty.GlobalSystemBean();
        }
        if (jPushId != null && !"".equals(jPushId)) {
            gsb.setJpushId(jPushId);
        }
        gsb.setUserAgent(userAgent);
        GlobalSystemManager.setCurrentSystem(gsb);

        // initIM runs after the system record is saved, and Bugly starts after IM.
        initIM();
        Bugly.init(this, "BUGLY_APP_ID_PLACEHOLDER", true);
        mCompositeSubscription = new CompositeSubscription();

    }

    /**
     * NIMClient.init runs in every process, and it gets null login info when no account and token
     * are saved. The rest of the IM setup runs only in the main process.
     */
    private void initIM() {
        IMCache.setContext(this);

        // 注册 网易云信 app全局奔溃错误日志
        AppCrashHandler.getInstance(this);

        // 初始化NIM SDK
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        // IM Kit初始化
        // 如果返回值为 false，则不往下进行
        if (!NIMUtil.isMainProcess(this)) {
            // Processes other than the main one stop here, so PinYin, the UI kit and notification
            // settings are set up only once.
            return;
        }
        PinYin.init(this);
        PinYin.validate();
        initUIKit();

        // 设置通知提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 初始化消息提醒配置
        NIMInitManager.getInstance().init(true);
    }

    private void initUIKit() {
        // 初始化
        NimUIKit.init(this,buildUIKitOptions());

        // IM 会话窗口的定制初始化。
        SessionHelper.init();
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * Both account and token must be non-empty. IMCache gets the account in lower case, while
     * LoginInfo keeps the case as stored.
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            IMCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }


    /**
     * This runs before onCreate, so MultiDex and Tinker are installed before any other startup
     * code runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 你必须通过如下代码安装tinker
        MultiDex.install(base);
        Beta.installTinker();

    }
}
