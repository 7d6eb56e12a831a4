package com.zenralin.app.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Version, device and storage facts of the running app. init must run first (MyApplication.onCreate
 * does it); the screen metrics are stored once by saveScreenProps and read back on later starts.
 */
public class GlobalVars {
    private static final String PREFS_NAME = "global_vars";
    private static final String KEY_DENSITY = "density";
    private static final String KEY_SCREEN_WIDTH = "screen_width";
    private static final String KEY_SCREEN_HEIGHT = "screen_height";

    private static Context sContext;
    private static int sVersionCode;
    private static String sVersionName = "";
    // -1 until the screen metrics have been stored.
    private static float sDensity = -1f;
    private static int sScreenWidth;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            PackageInfo info = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
            sVersionCode = info.versionCode;
            sVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences prefs = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sDensity = prefs.getFloat(KEY_DENSITY, -1f);
        sScreenWidth = prefs.getInt(KEY_SCREEN_WIDTH, 0);
    }

    /**
     * Keeps the metrics in memory and in the preferences, so later starts find them.
     */
    public static void saveScreenProps(float density, int screenWidth, int screenHeight) {
        sDensity = density;
        sScreenWidth = screenWidth;
        sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putFloat(KEY_DENSITY, density)
                .putInt(KEY_SCREEN_WIDTH, screenWidth)
                .putInt(KEY_SCREEN_HEIGHT, screenHeight)
                .apply();
    }

    public static float getDensity() {
        return sDensity;
    }

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static String getVersionName() {
        return sVersionName;
    }

    public static String getAppFilesDir() {
        return sContext.getFilesDir().getAbsolutePath();
    }

    /**
     * The Android id of the device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * The Android release, for example "9".
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The API level, for example 28.
     */
    public static int getBuildLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The build id of the system image.
     */
    public static String getFrimwareVersion() {
        return Build.DISPLAY;
    }
}
