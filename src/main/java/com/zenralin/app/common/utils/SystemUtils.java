package com.zenralin.app.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenralin.app.application.MyApplication;

/**
 * Network and installed-app checks.
 */
public class SystemUtils {

    /**
     * True when the device has a network connection, read through the application context.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo(MyApplication.getInstance());
        return info != null && info.isConnected();
    }

    /**
     * The kind of the current connection: "wifi", the access point name of a mobile connection
     * (for example "cmnet"), or "" without a connection.
     */
    public static String getAPN(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String extraInfo = info.getExtraInfo();
        return extraInfo == null ? "" : extraInfo.toLowerCase();
    }

    /**
     * True when an app with the package name is installed.
     */
    public static boolean isInstallByread(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
