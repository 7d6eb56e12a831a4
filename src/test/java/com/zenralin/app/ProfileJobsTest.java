/*
 * Drives the profile and password screens of freshly registered accounts and checks each change
 * both on screen and in the backend's user row. register logs in by captcha with a number that is
 * not yet registered, which creates the account. Each test uses its own number so that they never
 * touch the same row. Captcha codes are read back from server().captcha. sendCode waits out the
 * app's resend countdown when it hits it. row and rows scan backend tables through Json.str, which
 * reads a missing or null field as an empty string.
 */
package com.zenralin.app;

import static com.zenralin.app.AppDriver.allViews;
import static com.zenralin.app.AppDriver.galleryPicture;
import static com.zenralin.app.AppDriver.grantPermissions;
import static com.zenralin.app.AppDriver.pickPictures;
import static com.zenralin.app.AppDriver.tapDialogButton;
import static com.zenralin.app.AppDriver.tapText;
import static com.zenralin.app.AppDriver.waitUntil;
import static com.zenralin.app.AppDriver.click;
import static com.zenralin.app.AppDriver.next;
import static com.zenralin.app.AppDriver.pump;
import static com.zenralin.app.AppDriver.server;
import static com.zenralin.app.AppDriver.top;
import static com.zenralin.app.AppDriver.type;
import static com.zenralin.app.AppDriver.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The profile and the passwords, from Mine. Shared driving steps of the profile area. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Edits the nickname, gender, birthday, region and avatar, then checks the QR page and the
     * phone change. Every edit must show up both in the backend row and on a later load of the
     * screen.
     */
    @Test
    public void profileChangesAreStoredAndShownAgain() throws Exception {
        MainActivity main = AppDriver.main();
        register(main, "13900000481");
        click(main, R.id.headerImg);
        Activity account = next(main, 3000);
        pump(1000);

        // Nickname, with its checked mistake.
        click(account, R.id.rl_nick_name);
        Activity nick = next(account, 3000);
        // A nickname of only a space is refused with 请输入昵称, just as an empty one would be.
        type(nick, R.id.nick_name, " ");
        click(nick, R.id.header_right);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.nick_name, "林小满");
        click(nick, R.id.header_right);
        // The saved nickname closes the edit screen, so the test waits for the account screen to
        // be on top again.
        waitUntil(() -> top() == account, 3000);
        pump(1000);
        assertEquals("林小满", text(account, R.id.nick_name));

        // Gender and birthday through their bottom pickers.
        click(account, R.id.rl_gender);
        // The gender popup's first picker is set to 1. That choice is stored as "female" and shown
        // again as 女, both asserted below.
        PopupWindow gender = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pickers(gender.getContentView()).get(0).setValue(1);
        tapText(gender.getContentView(), "确定");
        click(account, R.id.rl_birthday);
        PopupWindow birthday = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The birthday popup's pickers are year, month and day in traversal order, so their
        // indices 0, 1 and 2 matter.
        List<NumberPicker> ymd = pickers(birthday.getContentView());
        ymd.get(0).setValue(1992);
        ymd.get(1).setValue(3);
        ymd.get(2).setValue(15);
        tapText(birthday.getContentView(), "确定");
        pump(1000);

        // Region: province, city, county.
        click(account, R.id.rl_region);
        Activity province = next(account, 3000);
        pump(1000);
        tapText(province.getWindow().getDecorView(), "岭北省");
        Activity city = next(province, 3000);
        tapText(city.getWindow().getDecorView(), "松原市");
        Activity county = next(city, 3000);
        tapText(county.getWindow().getDecorView(), "河口区");
        waitUntil(() -> top() == account, 3000);

        // Avatar: picked in the gallery, uploaded, then saved.
        grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(account, R.id.rl_avatar);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        pickPictures(account, galleryPicture("avatar.png"));
        // user is the backend's live row, so the poll sees the avatar change when the upload
        // updates that object in place.
        JsonObject user = row("users", "cellphone", "13900000481");
        waitUntil(() -> Json.str(user, "avatar").startsWith("/static/upload-"), 5000);

        JsonObject stored = row("users", "cellphone", "13900000481");
        assertEquals("林小满", Json.str(stored, "nickname"));
        assertEquals("female", Json.str(stored, "gender"));
        // The birthday is stored as epoch seconds of local midnight: the date is parsed in the
        // default time zone and its milliseconds are divided by 1000.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("1992-03-15").getTime() / 1000,
                stored.get("birthday").getAsLong());
        assertEquals(211, stored.get("county_id").getAsInt());

        // Shown again by a later load of the screen.
        click(account, R.id.header_left);
        click(main, R.id.headerImg);
        Activity again = next(main, 3000);
        pump(1500);
        assertEquals("林小满", text(again, R.id.nick_name));
        assertEquals("女", text(again, R.id.gender));
        assertEquals("1992-03-15", text(again, R.id.birthday));
        assertEquals("岭北省松原市河口区", text(again, R.id.address));
        // Everything up to /static/ is stripped on both sides. The backend's relative path and any
        // prefixed URL the app holds then reduce to the same file name, such as upload-x.png.
        assertEquals(Json.str(stored, "avatar").replace("/static/", ""),
                CurrentUserManager.getCurrentUser().getUser().getAvatar().replaceAll(".*/static/", ""));

        // QR code.
        click(again, R.id.ry_my_qrcode);
        Activity qrcode = next(again, 3000);
        pump(1000);
        assertEquals("林小满", text(qrcode, R.id.user_name));
        click(qrcode, R.id.header_left);

        // Change phone: the old phone's captcha, then the new phone's; then log in with the new one.
        click(again, R.id.rl_phone);
        Activity verify = next(again, 3000);
        // The old number's captcha comes first, so that screen proves ownership before the new
        // number is asked for.
        sendCode(verify, "13900000481");
        type(verify, R.id.verify_code, server().captcha("13900000481"));
        click(verify, R.id.submit);
        Activity change = next(verify, 3000);
        type(change, R.id.new_phone, "13900000482");
        sendCode(change, "13900000482");
        type(change, R.id.verify_code, server().captcha("13900000482"));
        click(change, R.id.submit);
        pump(1000);
        // After the phone change the app offers 重新登录, which opens the login screen.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新登录");
        Activity login = next(change, 3000);
        // The row is found by nickname, because its cellphone has just changed.
        assertEquals("13900000482", Json.str(row("users", "nickname", "林小满"), "cellphone"));
        logInByCaptcha(main, login, "13900000482");
        assertEquals("13900000482", CurrentUserManager.getCurrentUser().getUser().getCellphone());
        assertTrue(visibleTexts(main).contains("林小满"));
    }

    /**
     * Sets a login password, changes it, logs in with the new one, and then sets a pay password.
     * Each step's label on the security screen switches between 设置 and 修改.
     */
    @Test
    public void loginPasswordIsSetChangedAndLogsInAndPayPasswordIsSet() throws Exception {
        MainActivity main = AppDriver.main();
        register(main, "13900000491");
        Activity setUp = settings(main);

        // A new account has no login password: 设置登录密码 with a captcha.
        click(setUp, R.id.setup_safe);
        Activity safe = next(setUp, 3000);
        pump(1000);
        // A new account has no login password, so the row offers to set one.
        assertEquals("设置登录密码", text(safe, R.id.login_password));
        click(safe, R.id.rl_set_Login_pwd);
        Activity set = next(safe, 3000);
        sendCode(set, "13900000491");
        type(set, R.id.new_password, "pwd491");
        // press fails if submit is disabled; with a password but no code, the app toasts 请输入验证码.
        press(set, R.id.submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(set, R.id.verify_code, server().captcha("13900000491"));
        press(set, R.id.submit);
        // A successful set closes the screens back to settings, where the success toast is read.
        backTo(setUp);
        assertEquals("登录密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pwd491", Json.str(row("users", "cellphone", "13900000491"), "password"));

        // Then 修改登录密码 with the old one; the new one logs in.
        click(setUp, R.id.setup_safe);
        safe = next(setUp, 3000);
        pump(1000);
        assertEquals("修改登录密码", text(safe, R.id.login_password));
        click(safe, R.id.rl_set_Login_pwd);
        Activity edit = next(safe, 3000);
        type(edit, R.id.old_password, "pwd491");
        type(edit, R.id.new_password, "new491");
        press(edit, R.id.submit);
        pump(1000);
        // Changing the password leads to 重新登录, which opens the login screen to try the new
        // password.
        tapDialogButton("重新登录");
        Activity login = next(edit, 3000);
        type(login, R.id.login_phone, "13900000491");
        type(login, R.id.login_password, "new491");
        press(login, R.id.login_btn);
        waitUntil(() -> top() == main, 8000);
        pump(1500);
        assertEquals("13900000491", CurrentUserManager.getCurrentUser().getUser().getCellphone());
        assertEquals("new491", Json.str(row("users", "cellphone", "13900000491"), "password"));

        // 设置支付密码 (no real name yet, so no ID number asked), then stored for the coin payments.
        setUp = settings(main);
        click(setUp, R.id.setup_safe);
        safe = next(setUp, 3000);
        pump(1000);
        assertEquals("设置支付密码", text(safe, R.id.pay_password));
        click(safe, R.id.rl_set_pay_pwd);
        Activity pay = next(safe, 3000);
        pump(500);
        // The ID number field is hidden because this account has no real name yet.
        assertTrue(!pay.findViewById(R.id.ll_idcard_in_paypwd).isShown());
        sendCode(pay, "13900000491");
        type(pay, R.id.verify_code, server().captcha("13900000491"));
        type(pay, R.id.new_pay_pwd, "246810");
        press(pay, R.id.submit);
        backTo(setUp);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("246810", Json.str(row("users", "cellphone", "13900000491"), "pay_password"));
        click(setUp, R.id.setup_safe);
        safe = next(setUp, 3000);
        pump(1000);
        assertEquals("修改支付密码", text(safe, R.id.pay_password));
    }

    // ---- steps shared by the profile area's tests ----

    /**
     * 获取验证码 on a screen, and the text message arrives. Each such screen refuses a new code
     * within a minute of its last one in this process ("操作频繁，稍后再试", counting down): then the
     * user waits out the countdown, as shown, and taps again.
     */
    static void sendCode(Activity activity, String phone) throws InterruptedException {
        // The captcha held before the tap is kept, so a changed value proves that a new code was
        // sent.
        String before = server().captcha(phone);
        click(activity, R.id.send_code);
        pump(500);
        // A throttle toast with an unchanged captcha means the screen refused to send within its
        // minute. Any toast without that text, or a changed code, skips the wait.
        if ("操作频繁，稍后再试".equals(ShadowToast.getTextOfLatestToast()) && java.util.Objects.equals(before, server().captcha(phone))) {
            // Takes every digit of the countdown text as seconds: for 58 the test sleeps 59
            // seconds. It sleeps in real time and also pumps the same 59 seconds on the scheduler,
            // then taps again.
            int seconds = Integer.parseInt(text(activity, R.id.tv_code).replaceAll("\\D", ""));
            Thread.sleep((seconds + 1) * 1000L);
            pump((seconds + 1) * 1000L);
            click(activity, R.id.send_code);
            pump(500);
        }
        assertTrue("no code sent to " + phone, !java.util.Objects.equals(before, server().captcha(phone)));
    }

    /** Pumps until the activity is on top again. */
    static void backTo(Activity activity) {
        // Fails if the activity is not on top within 3000 ms.
        waitUntil(() -> top() == activity, 3000);
    }

    /** Mine ▸ 设置. */
    static Activity settings(MainActivity main) {
        // Tab 3 is Mine, where the settings button sits in the header.
        main.SetCurrentTab(3);
        pump(500);
        click(main, R.id.header_settings);
        Activity setUp = next(main, 3000);
        pump(1000);
        return setUp;
    }

    /** Taps a button a user can tap (it is enabled). */
    static void press(Activity activity, int id) {
        // The failure message names the button by its resource entry name.
        assertTrue(activity.getResources().getResourceEntryName(id) + " is disabled", activity.findViewById(id).isEnabled());
        click(activity, id);
    }

    /** Mine ▸ 登录, captcha login of a number not yet registered: the app registers it and logs in. */
    static void register(MainActivity main, String phone) {
        // On the Mine tab, ll_songche opens login; a captcha login of an unknown number both
        // registers it and logs in.
        main.SetCurrentTab(3);
        pump(500);
        click(main, R.id.ll_songche);
        logInByCaptcha(main, next(main, 3000), phone);
    }

    /** On the login screen: the phone, 获取验证码, the code of the text message, 登录. */
    static void logInByCaptcha(MainActivity main, Activity login, String phone) {
        type(login, R.id.login_phone, phone);
        // The pump lets the code request reach the backend before the captcha is read back.
        click(login, R.id.login_get_code);
        pump(1000);
        type(login, R.id.login_code, server().captcha(phone));
        click(login, R.id.login_btn);
        // Login returns to main; the pump then lets the Mine data reload before the logged-in
        // state is checked.
        waitUntil(() -> top() == main, 8000);
        pump(1500);
        assertTrue(UserInfo.isLogined());
    }

    /**
     * Collects every NumberPicker under root in traversal order, which is the order the callers
     * index into.
     */
    static List<NumberPicker> pickers(View root) {
        List<NumberPicker> list = new ArrayList<>();
        for (View v : allViews(root)) {
            if (v instanceof NumberPicker) {
                list.add((NumberPicker) v);
            }
        }
        return list;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The backend's row of the table whose field has the value. */
    static JsonObject row(String table, String field, String value) {
        // Returns the first match in table order. Because Json.str reads absent fields as "", an
        // empty value also matches rows that lack the field.
        for (JsonElement e : server().table(table)) {
            if (Json.str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + table + " row with " + field + " " + value);
    }

    /**
     * Returns every match in table order, and an empty list when nothing matches.
     */
    static List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server().table(table)) {
            if (Json.str(e.getAsJsonObject(), field).equals(value)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Field reads of the backend's Gson rows. */
    static final class Json {
        static String str(JsonObject o, String key) {
            // A missing key or a JSON null gives "", so comparisons never throw on absent fields;
            // any other non-string value goes through Gson's getAsString.
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
        }
    }
}
