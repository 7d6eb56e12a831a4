// Stand-in for the app's backend (stubs/server): profile, passwords, real name, bank cards,
// settings, protocols and feedback of the Mine tab.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's identity (table identities, status 0 none, 1 passed, 2 pending, 3 failed with
 * content the reason) and bank cards (table bank_cards, status NONE pending, pass, reject with
 * msg, resubmit), each a row with user_id.
 */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    /** Milliseconds a submitted identity or bank card waits before it is reviewed (review_at). */
    static final long REVIEW_MILLIS = 2000;

    static void register(Router router, Store store) {
        // The user's profile, in the form of the login answer's user.
        router.add("GET", "/ucenter/people", UserRoutes.user(store, (req, user) -> Reply.ok(profile(user))));

        // Edits any of the profile's fields sent; the avatar is an uploaded image's id, the region
        // ids name rows of regions ("" clears the level).
        router.add("PUT", "/ucenter/people", UserRoutes.user(store, (req, user) -> {
            if (req.param("nickname") != null && req.param("nickname").trim().isEmpty()) {
                return Reply.err("请输入昵称");
            }
            for (String key : new String[] {"nickname", "gender", "first_name", "last_name", "identity"}) {
                if (req.param(key) != null) {
                    user.addProperty(key, req.param(key).trim());
                }
            }
            if (req.param("birthday") != null) {
                if (!req.param("birthday").trim().matches("-?\\d+")) {
                    return Reply.err("生日格式不正确");
                }
                user.addProperty("birthday", Long.parseLong(req.param("birthday").trim()));
            }
            if (req.param("avatar_id") != null) {
                JsonObject image = store.byId("images", req.intParam("avatar_id", 0));
                if (image == null || Json.i(image, "user_id") != Json.i(user, "id")) {
                    return Reply.err("头像不存在");
                }
                user.addProperty("avatar", Json.str(image, "url"));
            }
            for (String level : new String[] {"province", "city", "county"}) {
                String id = req.param(level + "_id");
                if (id == null) {
                    continue;
                }
                JsonObject region = id.isEmpty() ? null : store.byId("regions", req.intParam(level + "_id", 0));
                if (region == null) {
                    user.remove(level + "_id");
                    user.remove(level);
                } else {
                    user.addProperty(level + "_id", Json.i(region, "id"));
                    user.addProperty(level, Json.str(region, "name"));
                }
            }
            return Reply.ok("修改成功");
        }));

        // The user's QR code picture (a PNG made for the user).
        router.add("GET", "/ucenter/people/qrcode", UserRoutes.user(store, (req, user) ->
                Reply.ok(Json.obj("qrcode", "/static/qrcode-user-" + Json.i(user, "id") + ".png"))));

        // Checks the captcha sent to the user's own phone (action 1004: before a phone change);
        // it stays valid for the change itself.
        router.add("POST", "/ucenter/security/captcha", UserRoutes.user(store, (req, user) -> {
            String sent = store.captcha(Json.str(user, "cellphone"));
            return sent != null && sent.equals(req.param("captcha", ""))
                    ? Reply.ok("验证成功") : Reply.err("验证码错误或已过期");
        }));

        // Phone change: the old phone's captcha and the new phone's; every session ends.
        router.add("POST", "/ucenter/security/cellphone", UserRoutes.user(store, (req, user) -> {
            String phone = req.param("new_cellphone", "");
            if (!phone.matches("1[0-9]{10}")) {
                return Reply.err("手机号格式不正确");
            }
            if (store.userByPhone(phone) != null) {
                return Reply.err("该手机号已注册");
            }
            if (!store.useCaptcha(Json.str(user, "cellphone"), req.param("original_captcha", ""))
                    || !store.useCaptcha(phone, req.param("new_captcha", ""))) {
                return Reply.err("验证码错误或已过期");
            }
            user.addProperty("cellphone", phone);
            store.endSessions(Json.i(user, "id"));
            return Reply.ok("修改成功");
        }));

        // Login password: set or not ("true"/"false").
        router.add("GET", "/ucenter/user/password", UserRoutes.user(store, (req, user) ->
                Reply.ok(String.valueOf(!Json.str(user, "password").isEmpty()))));

        // Login password: changed with the old one (pwd), or set with a captcha; Base64 as at login.
        router.add("POST", "/ucenter/security/password", UserRoutes.user(store, (req, user) -> {
            String password = AccountRoutes.decode(req.param("new_pwd", ""));
            if (password.length() < 6) {
                return Reply.err("至少输入6位密码");
            }
            if (req.param("pwd") != null) {
                if (!Json.str(user, "password").equals(AccountRoutes.decode(req.param("pwd")))) {
                    return Reply.err("原密码错误");
                }
            } else if (!store.useCaptcha(Json.str(user, "cellphone"), req.param("captcha", ""))) {
                return Reply.err("验证码错误或已过期");
            }
            user.addProperty("password", password);
            if (req.param("pwd") != null) {
                store.endSessions(Json.i(user, "id"));
            }
            return Reply.ok("修改成功");
        }));

        // Identity status of the user: the last submission (reviewed once due), or status 0.
        router.add("GET", "/ucenter/user/authentication/identity", UserRoutes.user(store, (req, user) -> {
            JsonObject identity = identity(store, user);
            if (identity == null) {
                return Reply.ok(Json.obj("status", 0, "content", ""));
            }
            return Reply.ok(Json.pick(identity, "status", "content", "name", "identity", "gender",
                    "validity_begin", "validity_end", "forever"));
        }));

        // A real-name submission (dates yyyyMMdd, end "长期"; the hand-held photos are image ids): pending.
        router.add("POST", "/ucenter/authentication/identity", UserRoutes.user(store, (req, user) -> {
            JsonObject last = identity(store, user);
            if (last != null && (Json.i(last, "status") == 1 || Json.i(last, "status") == 2)) {
                return Reply.err(Json.i(last, "status") == 1 ? "已完成实名认证" : "实名认证审核中");
            }
            String number = req.param("identity", "").trim().toUpperCase();
            if (req.param("name", "").trim().isEmpty() || !number.matches("\\d{17}[0-9X]|\\d{15}")) {
                return Reply.err("请填写正确的姓名和身份证号");
            }
            for (String photo : new String[] {"identity_front", "identity_back"}) {
                JsonObject image = store.byId("images", req.intParam(photo, 0));
                if (image == null || Json.i(image, "user_id") != Json.i(user, "id")) {
                    return Reply.err("请上传手持身份证照片");
                }
            }
            if (last != null) {
                store.delete("identities", last);
            }
            int sex = number.length() == 18 ? number.charAt(16) - '0' : number.charAt(14) - '0';
            store.insert("identities", Json.obj("user_id", Json.i(user, "id"), "status", 2,
                    "name", req.param("name").trim(), "identity", number, "gender", sex % 2 == 1 ? "male" : "female",
                    "validity_begin", req.param("validity_begin", ""), "validity_end", req.param("validity_end", ""),
                    "forever", "长期".equals(req.param("validity_end")),
                    "identity_front", req.intParam("identity_front", 0), "identity_back", req.intParam("identity_back", 0),
                    "content", "", "created_at", Store.now(), "review_at", System.currentTimeMillis() + REVIEW_MILLIS));
            return Reply.ok("提交成功");
        }));

        // Resubmit after a failed review: the failed submission is dropped (status 0 again).
        router.add("POST", "/ucenter/user/reset", UserRoutes.user(store, (req, user) -> {
            JsonObject last = identity(store, user);
            if (last == null || Json.i(last, "status") != 3) {
                return Reply.err("当前状态不能重新提交");
            }
            store.delete("identities", last);
            return Reply.ok("可重新提交");
        }));

        // The user's bank cards with their bank and review state; the app reads the first.
        router.add("GET", "/ucenter/bank", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject card : store.mine("bank_cards", user)) {
                review(store, card);
                cards.add(card(store, card));
            }
            return Reply.ok(cards);
        }));

        // A bank card for review (number typed, photo an image id), after a passed identity; pending (NONE).
        router.add("POST", "/ucenter/authentication/bank", UserRoutes.user(store, (req, user) -> {
            JsonObject identity = identity(store, user);
            if (identity == null || Json.i(identity, "status") != 1) {
                return Reply.err("请先完成实名认证");
            }
            String account = req.param("account", "").replace(" ", "");
            if (!account.matches("\\d{12,19}")) {
                return Reply.err("请输入正确的银行卡号");
            }
            JsonObject image = store.byId("images", req.intParam("attachment_id", 0));
            if (image == null || Json.i(image, "user_id") != Json.i(user, "id")) {
                return Reply.err("请上传照片");
            }
            for (JsonObject card : store.mine("bank_cards", user)) {
                if ("pass".equals(Json.str(card, "status")) || "NONE".equals(Json.str(card, "status"))) {
                    return Reply.err("已有银行卡");
                }
                store.delete("bank_cards", card);
            }
            JsonObject bank = bankOf(store, account);
            store.insert("bank_cards", Json.obj("user_id", Json.i(user, "id"), "account", account,
                    "bank_id", bank == null ? 0 : Json.i(bank, "id"), "attachment_id", Json.i(image, "id"),
                    "status", "NONE", "msg", "", "created_at", Store.now(), "review_at", System.currentTimeMillis() + REVIEW_MILLIS));
            return Reply.ok("提交成功");
        }));

        // Unbind (JSON body {id}).
        router.add("DELETE", "/ucenter/bank", UserRoutes.user(store, (req, user) -> {
            int id = req.json != null && req.json.isJsonObject() ? Integer.parseInt(Json.str(req.json.getAsJsonObject(), "id"))
                    : req.intParam("id", 0);
            JsonObject card = store.byId("bank_cards", id);
            if (card == null || Json.i(card, "user_id") != Json.i(user, "id")) {
                return Reply.err("银行卡不存在");
            }
            store.delete("bank_cards", card);
            return Reply.ok("解绑成功");
        }));

        // Resubmit after a rejected card: it turns "resubmit", which the app routes to a new photo.
        router.add("POST", "/ucenter/user/reset/bank", UserRoutes.user(store, (req, user) -> {
            for (JsonObject card : store.mine("bank_cards", user)) {
                if ("reject".equals(Json.str(card, "status"))) {
                    card.addProperty("status", "resubmit");
                    return Reply.ok("可重新提交");
                }
            }
            return Reply.err("当前状态不能重新提交");
        }));

        // Banks, filtered by a part of their name.
        router.add("GET", "/common/bank", UserRoutes.user(store, (req, user) -> {
            String keyword = req.param("keyword", "").trim();
            List<JsonObject> banks = new ArrayList<>();
            for (JsonObject bank : store.all("banks")) {
                if (Json.str(bank, "name").contains(keyword)) {
                    banks.add(Json.pick(bank, "id", "name", "icon", "thumbnail"));
                }
            }
            return Reply.ok(banks);
        }));

        // The bank a card number belongs to (its id as text), from the number's prefix.
        router.add("POST", "/common/bank/validation", UserRoutes.user(store, (req, user) -> {
            JsonObject bank = bankOf(store, req.param("no", "").replace(" ", ""));
            return bank == null ? Reply.err("无法识别的银行卡号") : Reply.ok(String.valueOf(Json.i(bank, "id")));
        }));

        // An error report of the device (guest or user token).
        router.add("POST", "/common/device", req -> {
            Store.Session session = store.session(req.token());
            if (session == null) {
                return Reply.unauthorized();
            }
            JsonObject row = Json.obj("user_id", session.userId, "created_at", Store.now());
            for (String key : new String[] {"api_version", "brand", "mode", "os_version", "system_version", "uuid",
                    "version", "version_name"}) {
                row.addProperty(key, req.param(key, ""));
            }
            store.insert("device_reports", row);
            return Reply.ok("提交成功");
        });

        // The app's log file (multipart, part "file"; part "action"), kept as log_files {size, text}.
        router.add("POST", "/common/file/text", req -> {
            if (store.session(req.token()) == null) {
                return Reply.unauthorized();
            }
            byte[][] file = UserRoutes.filePart(req);
            if (file == null) {
                return Reply.err("请选择文件");
            }
            String text = new String(file[0], java.nio.charset.StandardCharsets.UTF_8);
            JsonObject row = store.insert("log_files", Json.obj("user_id", store.session(req.token()).userId,
                    "size", text.length(), "text", text, "created_at", Store.now()));
            return Reply.ok(java.util.Collections.singletonList(Json.obj("id", Json.i(row, "id"), "url", "")));
        });

        // The user's contracts, each with the URL of its PDF.
        router.add("GET", "/ucenter/carorder/contract", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject contract : store.mine("contracts", user)) {
                list.add(Json.obj("id", Json.i(contract, "id"), "name", Json.str(contract, "name"),
                        "url", req.base + "/contracts/" + Json.i(contract, "id") + ".pdf"));
            }
            return Reply.ok(list);
        }));
        router.add("GET", "/contracts/{file}", req -> {
            JsonObject contract = store.byId("contracts", atoi(req.pathParam("file").replace(".pdf", "")));
            return contract == null || Json.str(contract, "file").isEmpty() ? Reply.notFound(req.path)
                    : Reply.raw("application/pdf", pdf(Json.str(contract, "name")));
        });

        // E-mails one of the user's contracts: the mail is kept in contract_emails.
        router.add("POST", "/ucenter/carorder/contract/{id}/email", UserRoutes.user(store, (req, user) -> {
            JsonObject contract = store.byId("contracts", atoi(req.pathParam("id")));
            if (contract == null || Json.i(contract, "user_id") != Json.i(user, "id")) {
                return Reply.err("合同不存在");
            }
            String email = req.param("email", "").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.err("邮箱格式不正确");
            }
            store.insert("contract_emails", Json.obj("user_id", Json.i(user, "id"), "contract_id", Json.i(contract, "id"),
                    "email", email, "created_at", Store.now()));
            return Reply.ok("发送成功");
        }));

        // Feedback of a user or a guest: text, a phone, uploaded pictures' ids ("1,2").
        router.add("POST", "/common/feedback", req -> {
            Store.Session session = store.session(req.token());
            if (session == null) {
                return Reply.unauthorized();
            }
            String content = req.param("content", "").trim();
            if (content.isEmpty() && req.param("attachments", "").isEmpty()) {
                return Reply.err("请输入反馈内容");
            }
            store.insert("feedbacks", Json.obj("user_id", session.userId, "cellphone", req.param("cellphone", ""),
                    "content", content, "attachments", req.param("attachments", ""), "created_at", Store.now()));
            return Reply.ok("提交成功");
        });
    }

    /** A pending identity due for review: expired cards fail with the reason, others pass. */
    static void review(Store store, JsonObject user, JsonObject identity) {
        if (Json.i(identity, "status") != 2 || System.currentTimeMillis() < Json.l(identity, "review_at")) {
            return;
        }
        String end = Json.str(identity, "validity_end");
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        if (!Json.b(identity, "forever") && end.compareTo(today) < 0) {
            identity.addProperty("status", 3);
            identity.addProperty("content", "身份证已过期，请使用有效期内的身份证重新提交");
            return;
        }
        identity.addProperty("status", 1);
        String name = Json.str(identity, "name");
        user.addProperty("first_name", name.substring(0, 1));
        user.addProperty("last_name", name.substring(1));
        user.addProperty("identity", Json.str(identity, "identity"));
    }

    /** A pending card due for review: passes when its number is valid (Luhn) for a known bank. */
    static void review(Store store, JsonObject card) {
        if (!"NONE".equals(Json.str(card, "status")) || System.currentTimeMillis() < Json.l(card, "review_at")) {
            return;
        }
        String account = Json.str(card, "account");
        int sum = 0;
        for (int i = 0; i < account.length(); i++) {
            int d = account.charAt(account.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (Json.i(card, "bank_id") == 0 || sum % 10 != 0) {
            card.addProperty("status", "reject");
            card.addProperty("msg", "银行卡号与照片不符，请核对后重新提交");
        } else {
            card.addProperty("status", "pass");
        }
    }

    /** The bank whose prefixes the card number starts with, or null. */
    static JsonObject bankOf(Store store, String account) {
        for (JsonObject bank : store.all("banks")) {
            for (com.google.gson.JsonElement prefix : bank.getAsJsonArray("prefixes")) {
                if (account.startsWith(prefix.getAsString())) {
                    return bank;
                }
            }
        }
        return null;
    }

    /** A one-page PDF whose page shows the title (in its document info). */
    static byte[] pdf(String title) {
        String text = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\n"
                + "4 0 obj<</Title(" + title + ")>>endobj\n"
                + "trailer<</Root 1 0 R/Info 4 0 R>>\n%%EOF\n";
        return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static int atoi(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user in the form of the login answer's user. */
    static JsonObject profile(JsonObject user) {
        return Json.pick(user, "id", "avatar", "birthday", "cellphone", "nickname", "first_name", "last_name",
                "gender", "identity", "province", "province_id", "city", "city_id", "county", "county_id");
    }

    /** The user's latest identity row (its review done when due), or null. */
    static JsonObject identity(Store store, JsonObject user) {
        List<JsonObject> rows = store.mine("identities", user);
        if (rows.isEmpty()) {
            return null;
        }
        review(store, user, rows.get(rows.size() - 1));
        return rows.get(rows.size() - 1);
    }

    /** A bank card in the form of the app's BankCard. */
    static JsonObject card(Store store, JsonObject card) {
        JsonObject bank = store.byId("banks", Json.i(card, "bank_id"));
        return Json.obj("id", Json.i(card, "id"), "account", Json.str(card, "account"),
                "bank", bank == null ? null : Json.pick(bank, "id", "name", "icon", "thumbnail"),
                "auth", Json.obj("status", Json.str(card, "status"), "msg", Json.str(card, "msg")));
    }
}
