// Stand-in for com.tencent.bugly.Bugly (the served crashreport_upgrade loads a native library): crash reporting
// is off here, so it records nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    /**
     * Would start crash reporting for the app id; records nothing.
     */
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
