package com.zenralin.app.im.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenralin.app.im.IMCache;

/**
 * Keeps the IM account and its token in SharedPreferences, so the next start can sign in again.
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    /**
     * The saved account, or null when none is saved.
     */
    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    /**
     * The saved token, or null when none is saved.
     */
    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    private static SharedPreferences getSharedPreferences() {
        return IMCache.getContext().getSharedPreferences("im_user", Context.MODE_PRIVATE);
    }
}
