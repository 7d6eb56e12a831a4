// Stand-in for the app's backend (stubs/server): the user's coins, points, pay password, favourites, addresses, uploads.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts of the user's state that several areas of the app read. Every route needs a user
 * token; without one it answers 401, which the app shows as an expired login.
 */
final class UserRoutes {

    /** Uploaded files by id: {content type, bytes}. */
    private static final Map<Integer, Object[]> files = new HashMap<>();

    private UserRoutes() {
    }

    interface UserHandler {
        Reply handle(Request req, JsonObject user);
    }

    /** A handler that runs only for a logged-in user. */
    static Router.Handler user(Store store, UserHandler handler) {
        return req -> {
            JsonObject user = store.user(req);
            return user == null ? Reply.unauthorized() : handler.handle(req, user);
        };
    }

    static void register(Router router, Store store) {
        // Coins: usable, frozen (withdrawals under way) and their sum, as strings.
        router.add("GET", "/ucenter/gold/balance", user(store, (req, user) -> {
            double valid = user.has("gold") ? user.get("gold").getAsDouble() : 0;
            double frozen = user.has("freeze_gold") ? user.get("freeze_gold").getAsDouble() : 0;
            return Reply.ok(Json.obj("valid_gold", money(valid), "freeze_gold", money(frozen),
                    "total_gold", money(valid + frozen)));
        }));
        router.add("GET", "/ucenter/point/balance", user(store, (req, user) ->
                Reply.ok(String.valueOf(Json.i(user, "point")))));

        // Pay password: set or not ("true"/"false"), set anew with the captcha, checked.
        router.add("GET", "/ucenter/user/pay_password", user(store, (req, user) ->
                Reply.ok(String.valueOf(!Json.str(user, "pay_password").isEmpty()))));
        router.add("POST", "/ucenter/security/pay_password", user(store, (req, user) -> {
            String password = AccountRoutes.decode(req.param("new_pwd", ""));
            if (password.length() < 6) {
                return Reply.err("至少输入6位密码");
            }
            if (!store.useCaptcha(Json.str(user, "cellphone"), req.param("captcha", ""))) {
                return Reply.err("验证码错误或已过期");
            }
            user.addProperty("pay_password", password);
            user.addProperty("pay_password_failed", 0);
            return Reply.ok("设置成功");
        }));
        router.add("POST", "/ucenter/security/payment_password", user(store, (req, user) -> {
            String error = store.checkPayPassword(user, req.param("password"));
            return error == null ? Reply.ok("true") : Reply.err(error);
        }));

        // Favourites of one type (CAR, GOODS, STORE): status of an item (an item not kept fails with
        // "未收藏", the message the app's ApiException keeps quiet), add, remove, list.
        router.add("GET", "/ucenter/favorite/status", user(store, (req, user) ->
                favorite(store, user, req.param("type", ""), req.intParam("id", 0)) != null
                        ? Reply.ok(Json.obj("status", true)) : Reply.err("未收藏")));
        router.add("POST", "/ucenter/favorite", user(store, (req, user) -> {
            String type = req.param("type", "");
            int id = req.intParam("entity_id", 0);
            if (item(store, type, id) == null) {
                return Reply.err("资源不存在");
            }
            if (favorite(store, user, type, id) != null) {
                return Reply.err("请勿重复收藏");
            }
            store.insert("favorites", Json.obj("user_id", Json.i(user, "id"), "type", type, "item_id", id,
                    "created_at", Store.now()));
            return Reply.ok("收藏成功");
        }));
        // By the favourite's id (the list), or by type and entity_id (a detail page).
        router.add("DELETE", "/ucenter/favorite", user(store, (req, user) -> {
            JsonObject row = req.param("entity_id") != null
                    ? favorite(store, user, req.param("type", ""), req.intParam("entity_id", 0))
                    : store.byId("favorites", req.intParam("id", 0));
            if (row == null || Json.i(row, "user_id") != Json.i(user, "id")) {
                return Reply.err("未收藏");
            }
            store.delete("favorites", row);
            return Reply.ok("已取消收藏");
        }));
        router.add("GET", "/ucenter/favorite", user(store, (req, user) -> {
            String type = req.param("type", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : store.mine("favorites", user)) {
                JsonObject item = item(store, type, Json.i(row, "item_id"));
                if (Json.str(row, "type").equals(type) && item != null) {
                    list.add(0, Json.obj("id", Json.i(row, "id"), type.toLowerCase(), item));
                }
            }
            return Reply.page(list, req.intParam("start", 1), req.intParam("count", 10));
        }));

        // Addresses: the default one first; add, edit (only the fields sent), delete.
        router.add("GET", "/ucenter/address", user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>(store.mine("addresses", user));
            list.sort((a, b) -> Json.str(b, "is_default").compareTo(Json.str(a, "is_default")));
            return Reply.page(list, req.intParam("start", 1), req.intParam("count", 100));
        }));
        router.add("GET", "/ucenter/address/default", user(store, (req, user) -> {
            List<JsonObject> list = store.mine("addresses", user);
            for (JsonObject a : list) {
                if ("1".equals(Json.str(a, "is_default"))) {
                    return Reply.ok(a);
                }
            }
            return list.isEmpty() ? Reply.err("未找到相关数据") : Reply.ok(list.get(0));
        }));
        router.add("POST", "/ucenter/address", user(store, (req, user) -> {
            JsonObject address = Json.obj("user_id", Json.i(user, "id"), "is_default", "0");
            String error = fill(store, req, address);
            if (error != null) {
                return Reply.err(error);
            }
            store.insert("addresses", address);
            makeDefault(store, user, address);
            return Reply.ok("添加成功");
        }));
        router.add("PUT", "/ucenter/address", user(store, (req, user) -> {
            JsonObject address = store.byId("addresses", req.intParam("id", 0));
            if (address == null || Json.i(address, "user_id") != Json.i(user, "id")) {
                return Reply.err("地址不存在");
            }
            String error = fill(store, req, address);
            if (error != null) {
                return Reply.err(error);
            }
            makeDefault(store, user, address);
            return Reply.ok("修改成功");
        }));
        router.add("DELETE", "/ucenter/address", user(store, (req, user) -> {
            JsonObject address = store.byId("addresses", req.intParam("id", 0));
            if (address == null || Json.i(address, "user_id") != Json.i(user, "id")) {
                return Reply.err("地址不存在");
            }
            store.delete("addresses", address);
            return Reply.ok("删除成功");
        }));

        // Provinces with their cities and counties.
        router.add("GET", "/common/region", req -> Reply.ok(regions(store, 0)));

        // An image (multipart, part "file"; part "action" says what for): kept, answered as [{id, url}].
        // A guest may upload too (the change-phone appeal is sent logged out): user_id 0.
        router.add("POST", "/common/file/image", req -> {
            Store.Session session = store.session(req.token());
            if (session == null) {
                return Reply.unauthorized();
            }
            byte[][] file = filePart(req);
            if (file == null) {
                return Reply.err("请选择图片");
            }
            JsonObject row = store.insert("images", Json.obj("user_id", session.userId,
                    "action", new String(file[1], StandardCharsets.UTF_8), "size", file[0].length));
            row.addProperty("url", "/static/upload-" + Json.i(row, "id"));
            files.put(Json.i(row, "id"), new Object[] {"image/png", file[0]});
            return Reply.ok(Arrays.asList(Json.pick(row, "id", "url")));
        });
        router.add("GET", "/static/upload-{id}", req -> {
            Object[] file = files.get(Integer.parseInt(req.pathParam("id")));
            return file == null ? Reply.notFound(req.path) : Reply.raw((String) file[0], (byte[]) file[1]);
        });
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    private static JsonObject favorite(Store store, JsonObject user, String type, int id) {
        for (JsonObject row : store.mine("favorites", user)) {
            if (Json.str(row, "type").equals(type) && Json.i(row, "item_id") == id) {
                return row;
            }
        }
        return null;
    }

    /** The favourite's item as the list shows it, or null when there is no such item. */
    private static JsonObject item(Store store, String type, int id) {
        switch (type) {
            case "CAR": {
                JsonObject car = store.byId("cars", id);
                if (car == null) {
                    return null;
                }
                JsonObject series = store.byId("series", Json.i(car, "series_id"));
                return Json.obj("id", id, "name", Json.str(series, "name") + " " + Json.str(car, "name"),
                        "thumbnail", Json.str(series, "thumbnail"),
                        "price", String.format("%.2f", Json.l(car, "price") / 10000.0));
            }
            case "GOODS": {
                JsonObject goods = store.byId("goods", id);
                return goods == null ? null : Json.obj("id", id, "name", Json.str(goods, "name"),
                        "thumbnail", Json.str(goods, "thumbnail"), "price", Json.str(goods, "price"));
            }
            case "STORE": {
                JsonObject seller = store.byId("sellers", id);
                return seller == null ? null : Json.obj("id", id, "name", Json.str(seller, "name"),
                        "avatar", Json.str(seller, "logo"));
            }
            default:
                return null;
        }
    }

    private static final String[] ADDRESS_FIELDS = {"name", "identity", "cellphone", "address", "is_default",
            "zipcode", "tel", "remark", "country_id", "province_id", "city_id", "county_id", "identity_img1",
            "identity_img2"};

    /** Copies the address fields sent, with the region names of the ids; the message of a missing one. */
    private static String fill(Store store, Request req, JsonObject address) {
        for (String field : ADDRESS_FIELDS) {
            if (req.param(field) != null) {
                address.addProperty(field, req.param(field));
            }
        }
        for (String level : new String[] {"province", "city", "county"}) {
            JsonObject region = store.byId("regions", atoi(Json.str(address, level + "_id")));
            address.addProperty(level, region == null ? "" : Json.str(region, "name"));
        }
        if (Json.str(address, "name").isEmpty()) {
            return "请输入收货人";
        }
        if (!Json.str(address, "cellphone").matches("1[0-9]{10}")) {
            return "请输入正确的手机号";
        }
        if (Json.str(address, "county").isEmpty() && Json.str(address, "city").isEmpty()) {
            return "请选择地址";
        }
        return Json.str(address, "address").isEmpty() ? "请输入详细地址" : null;
    }

    /** A new default address takes the mark from the others; a user's only address is the default. */
    private static void makeDefault(Store store, JsonObject user, JsonObject address) {
        List<JsonObject> all = store.mine("addresses", user);
        if (all.size() == 1) {
            address.addProperty("is_default", "1");
        } else if ("1".equals(Json.str(address, "is_default"))) {
            for (JsonObject other : all) {
                if (other != address) {
                    other.addProperty("is_default", "0");
                }
            }
        }
    }

    private static int atoi(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> regions(Store store, int parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject region : store.all("regions")) {
            if (Json.i(region, "parent_id") == parent) {
                list.add(Json.obj("id", String.valueOf(Json.i(region, "id")), "name", Json.str(region, "name"),
                        "children", regions(store, Json.i(region, "id"))));
            }
        }
        return list;
    }

    /** {bytes of the part with a filename, bytes of the "action" part} of a multipart body, or null. */
    static byte[][] filePart(Request req) {
        int at = req.contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + req.contentType.substring(at + 9).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        byte[] action = new byte[0];
        int start = indexOf(req.raw, boundary, 0);
        while (start >= 0) {
            int next = indexOf(req.raw, boundary, start + boundary.length);
            if (next < 0) {
                break;
            }
            byte[] part = Arrays.copyOfRange(req.raw, start + boundary.length + 2, next - 2);
            int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (split >= 0) {
                String head = new String(part, 0, split, StandardCharsets.UTF_8);
                byte[] body = Arrays.copyOfRange(part, split + 4, part.length);
                if (head.contains("filename=")) {
                    file = body;
                } else if (head.contains("name=\"action\"")) {
                    action = body;
                }
            }
            start = next;
        }
        return file == null ? null : new byte[][] {file, action};
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
