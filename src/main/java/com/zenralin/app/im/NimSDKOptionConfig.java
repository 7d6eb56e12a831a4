package com.zenralin.app.im;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/**
 * 网易云信 SDK 配置
 * The options the IM SDK starts with, and the folder for its files.
 */
public class NimSDKOptionConfig {

    /**
     * Also stores the app's default notification settings in IMCache.
     */
    public static SDKOptions getSDKOptions(Context context) {
        IMCache.setNotificationConfig(new StatusBarNotificationConfig());
        return new SDKOptions();
    }

    /**
     * The app's external files folder ("<...>/Android/data/<package>/files/nim"), or the internal
     * files folder when no external storage is present.
     */
    public static String getAppCacheDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "nim").getAbsolutePath();
    }
}
