// Stand-in for the NetEase IM SDK client entry point (com.netease.nimlib.sdk.NIMClient).
// No network: the services it hands out keep their state in memory; a sign-in with an account and a token
// succeeds and the status turns LOGINED, an empty account or token is refused.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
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
    private static StatusCode status = StatusCode.UNLOGIN;

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(MsgService.class, new LocalMsgService());
        services.put(MsgServiceObserve.class, new LocalMsgServiceObserve());
        services.put(SystemMessageService.class, new LocalSystemMessageService());
        services.put(AuthService.class, new LocalAuthService());
    }

    /**
     * Keeps the context, the account to sign in with (null when none is stored) and the options;
     * a stored account signs in at once, as the SDK's auto sign-in does.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        NIMClient.loginInfo = loginInfo;
        NIMClient.options = options;
        status = valid(loginInfo) ? StatusCode.LOGINED : StatusCode.UNLOGIN;
    }

    /** LOGINED after a sign-in that succeeded, until the log out; else UNLOGIN. */
    public static StatusCode getStatus() {
        return status;
    }

    private static boolean valid(LoginInfo info) {
        return info != null && info.getAccount() != null && !info.getAccount().isEmpty()
                && info.getToken() != null && !info.getToken().isEmpty();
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

    /** Accepts any non-empty account and token (those the backend issued); the answer comes on the main thread. */
    private static class LocalAuthService implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            final boolean ok = valid(info);
            if (ok) {
                loginInfo = info;
                status = StatusCode.LOGINED;
            }
            return new AbortableFuture<LoginInfo>() {
                @Override
                public void setCallback(final RequestCallback<LoginInfo> callback) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (ok) {
                                callback.onSuccess(info);
                            } else {
                                callback.onFailed(ResponseCode.RES_EUNAUTHORIZED);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public void logout() {
            loginInfo = null;
            status = StatusCode.UNLOGIN;
        }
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
