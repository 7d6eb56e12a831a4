// Stand-in for the JPush client (cn.jpush.android.api.JPushInterface).
// No push server is reached: the registration id is made on the device once and kept.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_registration";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean debugMode;
    private static int latestNotificationNumber;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers the device: its id is made now if it has none yet. */
    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d(TAG, "registered, id " + id);
        }
    }

    /** How many push notifications stay in the notification bar. */
    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    /** The device's id, the same on every call and after a restart. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    /** Page statistics are not sent anywhere. */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
