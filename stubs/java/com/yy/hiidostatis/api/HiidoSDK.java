// Stand-in for the Hiido statistics client (com.yy.hiidostatis.api.HiidoSDK).
// Nothing is reported: it only keeps the app key and the page being shown.
package com.yy.hiidostatis.api;

import android.app.Activity;
import android.content.Context;

public class HiidoSDK {

    public enum PageActionReportOption {
        REPORT_ON_FUTURE_RESUME
    }

    private static final HiidoSDK instance = new HiidoSDK();

    private String appKey;
    private String channel;
    private OnStatisListener statisListener;
    private String currentPage;

    public static HiidoSDK instance() {
        return instance;
    }

    public void appStartLaunchWithAppKey(Context context, String appKey, String channel, String tpl, OnStatisListener listener) {
        this.appKey = appKey;
        this.channel = channel;
        this.statisListener = listener;
    }

    public void onResume(long uid, Activity activity) {
        currentPage = activity.getClass().getName();
    }

    public void onPause(Activity activity, PageActionReportOption option) {
        currentPage = null;
    }
}
