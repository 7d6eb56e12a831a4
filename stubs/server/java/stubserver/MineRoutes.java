// Stand-in for the app's backend (stubs/server): Mine's own screens (messages, subscription, coupons,
// coin and point records, withdrawals, car subsidies, inquiry records).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * messages {id, user_id, type 1 system / 2 logistics, status 1 unread / 2 read, content, action,
 * withdraw_id, order_id, transport, thumbnail, created_at}; subscriptions {id, user_id,
 * car_status, follow}; user_coupons {id, user_id, code, seller_id, money, quota,
 * allowed_categories, start_at, end_at, used_at} (the mall's checkout reads them too);
 * withdrawals {id, user_id, gold, total_amount, status "1" submitted .. "5" done, bank_id,
 * bank_name, bank_icon, account_no, account_name, created_at}; car_subsidies {id, user_id,
 * car_name_prefix, car_name, renamed, naked_fee, total_amount, terms, detail [{fee, status 1
 * granted, subsidy_at}]}; price_requests {id, user_id, enquiry_id, created_at}. Coin and point
 * records are the lead's gold_records and point_records.
 */
final class MineRoutes {

    /**
     * The app opens both coin and point records through /ucenter/point/{id}, so the lists answer
     * one id space: a point record's id is this plus its row id.
     */
    static final int POINT_IDS = 1000000;

    private MineRoutes() {
    }

    static void register(Router router, Store store) {
        // The user's messages of one type, newest first; status "1" only the unread ones, "0" all.
        router.add("GET", "/ucenter/message", UserRoutes.user(store, (req, user) -> {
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
        }));

        // One message read (query id, form status).
        router.add("PUT", "/ucenter/message", UserRoutes.user(store, (req, user) -> {
            JsonObject m = own(store, "messages", user, req.intParam("id", 0));
            if (m == null) {
                return Reply.err("消息不存在");
            }
            m.addProperty("status", req.intParam("status", 2));
            return Reply.ok("修改成功");
        }));

        // All messages of one type (form type) read.
        router.add("PUT", "/ucenter/message/status", UserRoutes.user(store, (req, user) -> {
            for (JsonObject m : store.mine("messages", user)) {
                if (Json.str(m, "type").equals(req.param("type", ""))) {
                    m.addProperty("status", 2);
                }
            }
            return Reply.ok("修改成功");
        }));

        // One message deleted (JSON body {"id": "..."}).
        router.add("DELETE", "/ucenter/message", UserRoutes.user(store, (req, user) -> {
            int id = req.json != null && req.json.isJsonObject() ? Json.i(req.json.getAsJsonObject(), "id") : 0;
            JsonObject m = own(store, "messages", user, id);
            if (m == null) {
                return Reply.err("消息不存在");
            }
            store.delete("messages", m);
            return Reply.ok("删除成功");
        }));

        // The buying status (1-4) and interests the user chose; none yet: status 0, no interests.
        router.add("GET", "/ucenter/people/subscription", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> rows = store.mine("subscriptions", user);
            JsonObject s = rows.isEmpty() ? Json.obj("car_status", 0, "follow", "") : rows.get(0);
            return Reply.ok(Json.obj("car_status", Json.i(s, "car_status"), "follow", Json.str(s, "follow")));
        }));

        // Stores the buying status (form car_status, 1-4) and interests (form follow, comma-separated).
        router.add("POST", "/ucenter/people/subscription", UserRoutes.user(store, (req, user) -> {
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
        }));

        // The user's coupons by state (status 0 unused, 1 expired, 2 used), page start of pre_count.
        router.add("GET", "/ucenter/coupon", UserRoutes.user(store, (req, user) -> {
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
        }));

        // Coin records, newest first: income, spending, and withdrawals (frozen until done).
        router.add("GET", "/ucenter/gold", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : newestFirst(store.mine("gold_records", user))) {
                double gold = r.get("gold").getAsDouble();
                list.add(Json.obj("id", Json.i(r, "id"), "created_at", Json.str(r, "created_at"), "fee", gold,
                        "method", gold < 0 ? "EXPEND" : "INCOME", "status", goldStatus(store, r),
                        "summary", Json.str(r, "title")));
            }
            return Reply.page(list, req.intParam("start", 1), req.intParam("count", 10));
        }));

        // Point records, newest first (spent points are answered as FREEZE, the state the list shows).
        router.add("GET", "/ucenter/point", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : newestFirst(store.mine("point_records", user))) {
                int point = Json.i(r, "point");
                list.add(Json.obj("id", POINT_IDS + Json.i(r, "id"), "created_at", Json.str(r, "created_at"),
                        "fee", point, "method", point < 0 ? "EXPEND" : "INCOME", "status", point < 0 ? "FREEZE" : "FINISH"));
            }
            return Reply.page(list, req.intParam("start", 1), req.intParam("count", 10));
        }));

        // One coin or point record (ids as the lists answer them).
        router.add("GET", "/ucenter/point/{id}", UserRoutes.user(store, (req, user) -> {
            int id = Integer.parseInt(req.pathParam("id"));
            boolean point = id > POINT_IDS;
            JsonObject r = own(store, point ? "point_records" : "gold_records", user, point ? id - POINT_IDS : id);
            if (r == null) {
                return Reply.err("记录不存在");
            }
            boolean expend = (point ? Json.i(r, "point") : r.get("gold").getAsDouble()) < 0;
            return Reply.ok(Json.obj("name", Json.str(r, "title"), "method", expend ? "EXPEND" : "INCOME",
                    "title", (point ? "积分" : "车币") + (expend ? "支出" : "获取"),
                    "order_id", Json.i(r, "order_id"), "order_no", Json.str(r, "order_no"),
                    "remark", Json.str(r, "remark"), "order_type", Json.str(r, "order_type")));
        }));

        // "1" when the user has a bought car whose subsidy pays coins, else "0".
        router.add("GET", "/ucenter/gold/status", UserRoutes.user(store, (req, user) -> {
            return Reply.ok(store.mine("car_subsidies", user).isEmpty() ? "0" : "1");
        }));

        // The subsidies of the user's bought cars: terms granted and their sum computed from the detail.
        router.add("GET", "/ucenter/carorder/subsidy", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.mine("car_subsidies", user)) {
                int granted = 0;
                double grantedAmount = 0;
                for (JsonObject d : Json.objects(c.getAsJsonArray("detail"))) {
                    if (Json.i(d, "status") == 1) {
                        granted++;
                        grantedAmount += d.get("fee").getAsDouble();
                    }
                }
                JsonObject o = Json.pick(c, "id", "car_name", "car_name_prefix", "naked_fee", "terms", "total_amount", "detail");
                o.addProperty("granted_term", granted);
                o.addProperty("granted_amount", grantedAmount);
                o.addProperty("is_change", Json.b(c, "renamed"));
                list.add(o);
            }
            return Reply.ok(list);
        }));

        // Renames a bought car (form name): the name is its prefix and the name typed.
        router.add("PUT", "/ucenter/carorder/car_name/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject c = own(store, "car_subsidies", user, Integer.parseInt(req.pathParam("id")));
            String name = req.param("name", "").trim();
            if (c == null) {
                return Reply.err("车辆不存在");
            }
            if (name.isEmpty()) {
                return Reply.err("请输入车辆名称");
            }
            c.addProperty("car_name", Json.str(c, "car_name_prefix") + name);
            c.addProperty("renamed", true);
            return Reply.ok("修改成功");
        }));

        // Withdraws coins to a passed bank card of the user (form bank_id, gold, pay_password
        // Base64): the pay password checked, the coins taken from the usable ones and frozen
        // until the bank has paid.
        router.add("POST", "/ucenter/gold/withdraw", UserRoutes.user(store, (req, user) -> {
            JsonObject card = own(store, "bank_cards", user, req.intParam("bank_id", 0));
            if (card == null || !"pass".equals(cardStatus(card))) {
                return Reply.err("请先绑定银行卡");
            }
            double gold;
            try {
                gold = Double.parseDouble(req.param("gold", "").trim());
            } catch (NumberFormatException e) {
                return Reply.err("请输入提现金额");
            }
            if (gold <= 0) {
                return Reply.err("请输入提现金额");
            }
            String error = store.checkPayPassword(user, req.param("pay_password"));
            if (error != null) {
                return Reply.err(error);
            }
            if (!store.spendGold(user, gold, "提现")) {
                return Reply.err("可提现车币不足");
            }
            double frozen = user.has("freeze_gold") ? user.get("freeze_gold").getAsDouble() : 0;
            user.addProperty("freeze_gold", frozen + gold);
            JsonObject bank = bank(store, card);
            String account = Json.str(card, "account");
            JsonObject w = store.insert("withdrawals", Json.obj("user_id", Json.i(user, "id"), "gold", gold,
                    "total_amount", gold, "status", "1", "bank_id", Json.i(bank, "id"), "bank_name", Json.str(bank, "name"),
                    "bank_icon", Json.str(bank, "icon"), "account_no", account,
                    "account_name", accountName(store, user),
                    "created_at", Store.now()));
            List<JsonObject> records = store.mine("gold_records", user);
            records.get(records.size() - 1).addProperty("withdraw_id", Json.i(w, "id"));
            return Reply.ok("提交成功");
        }));

        // The user's withdrawals, newest first.
        router.add("GET", "/ucenter/gold/apply", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : newestFirst(store.mine("withdrawals", user))) {
                list.add(withdrawal(w));
            }
            return Reply.page(list, req.intParam("start", 1), req.intParam("count", 10));
        }));

        // The user's price inquiries (the car area's enquiries), newest first, with car and dealer.
        router.add("GET", "/ucenter/car/enquiry", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : newestFirst(store.mine("enquiries", user))) {
                JsonObject car = store.byId("cars", Json.i(e, "car_id"));
                JsonObject series = car == null ? null : store.byId("series", Json.i(car, "series_id"));
                JsonObject seller = store.byId("sellers", Json.i(e, "merchant_id"));
                list.add(Json.obj("id", Json.i(e, "id"), "created_at", Json.str(e, "created_at"),
                        "car", Json.obj("id", Json.i(e, "car_id"),
                                "name", car == null ? "" : Json.str(series, "name") + " " + Json.str(car, "name"),
                                "thumbnail", series == null ? "" : Json.str(series, "thumbnail"),
                                "price", car == null ? "" : String.format("%.2f", Json.l(car, "price") / 10000.0)),
                        "store", Json.obj("name", seller == null ? "" : Json.str(seller, "name"),
                                "telephone", seller == null ? "" : Json.str(seller, "tel"))));
            }
            return Reply.page(list, req.intParam("start", 1), req.intParam("count", 10));
        }));

        // Asks the dealer of one of the user's inquiries (query id) for its latest price again.
        router.add("PUT", "/car/notice", UserRoutes.user(store, (req, user) -> {
            JsonObject e = own(store, "enquiries", user, req.intParam("id", 0));
            if (e == null) {
                return Reply.err("询价记录不存在");
            }
            store.insert("price_requests", Json.obj("user_id", Json.i(user, "id"), "enquiry_id", Json.i(e, "id"),
                    "created_at", Store.now()));
            return Reply.ok("已询最新价");
        }));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows);
        list.sort((a, b) -> {
            int c = Long.compare(Json.l(b, "created_at"), Json.l(a, "created_at"));
            return c != 0 ? c : Integer.compare(Json.i(b, "id"), Json.i(a, "id"));
        });
        return list;
    }

    /** FREEZE while the withdrawal of a record is under way, RETURNED when it failed, else FINISH. */
    private static String goldStatus(Store store, JsonObject record) {
        JsonObject w = store.byId("withdrawals", Json.i(record, "withdraw_id"));
        if (w == null || "5".equals(Json.str(w, "status"))) {
            return "FINISH";
        }
        return "3".equals(Json.str(w, "status")) || "6".equals(Json.str(w, "status")) ? "RETURNED" : "FREEZE";
    }

    /** The review state of a bank card row ("pass" when usable), in either form the row keeps it. */
    private static String cardStatus(JsonObject card) {
        if (card.has("auth") && card.get("auth").isJsonObject()) {
            return Json.str(card.getAsJsonObject("auth"), "status");
        }
        return Json.str(card, "status");
    }

    /** The name on the user's identity (the profile area's identities), else the user's name. */
    private static String accountName(Store store, JsonObject user) {
        List<JsonObject> identities = store.mine("identities", user);
        return identities.isEmpty() ? Json.str(user, "first_name") + Json.str(user, "last_name")
                : Json.str(identities.get(identities.size() - 1), "name");
    }

    /** The bank of a card row: its own bank object, or the banks row of its bank_id. */
    private static JsonObject bank(Store store, JsonObject card) {
        if (card.has("bank") && card.get("bank").isJsonObject()) {
            return card.getAsJsonObject("bank");
        }
        JsonObject bank = store.byId("banks", Json.i(card, "bank_id"));
        return bank != null ? bank : Json.obj("id", Json.i(card, "bank_id"), "name", Json.str(card, "bank_name"),
                "icon", Json.str(card, "bank_icon"));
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
