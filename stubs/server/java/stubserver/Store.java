// Stand-in for the app's backend (stubs/server): the in-memory state, seeded from data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tables of data.json (brands, series, cars, sellers, goods, ads, ...) as Gson objects, and
 * the access tokens handed out since the start. Requests are served one at a time, so the state
 * needs no locking.
 */
final class Store {

    /** One access token: a guest's (userId 0) or a logged-in user's. */
    static final class Session {
        final String token;
        final int userId;
        final long expiresAt;
        final String jpushId;

        Session(String token, int userId, long expiresAt, String jpushId) {
            this.token = token;
            this.userId = userId;
            this.expiresAt = expiresAt;
            this.jpushId = jpushId;
        }
    }

    private final JsonObject data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Session> refreshes = new HashMap<>();
    /** The captcha last sent to each phone: {code, epoch second it was made}. */
    private final Map<String, String[]> captchas = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Version of the car data, the day it was loaded as yyyy/MM/dd (the form the app caches by). */
    final String carDataVer;

    Store(JsonObject data) {
        this.data = data;
        this.carDataVer = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    static Store load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** The rows of a table (none when data.json has no such table). */
    List<JsonObject> all(String table) {
        return new RowList(data.has(table) ? data.getAsJsonArray(table) : new JsonArray());
    }

    JsonObject byId(String table, int id) {
        for (JsonObject row : all(table)) {
            if (Json.i(row, "id") == id) {
                return row;
            }
        }
        return null;
    }

    JsonObject settings() {
        return data.getAsJsonObject("settings");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A new random token for a guest, valid for settings.guest_expires_in seconds. */
    Session newGuest(String jpushId) {
        return newSession(0, Json.l(settings(), "guest_expires_in"), jpushId);
    }

    Session newSession(int userId, long lifetime, String jpushId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        Session session = new Session(token.toString(), userId, now() + lifetime, jpushId);
        sessions.put(session.token, session);
        return session;
    }

    /** A refresh token of the user, valid for lifetime seconds; it is no access token. */
    Session newRefresh(int userId, long lifetime) {
        Session access = newSession(userId, lifetime, "");
        sessions.remove(access.token);
        refreshes.put(access.token, access);
        return access;
    }

    Session refreshSession(String token) {
        Session session = refreshes.get(token);
        return session == null || session.expiresAt <= now() ? null : session;
    }

    /** Ends every session of the user (log out). */
    void endSessions(int userId) {
        sessions.values().removeIf(s -> s.userId == userId);
        refreshes.values().removeIf(s -> s.userId == userId);
    }

    /** The live session of a token, or null when the token is unknown or has expired. */
    Session session(String token) {
        Session session = sessions.get(token);
        if (session == null || session.expiresAt <= now()) {
            return null;
        }
        return session;
    }

    /** The user of a live user token, or null (no token, unknown, expired, or a guest's). */
    JsonObject user(Request req) {
        Session session = session(req.token());
        return session == null || session.userId == 0 ? null : byId("users", session.userId);
    }

    JsonObject userByPhone(String cellphone) {
        for (JsonObject user : all("users")) {
            if (Json.str(user, "cellphone").equals(cellphone)) {
                return user;
            }
        }
        return null;
    }

    /** The rows of a table that belong to the user (user_id). */
    List<JsonObject> mine(String table, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : all(table)) {
            if (Json.i(row, "user_id") == Json.i(user, "id")) {
                list.add(row);
            }
        }
        return list;
    }

    /** Adds a row with the next free id (the largest id + 1; at least the row's own id, a table's first) and returns it. */
    JsonObject insert(String table, JsonObject row) {
        if (!data.has(table)) {
            data.add(table, new JsonArray());
        }
        int max = 0;
        for (JsonObject r : all(table)) {
            max = Math.max(max, Json.i(r, "id"));
        }
        row.addProperty("id", Math.max(max + 1, Json.i(row, "id")));
        data.getAsJsonArray(table).add(row);
        return row;
    }

    void delete(String table, JsonObject row) {
        data.getAsJsonArray(table).remove(row);
    }

    /** The table itself, for the tests that read the backend's state. */
    JsonArray table(String table) {
        return data.has(table) ? data.getAsJsonArray(table) : new JsonArray();
    }

    /** A new random six-digit captcha for the phone, replacing the one sent before. */
    String newCaptcha(String cellphone) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(cellphone, new String[] {code, String.valueOf(now())});
        return code;
    }

    String captcha(String cellphone) {
        String[] sent = captchas.get(cellphone);
        return sent == null ? null : sent[0];
    }

    /** True when code is the phone's captcha and younger than settings.captcha_expires_in; it is then used up. */
    boolean useCaptcha(String cellphone, String code) {
        String[] sent = captchas.get(cellphone);
        if (sent == null || !sent[0].equals(code) || now() - Long.parseLong(sent[1]) > Json.l(settings(), "captcha_expires_in")) {
            return false;
        }
        captchas.remove(cellphone);
        return true;
    }

    /**
     * Checks a pay password sent Base64-encoded: null when right, else the message to show. Five
     * wrong tries in a row lock it until it is set anew.
     */
    String checkPayPassword(JsonObject user, String base64) {
        if (Json.str(user, "pay_password").isEmpty()) {
            return "您还没有设置支付密码";
        }
        int failed = Json.i(user, "pay_password_failed");
        if (failed >= 5) {
            return "支付密码已被锁定，请修改密码";
        }
        if (!Json.str(user, "pay_password").equals(AccountRoutes.decode(base64 == null ? "" : base64))) {
            user.addProperty("pay_password_failed", failed + 1);
            return failed + 1 >= 5 ? "支付密码已被锁定，请修改密码" : "支付密码错误，还可输入" + (4 - failed) + "次";
        }
        user.addProperty("pay_password_failed", 0);
        return null;
    }

    /** Takes amount coins from the user and records it under title; false when the balance is short. */
    boolean spendGold(JsonObject user, double amount, String title) {
        double gold = user.has("gold") ? user.get("gold").getAsDouble() : 0;
        if (amount <= 0 || amount > gold) {
            return amount == 0;
        }
        user.addProperty("gold", Math.round((gold - amount) * 100) / 100.0);
        insert("gold_records", Json.obj("user_id", Json.i(user, "id"), "title", title, "gold", -amount,
                "created_at", now()));
        return true;
    }

    /** Adds points (negative: spends them) and records it under title. */
    void addPoints(JsonObject user, int points, String title) {
        user.addProperty("point", Json.i(user, "point") + points);
        insert("point_records", Json.obj("user_id", Json.i(user, "id"), "title", title, "point", points,
                "created_at", now()));
    }

    /** A JsonArray seen as a list of its objects. */
    private static final class RowList extends AbstractList<JsonObject> {
        private final JsonArray array;

        RowList(JsonArray array) {
            this.array = array;
        }

        @Override
        public JsonObject get(int index) {
            return array.get(index).getAsJsonObject();
        }

        @Override
        public int size() {
            return array.size();
        }
    }
}
