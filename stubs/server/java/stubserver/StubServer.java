// Stand-in for the app's REST backend, which cannot be reached here: a small HTTP server on the
// loopback address whose answers are computed from in-memory state seeded from data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens on 127.0.0.1 only. The app reaches it with its own paths (the interceptor changes only
 * scheme, host and port), e.g. POST /ucenter/auth/guest or GET /common/ad?key=... . The seed file
 * is stubs/server/data.json under the working directory, or the path in the system property
 * stubserver.data.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;

    private StubServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
    }

    /** Starts on the given port of 127.0.0.1; port 0 takes any free port (see {@link #port()}). */
    public static StubServer start(int port) throws IOException {
        Store store = Store.load(Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json")));
        Router router = new Router();
        AuthRoutes.register(router, store);
        AccountRoutes.register(router, store);
        CommonRoutes.register(router, store);
        HomeRoutes.register(router, store);
        CarRoutes.register(router, store);
        CarTradeRoutes.register(router, store);
        MallRoutes.register(router, store);
        OrderRoutes.register(router, store);
        ServiceRoutes.register(router, store);
        UserRoutes.register(router, store);
        ProfileRoutes.register(router, store);
        LiveRoutes.register(router, store);
        MineRoutes.register(router, store);
        CircleRoutes.register(router, store);
        PageRoutes.register(router, store);
        // After every other route, so that the uploads' /static/upload-{id} answers first.
        router.add("GET", "/static/{name}", req -> req.pathParam("name").endsWith(".png")
                ? Reply.raw("image/png", Png.forName(req.pathParam("name")))
                : Reply.notFound(req.path));

        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One thread: requests are served one after another, so handlers share the state safely.
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        ChatRoomServer.start(store, executor);
        http.createContext("/", exchange -> serve(exchange, router));
        http.start();
        return new StubServer(http, executor, store);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The captcha last sent to the phone, as the text message would show it; null when none. */
    public String captcha(String cellphone) {
        return store.captcha(cellphone);
    }

    /** A table of the in-memory state (its live rows), for tests to read. */
    public JsonArray table(String name) {
        return store.table(name);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** args[0]: the port. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]));
        System.out.println("stubserver listening on http://127.0.0.1:" + server.port());
    }

    private static void serve(HttpExchange exchange, Router router) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
            Request req = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), base,
                    exchange.getRequestHeaders().getFirst("Content-Type"), readBody(exchange.getRequestBody()));
            Reply reply;
            try {
                reply = router.dispatch(req);
                if (reply == null) {
                    System.err.println("stubserver: no route for " + req.method + " " + req.path);
                    reply = Reply.notFound(req.method + " " + req.path);
                }
            } catch (Request.BadRequest e) {
                reply = Reply.err(400, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.err(500, "服务器错误");
            }
            byte[] body = reply.bytes != null ? reply.bytes
                    : GSON.toJson(withBase(reply.envelope, req.base)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.http, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A copy in which every "/static/..." string is a full URL on this server. */
    private static JsonElement withBase(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withBase(entry.getValue(), base));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(withBase(item, base));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/static/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }
}
