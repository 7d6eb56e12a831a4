/*
 * Answers questions about the device's current connection and empties the network cache folder.
 * Both connection queries read the active NetworkInfo through getActiveInfo. A missing or
 * unconnected one counts as no network.
 */
package com.zenralin.app.common.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zenralin.app.common.network.bean.Constants;

import java.io.File;

/**
 * 网络工具
 */
public class NetworkUtil {

    /**
     * 清空网络缓存目录
     */
    public static void clearCache() {
        deleteFiles(new File(Constants.PATH_CACHE));
    }

    /**
     * Deletes everything under file depth-first, each folder's children before the folder. It
     * leaves file itself in place, so clearCache keeps the cache folder.
     */
    private static void deleteFiles(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file or an unreadable or missing folder, which ends the
        // recursion there.
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
                child.delete();
            }
        }
    }

    /**
     * 当前网络类型：WIFI、移动网络的子类型名，或"无网络"
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // For mobile data this is the radio subtype's name rather than a fixed label.
        return info.getSubtypeName();
    }

    /**
     * 当前连接是否为快速网络（WIFI 或 3G 以上的移动网络）
     */
    public static boolean getConnectedFast(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        // Only the five listed 2G-era subtypes count as slow. Every other subtype, an unknown one
        // included, counts as fast.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
