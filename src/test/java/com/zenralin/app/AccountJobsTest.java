/*
 * Drives the app's account flows end to end under Robolectric and checks each result twice: on
 * screen (visible texts, toasts, the activity on top) and in the backend's tables through row()
 * and status(). Every test begins with AppDriver.main(), which starts a freshly seeded server and
 * resets the app's static state, so it must come before any other step. Screens are reached in
 * order with AppDriver.next, so a tap that starts no activity fails within its time limit. The
 * private helpers wrap AppDriver: tap and fill insist the view is enabled, sentCaptcha polls the
 * backend for the SMS code, and submit and returnsTo wait for the login to settle on MainActivity.
 */
package com.zenralin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zenralin.app.ui.main.BindPhoneActivity;
import com.zenralin.app.ui.main.ForgetPasswordActivity;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.RegisterActivity;
import com.zenralin.app.ui.main.TermsActivity;
import com.zenralin.app.ui.mine.setup.AccountSetUpActivity;
import com.zenralin.app.ui.mine.setup.ForgetCellPhoneActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** The account, from Mine: log in, register, passwords, the change of phone, log out and the session rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Log in with a password through Mine ▸ 登录 (wrong passwords: see checkedMistakes and forgotPasswordSetsANewOne). */
    @Test
    public void passwordLoginShowsTheUserOnMine() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        assertTrue(UserInfo.isLogined());
        assertEquals("13800000002", CurrentUserManager.getCurrentUser().getUser().getCellphone());
        // The visible texts are passed as the failure message, so a failing run prints everything
        // Mine shows.
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).contains("阿周"));
        // The absence of 登录 shows that the logged-out header row is hidden, not merely covered by
        // the user's name.
        assertFalse(AppDriver.visibleTexts(main).contains("登录"));
    }

    /** Log in by captcha from a login-gated row (Mine ▸ 积分), with the push id and the IM login. */
    @Test
    public void captchaLoginOfAKnownNumber() throws Exception {
        MainActivity main = AppDriver.main();
        // Tab 3 is Mine, and the short pump lets its fragment lay out, because AppDriver.click
        // throws on a view that is not shown.
        main.SetCurrentTab(3);
        AppDriver.pump(500);
        AppDriver.click(main, R.id.ll_my_integral);
        Activity login = AppDriver.next(main, 3000);
        captchaLogin(login, "13800000001");
        returnsTo(main);

        JsonObject user = row("users", "cellphone", "13800000001");
        // The user's row must hold the same registration id that the push library reports to the
        // app, which proves the id was sent to the backend after login.
        assertEquals(JPushInterface.getRegistrationID(main), user.get("registration_id").getAsString());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("小林"));
        // The point and gold values are read from the row rather than hard-coded, so the check
        // holds whatever the seed gives; Mine shows each number followed by its unit.
        assertTrue(texts.toString(), texts.contains(user.get("point").getAsInt() + "积分"));
        assertTrue(texts.toString(), texts.contains(user.get("gold").getAsInt() + "车币"));
    }

    /** Log in by captcha for a new number: registered by the captcha, then logged in with the register code. */
    @Test
    public void captchaLoginRegistersAnUnknownNumber() throws Exception {
        MainActivity main = AppDriver.main();
        // A number missing from the seed goes through the same captcha screen; the backend creates
        // the user, and the assertions below find the new row.
        captchaLogin(openLogin(main), "13911110002");
        returnsTo(main);

        assertNotNull(row("users", "cellphone", "13911110002"));
        assertEquals("13911110002", CurrentUserManager.getCurrentUser().getUser().getCellphone());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // Mine masks the middle four digits, so 13911110002 is shown as 139****0002.
        assertTrue(AppDriver.visibleTexts(main).contains("139****0002"));
    }

    /** Icons as the backend says; QQ's account is bound to a phone once, then logs straight in. */
    @Test
    public void qqSignInBindsAPhoneThenLogsStraightIn() throws Exception {
        MainActivity main = AppDriver.main();
        Activity login = openLogin(main);
        // All three third-party sign-in buttons must be shown, as the backend's settings switch
        // them on.
        for (int id : new int[] {R.id.login_captcha_qq, R.id.login_captcha_weixin, R.id.login_captcha_weibo}) {
            assertTrue(login.findViewById(id).isShown());
        }
        AppDriver.click(login, R.id.login_captcha_qq);
        // The sign-in asks for a permission first, and the bind screen only opens after it is
        // granted.
        answerPermission(login, true);
        Activity bind = AppDriver.next(login, 3000);
        assertTrue(bind instanceof BindPhoneActivity);
        AppDriver.type(bind, R.id.login_phone, "13911110004");
        tap(bind, R.id.login_get_code);
        AppDriver.type(bind, R.id.login_code, sentCaptcha("13911110004"));
        tap(bind, R.id.login_btn);
        returnsTo(main);

        JsonObject user = row("users", "cellphone", "13911110004");
        // The third_accounts row is linked by the user's id, compared as a string, and records
        // which platform the account came from.
        JsonObject binding = row("third_accounts", "user_id", user.get("id").getAsString());
        assertEquals("qq", binding.get("platform").getAsString());
        assertEquals("QQ小林", user.get("nickname").getAsString());
        assertTrue(AppDriver.visibleTexts(main).contains("QQ小林"));

        String firstToken = CurrentUserManager.getCurrentUser().getAccess_token();
        // The second sign-in below must skip the bind screen entirely; returnsTo would time out if
        // BindPhoneActivity opened again.
        logOut(main);
        login = openLogin(main);
        AppDriver.click(login, R.id.login_captcha_qq);
        returnsTo(main);
        assertEquals("13911110004", CurrentUserManager.getCurrentUser().getUser().getCellphone());
        // The new session carries a token that differs from the first one.
        assertNotEquals(firstToken, CurrentUserManager.getCurrentUser().getAccess_token());
    }

    /** 注册 with the terms page; a new number registers with a password and is logged in. */
    @Test
    public void registerFromLogin() throws Exception {
        MainActivity main = AppDriver.main();
        Activity login = openLogin(main);
        // header_right on the login screen opens RegisterActivity.
        AppDriver.click(login, R.id.header_right);
        Activity register = AppDriver.next(login, 3000);
        assertTrue(register instanceof RegisterActivity);
        AppDriver.click(register, R.id.login_terms);
        Activity terms = AppDriver.next(register, 3000);
        assertTrue(terms instanceof TermsActivity);
        assertTrue(AppDriver.visibleTexts(terms).contains("服务条款"));
        // Leaving the terms page finishes it; the pump inside click destroys it and resumes the
        // register screen under it.
        AppDriver.click(terms, R.id.header_left);
        assertEquals(register, AppDriver.top());

        AppDriver.type(register, R.id.login_phone, "13911110005");
        tap(register, R.id.login_get_code);
        AppDriver.type(register, R.id.login_code, sentCaptcha("13911110005"));
        AppDriver.type(register, R.id.login_password, "pass555");
        tap(register, R.id.login_btn);
        returnsTo(main);

        // The backend stores the password exactly as typed, so it is compared as plain text.
        assertEquals("pass555", row("users", "cellphone", "13911110005").get("password").getAsString());
        assertTrue(AppDriver.visibleTexts(main).contains("139****0005"));
    }

    /** A new password by captcha; then the old password fails and the new one logs in. */
    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        MainActivity main = AppDriver.main();
        Activity login = openLogin(main);
        // change_login switches the login screen to password mode, where the forgotten-password
        // link is shown.
        AppDriver.click(login, R.id.change_login);
        AppDriver.click(login, R.id.login_forget_password);
        Activity forget = AppDriver.next(login, 3000);
        assertTrue(forget instanceof ForgetPasswordActivity);
        AppDriver.type(forget, R.id.login_phone, "13800000003");
        tap(forget, R.id.login_get_code);
        AppDriver.type(forget, R.id.login_code, sentCaptcha("13800000003"));
        AppDriver.type(forget, R.id.login_password, "new456");
        tap(forget, R.id.login_btn);
        // The pump gives the forget screen time to finish and be destroyed, so the login screen is
        // back on top.
        AppDriver.pump(1000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(login, AppDriver.top());

        AppDriver.type(login, R.id.login_phone, "13800000003");
        // The previous password must now be refused, and the user stays logged out.
        AppDriver.type(login, R.id.login_password, "old123");
        tap(login, R.id.login_btn);
        AppDriver.pump(1000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfo.isLogined());
        AppDriver.type(login, R.id.login_password, "new456");
        tap(login, R.id.login_btn);
        returnsTo(main);
        assertEquals("13800000003", CurrentUserManager.getCurrentUser().getUser().getCellphone());
    }

    /** The change-phone appeal with two photos from the picker, uploaded, then kept by the backend. */
    @Test
    public void changePhoneAppeal() throws Exception {
        MainActivity main = AppDriver.main();
        Activity login = openLogin(main);
        AppDriver.click(login, R.id.change_login);
        AppDriver.click(login, R.id.login_forget_password);
        Activity forget = AppDriver.next(login, 3000);
        AppDriver.click(forget, R.id.forget_cellphone);
        Activity appeal = AppDriver.next(forget, 3000);
        assertTrue(appeal instanceof ForgetCellPhoneActivity);
        // fill clicks before typing because this form moves focus between its fields on a tap.
        fill(appeal, R.id.et_identity, "110101199001011234");
        fill(appeal, R.id.et_old_cellphone, "13800000001");
        fill(appeal, R.id.et_new_cellphone, "13911110007");
        tap(appeal, R.id.tv_get_code);
        fill(appeal, R.id.et_input_code, sentCaptcha("13911110007"));

        tap(appeal, R.id.iv_cameras);
        answerPermission(appeal, true);
        // With two pictures picked, the second preview frame is shown and the third slot stays
        // hidden.
        pickImages(appeal, 2);
        assertTrue(appeal.findViewById(R.id.iv_pictures_2_fr).isShown());
        assertFalse(appeal.findViewById(R.id.iv_pictures_3_fr).isShown());
        // The images table is counted before the commit, so the check below counts only what this
        // upload adds.
        int images = AppDriver.server().table("images").size();
        tap(appeal, R.id.btn_forget_commit);
        AppDriver.pump(3000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Either state is accepted, because the pump may already have destroyed the finished
        // screen.
        assertTrue(appeal.isFinishing() || appeal.isDestroyed());

        JsonObject proof = row("proofs", "cellphone_new", "13911110007");
        assertEquals("13800000001", proof.get("cellphone_old").getAsString());
        assertEquals("110101199001011234", proof.get("identity").getAsString());
        assertEquals(images + 2, AppDriver.server().table("images").size());
        // res holds one comma-separated entry for each uploaded picture, so two pictures give two
        // entries.
        assertEquals(2, proof.get("res").getAsString().split(",").length);
    }

    /** Log out: Settings ▸ 账户 ▸ 退出, confirmed; the token dies, IM logs out, Mine is logged out. */
    @Test
    public void logOutEndsTheSession() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        String token = CurrentUserManager.getCurrentUser().getAccess_token();
        // The token is first shown to work against the backend (200), so the 401 after logout can
        // only come from the logout.
        assertEquals(200, status("/ucenter/point/balance", token));

        logOut(main);

        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(main, AppDriver.top());
        assertFalse(UserInfo.isLogined());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertEquals(401, status("/ucenter/point/balance", token));
        assertTrue(main.findViewById(R.id.my_no_login).isShown());
        assertFalse(main.findViewById(R.id.my_has_login).isShown());
    }

    /** Session rules: an expired access token is refreshed; an expired refresh token clears the user and opens LoginActivity. */
    @Test
    public void expiredTokensAreRefreshedThenTheLoginEnds() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        String token = CurrentUserManager.getCurrentUser().getAccess_token();

        // The app reads the wall clock: its stored expiries are moved into the past instead.
        long now = System.currentTimeMillis() / 1000;
        UserInfo user = CurrentUserManager.getCurrentUser();
        // now is in seconds, so the stored access expiry lies one second in the past.
        user.setExpires_in(now - 1);
        CurrentUserManager.setCurrentUser(user);
        // Switching away from Mine and back makes it request the user data again, and that request
        // finds the expired access token and refreshes it.
        main.SetCurrentTab(0);
        main.SetCurrentTab(3);
        AppDriver.pump(1500);
        String refreshed = CurrentUserManager.getCurrentUser().getAccess_token();
        assertNotEquals(token, refreshed);
        // The refreshed token must be accepted by the backend, and the user stays logged in.
        assertEquals(200, status("/ucenter/point/balance", refreshed));
        assertTrue(UserInfo.isLogined());

        user = CurrentUserManager.getCurrentUser();
        // With the refresh expiry also in the past, no refresh is possible, so the same tab switch
        // must clear the user and open LoginActivity.
        user.setRefresh_expires_in(now - 1);
        CurrentUserManager.setCurrentUser(user);
        main.SetCurrentTab(0);
        main.SetCurrentTab(3);
        Activity login = AppDriver.next(main, 3000);
        assertTrue(login instanceof LoginActivity);
        assertFalse(UserInfo.isLogined());
    }

    /** The checked mistakes of logging in, registering and the passwords. */
    @Test
    public void checkedMistakes() throws Exception {
        MainActivity main = AppDriver.main();
        Activity login = openLogin(main);
        // With the phone field empty, asking for a code gives the empty-phone toast; the
        // seven-digit number below gives the format toast.
        tap(login, R.id.login_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        AppDriver.type(login, R.id.login_phone, "1380000");
        tap(login, R.id.login_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        AppDriver.type(login, R.id.login_phone, "13800000002");
        tap(login, R.id.login_get_code);
        // Types a code that cannot match the sent one: 111111 if 000000 was sent, otherwise
        // 000000.
        AppDriver.type(login, R.id.login_code, "000000".equals(sentCaptcha("13800000002")) ? "111111" : "000000");
        tap(login, R.id.login_btn);
        AppDriver.pump(1000);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        AppDriver.click(login, R.id.change_login);
        AppDriver.type(login, R.id.login_password, "short");
        // A five-character password keeps the login button disabled, whereas the seven-character
        // wrong99 enables it.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        AppDriver.type(login, R.id.login_password, "wrong99");
        tap(login, R.id.login_btn);
        AppDriver.pump(1000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        AppDriver.click(login, R.id.login_captcha_weibo);
        // Denying the permission stops the sign-in with the storage-permission toast instead of
        // opening a screen.
        answerPermission(login, false);
        assertEquals("请打开存储权限", ShadowToast.getTextOfLatestToast());
        AppDriver.click(login, R.id.login_captcha_weixin);
        answerPermission(login, true);
        Activity bind = AppDriver.next(login, 3000);
        assertTrue(bind instanceof BindPhoneActivity);
        // Each pair is the phone typed and the toast expected; the code field stays empty, so a
        // valid number gets the code prompt.
        String[][] bindSteps = {{"", "请输入手机号"}, {"1390000", "请输入正确的手机号"}, {"13911110009", "请输入验证码"}};
        for (String[] step : bindSteps) {
            AppDriver.type(bind, R.id.login_phone, step[0]);
            tap(bind, R.id.login_btn);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        AppDriver.click(bind, R.id.header_left);
        AppDriver.pump(300);
        // Backing out of the bind screen lands on MainActivity, so the login screen under it has
        // closed as well.
        assertEquals(main, AppDriver.top());

        // A new login screen within the minute: the resend is refused.
        login = openLogin(main);
        AppDriver.type(login, R.id.login_phone, "13800000002");
        tap(login, R.id.login_get_code);
        AppDriver.pump(500);
        // The code requested at the start of this test is still inside its interval, so the
        // backend refuses the resend.
        assertEquals("操作频繁，稍后再试", ShadowToast.getTextOfLatestToast());

        AppDriver.click(login, R.id.header_right);
        Activity register = AppDriver.next(login, 3000);
        AppDriver.type(register, R.id.login_phone, "13800000001");
        tap(register, R.id.login_get_code);
        AppDriver.pump(500);
        // 13800000001 is already a seeded user, so registration refuses to send it a code.
        assertEquals("该手机号已注册,请直接登录", ShadowToast.getTextOfLatestToast());
        AppDriver.click(register, R.id.header_left);
        AppDriver.pump(300);

        // The register screen has been closed, so the login screen is on top again and is driven
        // directly.
        AppDriver.click(login, R.id.change_login);
        AppDriver.click(login, R.id.login_forget_password);
        Activity forget = AppDriver.next(login, 3000);
        AppDriver.click(forget, R.id.forget_cellphone);
        Activity appeal = AppDriver.next(forget, 3000);
        // Every field starts out wrong; the loop then corrects one field per round and expects the
        // next field's error.
        fill(appeal, R.id.et_identity, "11010119900101");
        fill(appeal, R.id.et_old_cellphone, "138");
        fill(appeal, R.id.et_new_cellphone, "139");
        fill(appeal, R.id.et_input_code, "1234");
        String[][] steps = {{"身份证号码错误", null}, {"原手机号错误", "110101199001011234"},
                {"新手机号错误", "13800000001"}, {"请选择图片", "13911110008"}};
        // fields[i] is the field corrected before round i; the 0 for round 0 is never used because
        // that round corrects nothing.
        int[] fields = {0, R.id.et_identity, R.id.et_old_cellphone, R.id.et_new_cellphone};
        // Traced: round 0 gives the identity error, round 1 fixes the identity and gets the
        // old-phone error, round 2 the new-phone error, and round 3 the missing-picture toast,
        // since no picture was picked.
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) {
                fill(appeal, fields[i], steps[i][1]);
            }
            tap(appeal, R.id.btn_forget_commit);
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- driving helpers ----

    /** Settings ▸ 账户 ▸ 退出, confirmed. */
    private static void logOut(MainActivity main) {
        AppDriver.click(main, R.id.header_settings);
        Activity settings = AppDriver.next(main, 3000);
        AppDriver.click(settings, R.id.setup_account);
        Activity account = AppDriver.next(settings, 3000);
        assertTrue(account instanceof AccountSetUpActivity);
        AppDriver.click(account, R.id.account_logout);
        // Tapping the button also checks that the dialog shows this question, so a different
        // dialog fails the test.
        AppDriver.tapDialogButton("是否退出当前账号?", "确定");
        // The pump lets the logout requests finish and the settings screens be destroyed, so
        // MainActivity is back on top.
        AppDriver.pump(1500);
    }

    private static Activity openLogin(MainActivity main) {
        // On Mine, the ll_songche row opens LoginActivity while no one is logged in;
        // AppDriver.logIn uses the same route.
        main.SetCurrentTab(3);
        AppDriver.pump(500);
        AppDriver.click(main, R.id.ll_songche);
        return AppDriver.next(main, 3000);
    }

    /** Phone typed, code asked for, the SMS's code typed, 登录 tapped. */
    private static void captchaLogin(Activity login, String phone) throws InterruptedException {
        AppDriver.type(login, R.id.login_phone, phone);
        tap(login, R.id.login_get_code);
        AppDriver.type(login, R.id.login_code, sentCaptcha(phone));
        // submit is used instead of tap so that the wait covers the IM login, which finishes after
        // the screen itself.
        submit(login, R.id.login_btn);
    }

    /**
     * Taps the button that logs in, then lets the app run without destroying finished screens:
     * Android destroys a finished screen only some time after, and answers that arrive meanwhile
     * still reach it (the IM token, asked for with the push bind, comes last; the first requests
     * of a run are slow here).
     */
    private static void submit(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        // The view must be both shown and enabled, as a finger could only tap it then.
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        // Each step sleeps 20 ms of real time and runs the main looper's due tasks without
        // AppDriver.pump, so no finished screen is destroyed; it stops once IM reports LOGINED,
        // after at most 150 steps.
        for (int t = 0; t < 3000 && NIMClient.getStatus() != StatusCode.LOGINED; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps a shown view that is enabled, as a finger can. */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The failure message names the view by its resource entry, such as login_btn disabled.
        assertTrue(activity.getResources().getResourceEntryName(id) + " disabled", view.isEnabled());
        AppDriver.click(activity, id);
    }

    /** Taps a field (the form moves its focus there), then types. */
    private static void fill(Activity activity, int id, String text) {
        AppDriver.click(activity, id);
        AppDriver.type(activity, id, text);
    }

    /** The code of the text message the backend sent to the phone. */
    private static String sentCaptcha(String phone) {
        // Polls for up to 30 pumps of 100 ms of looper time, until the backend has recorded a code
        // for this phone.
        for (int t = 0; t < 3000 && AppDriver.server().captcha(phone) == null; t += 100) {
            AppDriver.pump(100);
        }
        String code = AppDriver.server().captcha(phone);
        // The latest toast is added to the failure message, because a refused request explains
        // itself there.
        assertNotNull("no sms to " + phone + ": " + ShadowToast.getTextOfLatestToast(), code);
        return code;
    }

    private static void returnsTo(MainActivity main) {
        // Waits up to 8000 ms for MainActivity to be on top, then pumps 1500 ms more so Mine can
        // load the user's data.
        AppDriver.waitUntil(() -> AppDriver.top() == main, 8000);
        AppDriver.pump(1500);
    }

    /** The system permission prompt that Acp opened, answered by the user. */
    private static void answerPermission(Activity from, boolean allow) {
        // The prompt is an activity started by the screen that asked, so it is found like any next
        // screen.
        Activity prompt = AppDriver.next(from, 2000);
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so the allow case reports
        // every permission as granted once the app holds them.
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            AppDriver.grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The answer is delivered to the prompt activity itself, as the system would after the
        // user chooses.
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppDriver.pump(500);
    }

    /** Android's picker, opened by PictureSelector for a result, answers with count new pictures. */
    private static void pickImages(Activity activity, int count) throws Exception {
        File[] pictures = new File[count];
        for (int i = 0; i < count; i++) {
            // Each picture is a small PNG written to the app's external files folder, named
            // photo-0.png, photo-1.png and so on.
            pictures[i] = AppDriver.galleryPicture("photo-" + i + ".png");
        }
        Intent picker = AppDriver.pickPictures(activity, pictures);
        // The picker must have been opened with ACTION_GET_CONTENT; pickPictures has already
        // delivered the result and pumped.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    }

    /** The backend's row of the table whose field has the value (the last such row). */
    private static JsonObject row(String table, String field, String value) {
        // The loop keeps the last match, so a later row with the same value wins over an earlier
        // one.
        JsonObject found = null;
        for (int i = 0; i < AppDriver.server().table(table).size(); i++) {
            JsonObject row = AppDriver.server().table(table).get(i).getAsJsonObject();
            // Rows without the field are skipped, and the value is compared as a string whatever
            // its JSON type.
            if (row.has(field) && value.equals(row.get(field).getAsString())) {
                found = row;
            }
        }
        // A missing row fails the test with the table, field and value named, so callers never
        // receive null.
        assertNotNull(table + " has no " + field + "=" + value, found);
        return found;
    }

    /** The HTTP status the backend answers a user request with this token. */
    private static int status(String path, String token) throws Exception {
        // The base address comes from the zenralin.server property that AppDriver.startServer
        // sets, and the token is passed as a query parameter.
        URL url = new URL(System.getProperty("zenralin.server") + path + "?access_token=" + token);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // getResponseCode returns the status even for 401 without throwing, so both outcomes
            // reach the caller as numbers.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
