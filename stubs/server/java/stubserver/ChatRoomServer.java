// Stand-in for the live rooms' chat-room server (ws://im.chat-service.example in WebSocketTool): a
// WebSocket server on the loopback address. A message sent to a room is kept (chat_messages) and
// handed to everyone in that room.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pusher.java_websocket.WebSocket;
import com.pusher.java_websocket.handshake.ClientHandshake;
import com.pusher.java_websocket.server.WebSocketServer;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

/**
 * The app names its room in the user-agent header: "liveapp/version;serial;account;room;nickname".
 * Entering a room greets everyone in it (type 2, with the number online); a like (type 6) adds one
 * to the anchor's likes and carries the new total; every other message goes out as it came.
 */
public final class ChatRoomServer extends WebSocketServer {

    private static ChatRoomServer running;

    private volatile Store store;
    /** The backend's one thread: the state is changed there only. */
    private volatile ExecutorService state;
    private final Map<WebSocket, Integer> rooms = new ConcurrentHashMap<>();

    private ChatRoomServer(Store store, ExecutorService state) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = store;
        this.state = state;
    }

    /**
     * Starts the chat-room server (on a free port) for the backend's state; a backend started again
     * (freshly seeded) takes over the running one, which keeps its port.
     */
    static void start(Store store, ExecutorService state) {
        if (running != null) {
            running.store = store;
            running.state = state;
            return;
        }
        running = new ChatRoomServer(store, state);
        Thread thread = new Thread(running, "chatroom");
        thread.setDaemon(true);
        thread.start();
    }

    /** The port the chat-room server listens on, once it is bound (getPort() is -1 or 0 before); 0 when not started. */
    public static int port() {
        for (int t = 0; running != null && running.getPort() <= 0 && t < 500; t++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (running != null && running.getPort() <= 0) {
            throw new IllegalStateException("the chat-room server is not listening");
        }
        return running == null ? 0 : running.getPort();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String[] agent = handshake.getFieldValue("user-agent").split(";");
        if (agent.length < 5) {
            conn.close();
            return;
        }
        int room = Integer.parseInt(agent[3].trim());
        rooms.put(conn, room);
        JsonObject content = Json.obj("appName", "sczg", "type", "2", "nickName", decode(agent[4]),
                "userId", agent[2], "count", String.valueOf(online(room)));
        send(room, Json.obj("from", agent[2], "to", String.valueOf(room), "action", "1", "content", content));
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Integer room = rooms.get(conn);
        if (room == null) {
            return;
        }
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        JsonObject content = message.getAsJsonObject("content");
        if (content == null) {
            return;
        }
        Store store = this.store;
        try {
            state.submit(() -> {
                if ("6".equals(Json.str(content, "type"))) {
                    JsonObject anchor = anchorOf(room);
                    if (anchor != null) {
                        anchor.addProperty("praise_num", Json.i(anchor, "praise_num") + 1);
                        content.addProperty("count", String.valueOf(Json.i(anchor, "praise_num")));
                    }
                }
                store.insert("chat_messages", Json.obj("chat_room_id", room, "created_at",
                        String.valueOf(Store.now()), "content", content));
            }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
        send(room, message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        rooms.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) {
            rooms.remove(conn);
        }
    }

    private void send(int room, JsonObject message) {
        String text = message.toString();
        for (Map.Entry<WebSocket, Integer> entry : rooms.entrySet()) {
            if (entry.getValue() == room && entry.getKey().isOpen()) {
                entry.getKey().send(text);
            }
        }
    }

    private int online(int room) {
        int count = 0;
        for (int r : rooms.values()) {
            count += r == room ? 1 : 0;
        }
        return count;
    }

    private JsonObject anchorOf(int room) {
        for (JsonObject live : store.all("lives")) {
            if (Json.i(live, "chat_room_id") == room) {
                return store.byId("anchors", Json.i(live, "anchor_id"));
            }
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
