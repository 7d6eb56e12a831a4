package com.zenralin.app.im;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Process-wide IM state: the application context, the signed-in IM account and the app's default
 * status-bar notification settings.
 */
public class IMCache {
    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context context) {
        IMCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        IMCache.account = account;
    }

    /**
     * The signed-in account, or "" before any sign-in, so it can be compared safely.
     */
    public static String getAccount() {
        return account == null ? "" : account;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        IMCache.notificationConfig = notificationConfig;
    }

    /**
     * The defaults NimSDKOptionConfig made, or fresh defaults when it has not run.
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
        }
        return notificationConfig;
    }
}
