// Stand-in for the app's backend (stubs/server): Mine's own screens (messages, subscription, coupons).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * messages {id, user_id, type 1 system / 2 logistics, status 1 unread / 2 read, content, action,
 * withdraw_id, transport, thumbnail, created_at}; subscriptions {id, user_id, car_status, follow};
 * user_coupons {id, user_id, code, seller_id, money, quota, allowed_categories, start_at, end_at,
 * used_at} (the mall's checkout reads them too).
 */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(Router router, Store store) {
        // The user's messages of one type, newest first; status "1" only the unread ones, "0" all.
        router.add("GET", "/ucenter/message", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            boolean unread = "1".equals(req.param("status"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.mine("messages", user)) {
                if (Json.str(m, "type").equals(req.param("type", "1")) && (!unread || Json.i(m, "status") == 1)) {
                    list.add(m);
                }
            }
            list.sort((a, b) -> Long.compare(Json.l(b, "created_at"), Json.l(a, "created_at")));
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject m : list) {
                JsonObject o = Json.obj("id", Json.i(m, "id"), "content", Json.str(m, "content"),
                        "created_at", Json.str(m, "created_at"), "status", Json.i(m, "status"),
                        "action", Json.i(m, "action"));
                JsonObject withdraw = store.byId("withdrawals", Json.i(m, "withdraw_id"));
                if (withdraw != null) {
                    o.add("withdraw", withdrawal(withdraw));
                }
                if (Json.i(m, "type") == 2) {
                    o.add("order", Json.obj("transport", Json.str(m, "transport"), "thumbnail", Json.str(m, "thumbnail")));
                }
                answer.add(o);
            }
            return Reply.ok(answer);
        });

        // One message read (query id, form status).
        router.add("PUT", "/ucenter/message", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            JsonObject m = own(store, "messages", user, req.intParam("id", 0));
            if (m == null) {
                return Reply.err("消息不存在");
            }
            m.addProperty("status", req.intParam("status", 2));
            return Reply.ok("修改成功");
        });

        // All messages of one type (form type) read.
        router.add("PUT", "/ucenter/message/status", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            for (JsonObject m : store.mine("messages", user)) {
                if (Json.str(m, "type").equals(req.param("type", ""))) {
                    m.addProperty("status", 2);
                }
            }
            return Reply.ok("修改成功");
        });

        // One message deleted (JSON body {"id": "..."}).
        router.add("DELETE", "/ucenter/message", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            int id = req.json != null && req.json.isJsonObject() ? Json.i(req.json.getAsJsonObject(), "id") : 0;
            JsonObject m = own(store, "messages", user, id);
            if (m == null) {
                return Reply.err("消息不存在");
            }
            store.delete("messages", m);
            return Reply.ok("删除成功");
        });

        // The buying status (1-4) and interests the user chose; none yet: status 0, no interests.
        router.add("GET", "/ucenter/people/subscription", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            List<JsonObject> rows = store.mine("subscriptions", user);
            JsonObject s = rows.isEmpty() ? Json.obj("car_status", 0, "follow", "") : rows.get(0);
            return Reply.ok(Json.obj("car_status", Json.i(s, "car_status"), "follow", Json.str(s, "follow")));
        });

        // Stores the buying status (form car_status, 1-4) and interests (form follow, comma-separated).
        router.add("POST", "/ucenter/people/subscription", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            int status = req.intParam("car_status", 0);
            if (status < 1 || status > 4) {
                return Reply.err("请选择购车状态");
            }
            List<JsonObject> rows = store.mine("subscriptions", user);
            JsonObject s = rows.isEmpty()
                    ? store.insert("subscriptions", Json.obj("user_id", Json.i(user, "id"))) : rows.get(0);
            s.addProperty("car_status", status);
            // The interests as a list: both commas, no empty items.
            List<String> follow = new ArrayList<>();
            for (String item : req.param("follow", "").split("[,，]")) {
                if (!item.trim().isEmpty()) {
                    follow.add(item.trim());
                }
            }
            s.addProperty("follow", String.join(",", follow));
            return Reply.ok("保存成功");
        });

        // The user's coupons by state (status 0 unused, 1 expired, 2 used), page start of pre_count.
        router.add("GET", "/ucenter/coupon", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            int status = req.intParam("status", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.mine("user_coupons", user)) {
                if (couponState(c) == status) {
                    JsonObject seller = store.byId("sellers", Json.i(c, "seller_id"));
                    list.add(Json.obj("id", Json.i(c, "id"), "code", Json.str(c, "code"), "money", Json.i(c, "money"),
                            "start_at", Json.str(c, "start_at"), "end_at", Json.str(c, "end_at"),
                            "seller_name", seller == null ? "" : Json.str(seller, "name")));
                }
            }
            list.sort((a, b) -> Long.compare(Json.l(b, "end_at"), Json.l(a, "end_at")));
            return Reply.page(list, req.intParam("start", 1), req.intParam("pre_count", 10));
        });
    }

    /** 2 used, 1 expired (end_at passed), else 0 usable. */
    static int couponState(JsonObject coupon) {
        if (Json.l(coupon, "used_at") > 0) {
            return 2;
        }
        return Json.l(coupon, "end_at") < Store.now() ? 1 : 0;
    }

    /** A withdrawal in the form of the app's WithdrawRecordBean. */
    static JsonObject withdrawal(JsonObject w) {
        return Json.obj("id", Json.i(w, "id"), "status", Json.str(w, "status"), "total_amount", w.get("total_amount"),
                "bank_name", Json.str(w, "bank_name"), "account_no", Json.str(w, "account_no"),
                "account_name", Json.str(w, "account_name"), "created_at", Json.str(w, "created_at"),
                "bank", Json.obj("id", Json.i(w, "bank_id"), "name", Json.str(w, "bank_name"),
                        "icon", Json.str(w, "bank_icon"), "thumbnail", Json.str(w, "bank_icon")));
    }

    /** The row of the table with that id when it belongs to the user, else null. */
    static JsonObject own(Store store, String table, JsonObject user, int id) {
        JsonObject row = store.byId(table, id);
        return row != null && Json.i(row, "user_id") == Json.i(user, "id") ? row : null;
    }
}
