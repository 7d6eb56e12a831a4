// Stand-in for the NetEase IM SDK client entry point (com.netease.nimlib.sdk.NIMClient).
// No network: the services it hands out keep their state in memory.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.LocalMessages;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {

    private static Context context;
    private static LoginInfo loginInfo;
    private static SDKOptions options;
    private static boolean notificationEnabled;
    private static StatusBarNotificationConfig notificationConfig;

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(MsgService.class, new LocalMsgService());
        services.put(MsgServiceObserve.class, new LocalMsgServiceObserve());
        services.put(SystemMessageService.class, new LocalSystemMessageService());
    }

    /**
     * Keeps the context, the account to sign in with (null when none is stored) and the options.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        NIMClient.loginInfo = loginInfo;
        NIMClient.options = options;
    }

    /**
     * Returns the in-memory service registered for the interface, or throws for one this client
     * does not offer.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no service " + clazz.getName());
        }
        return (T) service;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    private static class LocalMsgService implements MsgService {
        private final List<MsgAttachmentParser> parsers = new ArrayList<>();

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            parsers.add(parser);
            LocalMessages.addParser(parser);
        }
    }

    private static class LocalMsgServiceObserve implements MsgServiceObserve {
        private final List<Observer<IMMessage>> revokeObservers = new ArrayList<>();

        @Override
        public void observeRevokeMessage(Observer<IMMessage> observer, boolean register) {
            if (register) {
                if (!revokeObservers.contains(observer)) {
                    revokeObservers.add(observer);
                }
            } else {
                revokeObservers.remove(observer);
            }
        }
    }

    /**
     * No server delivers system messages, so the unread list stays empty.
     */
    private static class LocalSystemMessageService implements SystemMessageService {
        private final List<Object> unread = new ArrayList<>();

        @Override
        public int querySystemMessageUnreadCountBlock() {
            return unread.size();
        }
    }
}
