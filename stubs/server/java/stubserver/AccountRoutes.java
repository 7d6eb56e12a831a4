// Stand-in for the app's backend (stubs/server): phone check, captcha, register, log in, push and IM ids.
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

        router.add("POST", "/ucenter/user/bind_registration_id", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            user.addProperty("registration_id", req.param("registration_id", ""));
            return Reply.ok("绑定成功");
        });

        // The IM account of the user and a token for it, made anew when refresh_flag is "1".
        router.add("POST", "/live/getNestEaseToekn", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            if (!user.has("im_token") || "1".equals(req.param("refresh_flag"))) {
                user.addProperty("im_token", store.newSession(0, 0, "").token);
            }
            return Reply.ok(Json.obj("accid", "u" + Json.i(user, "id"), "token", Json.str(user, "im_token")));
        });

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
