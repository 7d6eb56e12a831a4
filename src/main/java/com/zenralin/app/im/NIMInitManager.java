package com.zenralin.app.im;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.zenralin.app.im.preference.UserPreferences;

/**
 * 初始化消息提醒配置
 * Applies the user's notification settings to the IM client at start.
 */
public class NIMInitManager {
    private static NIMInitManager instance;

    private NIMInitManager() {
    }

    public static synchronized NIMInitManager getInstance() {
        if (instance == null) {
            instance = new NIMInitManager();
        }
        return instance;
    }

    /**
     * With register true the saved settings, or the defaults (then saved), go to the client;
     * false leaves the client as it is.
     */
    public void init(boolean register) {
        if (!register) {
            return;
        }
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config == null) {
            config = IMCache.getNotificationConfig();
            UserPreferences.setStatusConfig(config);
        }
        NIMClient.updateStatusBarNotificationConfig(config);
    }
}
