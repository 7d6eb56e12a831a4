/*
 * Writes error-level messages to the Android log under the given tag.
 */
package com.zenralin.app.common.network.retrofit;

import android.util.Log;

/**
 * 日志输出
 */
public class LoggerUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
