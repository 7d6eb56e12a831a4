// Stand-in for the app's backend (stubs/server): phone check, captcha, register, log in (also third-party), log out,
// forgotten password, change-phone appeal, push and IM ids.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * login/<method> paths of the app's LoginApi. A captcha is sent by printing "sms PHONE CODE", as
 * the text message would reach the phone. A login answers lifetimes in seconds and the user.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Router router, Store store) {
        // Registered numbers answer succ; others fail with exactly "未注册", which the app reads.
        router.add("GET", "/login/checkPhone", req -> store.userByPhone(req.param("cellphone", "")) != null
                ? Reply.ok("已注册") : Reply.err("未注册"));

        router.add("POST", "/common/sms/send_captcha", req -> {
            String phone = req.param("cellphone", "");
            if (!phone.matches("1[0-9]{10}")) {
                return Reply.err("手机号格式不正确");
            }
            System.out.println("sms " + phone + " " + store.newCaptcha(phone));
            return Reply.ok("发送成功");
        });

        // Register by captcha (username, captcha): the answer's code logs the new user in once.
        router.add("POST", "/login/register", req -> {
            String phone = req.param("username", "");
            if (store.userByPhone(phone) != null) {
                return Reply.err("该手机号已注册,请直接登录");
            }
            if (!store.useCaptcha(phone, req.param("captcha", ""))) {
                return Reply.err("验证码错误或已过期");
            }
            JsonObject user = newUser(store, phone, "");
            String code = store.newCaptcha("code:" + Json.i(user, "id"));
            return Reply.ok(Json.obj("code", code));
        });

        // Log in with username plus one of captcha, password (Base64) or code (from register).
        router.add("POST", "/login/login", req -> {
            JsonObject user = store.userByPhone(req.param("username", ""));
            if (user == null) {
                return Reply.err("未注册");
            }
            if (req.param("password") != null) {
                if (!Json.str(user, "password").equals(decode(req.param("password")))) {
                    return Reply.err("账号或密码错误");
                }
            } else if (req.param("code") != null) {
                if (!store.useCaptcha("code:" + Json.i(user, "id"), req.param("code"))) {
                    return Reply.err("登录码无效");
                }
            } else if (!store.useCaptcha(Json.str(user, "cellphone"), req.param("captcha", ""))) {
                return Reply.err("验证码错误或已过期");
            }
            return Reply.ok(login(store, user));
        });

        // Register from the register screen (username, captcha, password Base64): the answer's code logs in once.
        router.add("POST", "/login/registerActivityToRegist", req -> {
            String phone = req.param("username", "");
            if (store.userByPhone(phone) != null) {
                return Reply.err("该手机号已注册,请直接登录");
            }
            if (!store.useCaptcha(phone, req.param("captcha", ""))) {
                return Reply.err("验证码错误或已过期");
            }
            JsonObject user = newUser(store, phone, decode(req.param("password", "")));
            return Reply.ok(Json.obj("code", store.newCaptcha("code:" + Json.i(user, "id"))));
        });

        // Ends every session of the token's user; the token is refused from then on.
        router.add("POST", "/login/logout", UserRoutes.user(store, (req, user) -> {
            store.endSessions(Json.i(user, "id"));
            return Reply.ok("退出成功");
        }));

        // Which third-party sign-ins the app offers on an OS ("0" hides one).
        router.add("GET", "/common/os/third/{os}", req -> {
            for (JsonObject row : store.all("third_platforms")) {
                if (Json.str(row, "os").equalsIgnoreCase(req.pathParam("os"))) {
                    return Reply.ok(Json.pick(row, "QQ", "wechat", "weibo"));
                }
            }
            return Reply.ok(Json.obj("QQ", "0", "wechat", "0", "weibo", "0"));
        });

        // Log in with a third-party account (query platform; form openid, unionid) bound before to a phone.
        router.add("POST", "/login/thirdLogin", req -> {
            JsonObject binding = binding(store, req.param("platform", ""), req.param("openid"), req.param("unionid"));
            if (binding == null) {
                return Reply.err("该账号未绑定手机号");
            }
            return Reply.ok(login(store, store.byId("users", Json.i(binding, "user_id"))));
        });

        // Binds a third-party account (query platform; form openid, unionid, nickname, avatar, gender) to
        // the token's user, whose profile takes the account's nickname, avatar and gender.
        router.add("POST", "/login/thirdBind", UserRoutes.user(store, (req, user) -> {
            String platform = req.param("platform", "");
            String openid = req.param("openid", "");
            if (openid.isEmpty()) {
                return Reply.err("缺少第三方账号");
            }
            JsonObject bound = binding(store, platform, openid, req.param("unionid"));
            if (bound != null && Json.i(bound, "user_id") != Json.i(user, "id")) {
                return Reply.err("该账号已绑定其他手机号");
            }
            if (bound == null) {
                store.insert("third_accounts", Json.obj("user_id", Json.i(user, "id"), "platform", platform,
                        "openid", openid, "unionid", req.param("unionid", ""), "created_at", Store.now()));
            }
            for (String key : new String[] {"nickname", "avatar", "gender"}) {
                if (!req.param(key, "").isEmpty()) {
                    user.addProperty(key, req.param(key));
                }
            }
            return Reply.ok("绑定成功");
        }));

        // Forgotten password (cellphone, captcha, password Base64): the new password replaces the old one.
        router.add("POST", "/ucenter/auth/password", req -> {
            JsonObject user = store.userByPhone(req.param("cellphone", ""));
            if (user == null) {
                return Reply.err("未注册");
            }
            String password = decode(req.param("password", ""));
            if (password.length() < 6) {
                return Reply.err("密码至少6位");
            }
            if (!store.useCaptcha(Json.str(user, "cellphone"), req.param("captcha", ""))) {
                return Reply.err("验证码错误或已过期");
            }
            user.addProperty("password", password);
            return Reply.ok("修改成功");
        });

        // Appeal to move an account to a new phone (cellphone_old, cellphone_new, identity, captcha sent
        // to the new phone, res = uploaded image ids): kept for review; a guest token is enough.
        router.add("POST", "/ucenter/proof", req -> {
            if (store.session(req.token()) == null) {
                return Reply.unauthorized();
            }
            JsonObject user = store.userByPhone(req.param("cellphone_old", ""));
            String phone = req.param("cellphone_new", "");
            if (user == null) {
                return Reply.err("原手机号未注册");
            }
            if (store.userByPhone(phone) != null) {
                return Reply.err("新手机号已注册");
            }
            if (req.param("res", "").isEmpty()) {
                return Reply.err("请选择图片");
            }
            if (!store.useCaptcha(phone, req.param("captcha", ""))) {
                return Reply.err("验证码错误或已过期");
            }
            store.insert("proofs", Json.obj("user_id", Json.i(user, "id"), "cellphone_old", Json.str(user, "cellphone"),
                    "cellphone_new", phone, "identity", req.param("identity", ""), "res", req.param("res"),
                    "status", "pending", "created_at", Store.now()));
            return Reply.ok("提交成功");
        });

        router.add("POST", "/ucenter/user/bind_registration_id", UserRoutes.user(store, (req, user) -> {
            user.addProperty("registration_id", req.param("registration_id", ""));
            return Reply.ok("绑定成功");
        }));

        // The IM account of the user and a token for it, made anew when refresh_flag is "1".
        router.add("POST", "/live/getNestEaseToekn", UserRoutes.user(store, (req, user) -> {
            if (!user.has("im_token") || "1".equals(req.param("refresh_flag"))) {
                user.addProperty("im_token", store.newSession(0, 0, "").token);
            }
            return Reply.ok(Json.obj("accid", "u" + Json.i(user, "id"), "token", Json.str(user, "im_token")));
        }));

        // A new access token for a refresh token (form refresh_token).
        router.add("POST", "/ucenter/auth/refresh_token", req -> {
            Store.Session refresh = store.refreshSession(req.param("refresh_token", ""));
            if (refresh == null) {
                return Reply.unauthorized();
            }
            Store.Session access = store.newSession(refresh.userId, Json.l(store.settings(), "user_expires_in"), "");
            return Reply.ok(Json.obj("access_token", access.token, "expires_in", access.expiresAt - Store.now()));
        });
    }

    /** The binding of a third-party account: same platform, and the openid or unionid sent is one it holds. */
    static JsonObject binding(Store store, String platform, String openid, String unionid) {
        for (JsonObject row : store.all("third_accounts")) {
            if (Json.str(row, "platform").equals(platform)
                    && (held(row, openid) || held(row, unionid))) {
                return row;
            }
        }
        return null;
    }

    private static boolean held(JsonObject row, String id) {
        return id != null && !id.isEmpty() && (id.equals(Json.str(row, "openid")) || id.equals(Json.str(row, "unionid")));
    }

    static JsonObject newUser(Store store, String phone, String password) {
        return store.insert("users", Json.obj("cellphone", phone, "password", password,
                "nickname", phone.substring(0, 3) + "****" + phone.substring(7), "avatar", "", "gender", "none"));
    }

    /** A new session of the user, in the form the app's UserInfo reads. */
    static JsonObject login(Store store, JsonObject user) {
        Store.Session access = store.newSession(Json.i(user, "id"), Json.l(store.settings(), "user_expires_in"), "");
        Store.Session refresh = store.newRefresh(Json.i(user, "id"), Json.l(store.settings(), "refresh_expires_in"));
        return Json.obj("access_token", access.token, "expires_in", access.expiresAt - Store.now(),
                "refresh_access_token", refresh.token, "refresh_expires_in", refresh.expiresAt - Store.now(),
                "user", Json.pick(user, "id", "avatar", "birthday", "cellphone", "nickname", "first_name", "last_name",
                        "gender", "identity", "province", "province_id", "city", "city_id", "county", "county_id"));
    }

    /** The app sends passwords Base64-encoded, with a trailing line break. */
    static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
