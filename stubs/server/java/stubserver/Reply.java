// Stand-in for the app's backend (stubs/server): an answer, normally the app's JSON envelope.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The envelope {status, errcode, msg, data, current_page, total_page} that every call of the app
 * reads; status is always there ("succ" or "err"). A few answers are raw bytes (images).
 */
final class Reply {

    final int http;
    final JsonObject envelope;
    final String contentType;
    final byte[] bytes;

    private Reply(int http, JsonObject envelope, String contentType, byte[] bytes) {
        this.http = http;
        this.envelope = envelope;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    private static Reply envelope(int http, String status, int errcode, String msg, Object data, int page, int pages) {
        JsonObject o = Json.obj("status", status, "errcode", errcode, "msg", msg);
        if (data != null) {
            o.add("data", Json.tree(data));
        }
        o.addProperty("current_page", page);
        o.addProperty("total_page", pages);
        return new Reply(http, o, "application/json; charset=UTF-8", null);
    }

    static Reply ok(Object data) {
        return envelope(200, "succ", 0, "", data, 1, 1);
    }

    /** Page start (from 1) of count items of all, with current_page and total_page set. */
    static Reply page(List<? extends JsonElement> all, int start, int count) {
        int size = Math.max(count, 1);
        int pages = Math.max(1, (all.size() + size - 1) / size);
        int page = Math.max(start, 1);
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return envelope(200, "succ", 0, "", all.subList(from, to), page, pages);
    }

    static Reply err(String msg) {
        return err(1, msg);
    }

    static Reply err(int errcode, String msg) {
        return envelope(200, "err", errcode, msg, null, 1, 1);
    }

    /** Unknown or expired access token: HTTP 401, which the app shows as an expired login. */
    static Reply unauthorized() {
        return envelope(401, "err", 401, "访问凭证失效", null, 1, 1);
    }

    static Reply notFound(String what) {
        return envelope(404, "err", 404, "资源不存在: " + what, null, 1, 1);
    }

    static Reply raw(String contentType, byte[] bytes) {
        return new Reply(200, null, contentType, bytes);
    }

    /** Adds the envelope's ver, the data version the car tab caches by. */
    Reply ver(String ver) {
        envelope.addProperty("ver", ver);
        return this;
    }
}
