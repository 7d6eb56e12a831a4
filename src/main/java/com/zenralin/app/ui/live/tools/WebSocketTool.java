/*
 * Opens the chat-room WebSocket for a live room on a new thread and relays the client's events to
 * a WebSocketCallBack. The constructor connects at once, but only when is_live is 1; any other
 * value makes no connection. The client and nickname are static, so each live instance replaces
 * the values left by the one before. Events reach the callback on whatever thread the client
 * invokes them from, and no thread switch happens here.
 */
package com.zenralin.app.ui.live.tools;

import android.os.Build;

import com.pusher.java_websocket.client.WebSocketClient;
import com.pusher.java_websocket.drafts.Draft_10;
import com.pusher.java_websocket.handshake.ServerHandshake;
import com.zenralin.app.application.GlobalVars;
import com.zenralin.app.user.CurrentUserManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebSocketTool {

    /**
     * Assigned only inside the worker thread, so it keeps its earlier value, or null, until that
     * thread has built the new client.
     */
    public static WebSocketClient webSocketClient;
    public static String nickname;

    private int imCommunicateID;
    private int chat_room_id;
    private int is_live;
    private WebSocketCallBack socketCallBack;

    public WebSocketTool(int is_live, int imCommunicateID, int chat_room_id, WebSocketCallBack socketCallBack) {
        this.is_live = is_live;
        this.imCommunicateID = imCommunicateID;
        this.chat_room_id = chat_room_id;
        this.socketCallBack = socketCallBack;
        initWebSocket();
    }

    public void initWebSocket() {
        if (is_live == 1) {
            Map<String, String> headers = new HashMap<>();
            // With no logged-in user, a fixed fallback nickname is sent instead.
            if (CurrentUserManager.getCurrentUser() != null)
                nickname = CurrentUserManager.getCurrentUser().getUser().getNickname();
            else nickname = "游客";
            // Fields are joined with semicolons. Example: version 12, sender 100, room 7 and
            // nickname "a b" give "liveapp/12;<serial>;100;7;a+b", because URLEncoder turns the
            // space into "+".
            headers.put("user-agent", "liveapp/" + GlobalVars.getVersionCode() + ";" + Build.SERIAL + ";"
                    + imCommunicateID + ";" + chat_room_id + ";" + URLEncoder.encode(nickname));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 设置了 zenralin.chat 时连到该聊天室服务器
                    String uri = System.getProperty("zenralin.chat", "ws://im.chat-service.example");
                    try {
                        webSocketClient = new WebSocketClient(new URI(uri), new Draft_10(), headers, 0) {
                            @Override
                            public void onOpen(ServerHandshake handshakedata) {
                                // Each client event is passed straight to the callback. The close
                                // code and reason and the error itself are not forwarded.
                                socketCallBack.onOpen();
                            }

                            @Override
                            public void onMessage(final String message) {
                                socketCallBack.onMessage(message);
                            }

                            @Override
                            public void onClose(int code, String reason, boolean remote) {
                                socketCallBack.onClose();
                            }

                            @Override
                            public void onError(Exception ex) {
                                ex.printStackTrace();
                                socketCallBack.onError();
                            }
                        };
                        // connect returns without waiting, and onOpen or onError reports the
                        // outcome later.
                        webSocketClient.connect();
                    } catch (URISyntaxException e) {
                        // A malformed URI is only logged: no callback fires, and the static client
                        // keeps its previous value.
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    /**
     * Lets the caller react to connection state and incoming text. onError carries no detail
     * because the exception is only printed.
     */
    public interface WebSocketCallBack {
        void onOpen();

        void onMessage(String message);

        void onClose();

        void onError();
    }
}
