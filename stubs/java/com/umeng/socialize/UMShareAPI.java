// Stand-in for the Umeng share / third-party sign-in service (com.umeng.socialize.UMShareAPI).
// No platform app or server is reached: a sign-in answers the profile of one account per platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The listener gets onStart, then on the main thread onComplete with the profile of the
     * platform's account (QQ and WeChat: uid, openid, unionid; Weibo: uid; all: name, gender,
     * iconurl), as if the user had agreed in the platform's app.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> profile = new HashMap<>();
        String id = platform.name().toLowerCase();
        if (platform != SHARE_MEDIA.SINA) {
            profile.put("openid", id + "-openid-1001");
            profile.put("unionid", id + "-unionid-1001");
        }
        profile.put("uid", id + "-uid-1001");
        profile.put("name", platform == SHARE_MEDIA.QQ ? "QQ小林" : platform == SHARE_MEDIA.SINA ? "微博小林" : "微信小林");
        profile.put("gender", "男");
        profile.put("iconurl", "http://avatar." + id + ".example/1001.png");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /**
     * Nothing is stored for any platform, so there is nothing to delete; a listener hears that
     * it is done.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
        }
    }

    /** No platform screen is ever started, so no result belongs here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Holds nothing to let go of. */
    public void release() {
    }
}
