package com.zenralin.app.im.crash;

import android.content.Context;
import android.os.Build;

import com.zenralin.app.application.GlobalVars;

/**
 * The text of a crash log file. Its first line is "count:<n>", which CrashSaver reads back to
 * count repeats of the same crash.
 */
public class CrashSnapshot {

    public static String snapshot(Context context, boolean isExit, String time, String info, int count) {
        StringBuilder sb = new StringBuilder();
        sb.append("count:").append(count).append('\n');
        sb.append("time:").append(time).append('\n');
        sb.append("exit:").append(isExit).append('\n');
        sb.append("package:").append(context.getPackageName()).append('\n');
        sb.append("version:").append(GlobalVars.getVersionName()).append(" (").append(GlobalVars.getVersionCode()).append(")\n");
        sb.append("device:").append(Build.BRAND).append(' ').append(Build.MODEL).append('\n');
        sb.append("android:").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
        sb.append('\n').append(info);
        return sb.toString();
    }
}
