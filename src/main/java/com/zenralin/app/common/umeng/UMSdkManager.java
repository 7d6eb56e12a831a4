package com.zenralin.app.common.umeng;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;

/**
 * Readies the share and sign-in SDK for a screen before it shares or signs in.
 */
public class UMSdkManager {

    private UMSdkManager() {
    }

    /**
     * Makes sure the SDK is set up for the activity and returns the manager the screen keeps.
     */
    public static UMSdkManager init(Activity activity) {
        UMShareAPI.get(activity);
        return new UMSdkManager();
    }
}
