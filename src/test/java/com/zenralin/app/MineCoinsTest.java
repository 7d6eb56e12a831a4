/*
 * Checks the coin and points pages under Mine against what the test server's tables hold. Each
 * test logs in on a fresh MainActivity, opens a page through openCoins or the points entry, and
 * compares the screen with rows read straight from tables such as users, car_subsidies,
 * withdrawals and identities. The withdrawal test depends on its order of steps: wrong pay
 * passwords until the lock dialog shows, a reset through SetPayPasswordActivity using a fresh
 * captcha and the stored ID number, and only then the real withdrawal. The points test creates its
 * own user with an unused phone, so it starts from zero points, and the guide test uses user 2.
 */
package com.zenralin.app;

import static com.zenralin.app.MineJobsTest.row;
import static com.zenralin.app.MineJobsTest.tap;
import static com.zenralin.app.MineJobsTest.text;
import static com.zenralin.app.MineJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.coin.AllowanceRecordActivity;
import com.zenralin.app.ui.mine.coin.ConsumeDetailActivity;
import com.zenralin.app.ui.mine.coin.MyCoinActivity;
import com.zenralin.app.ui.mine.coin.WithdrawActivity;
import com.zenralin.app.ui.mine.coin.WithdrawGuideActivity;
import com.zenralin.app.ui.mine.coin.WithdrawProgressActivity;
import com.zenralin.app.ui.mine.coin.WithdrawRecordActivity;
import com.zenralin.app.ui.mine.integral.MyIntegralActivity;
import com.zenralin.app.ui.mine.safe.SetPayPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Coins (the subsidy record, the withdrawal and its records, the guide without a card) and points, from Mine. */
@RunWith(RobolectricTestRunner.class)
public class MineCoinsTest {

    /** The subsidy record: switch car, rename it (stored, shown again). */
    @Test
    public void subsidyRecordSwitchesAndRenamesCars() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // The subsidy record opens from the coins page's header, and the first car shown must be
        // 澜星S5 with 2000 received over 4 of 12 terms.
        Activity coins = openCoins(main);
        AppDriver.click(coins, R.id.header_right);
        Activity record = AppDriver.next(coins, 3000);
        assertTrue(record instanceof AllowanceRecordActivity);
        AppDriver.pump(1000);
        assertEquals("澜星S5 2018款 1.6T 自动尊享型", text(record, R.id.tvCarName));
        assertEquals("2000", text(record, R.id.tvGotMoney));
        assertEquals("期数4/12", text(record, R.id.tvTerms));

        AppDriver.click(record, R.id.header_right);
        // The car picker opens from the record's header, and rlCarTwo picks the second car, whose
        // name is later checked in car_subsidies row 2.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rlCarTwo));
        assertEquals("翠峰X1 2018款 1.4T 四驱旗舰型", text(record, R.id.tvCarName));
        assertEquals("期数1/6", text(record, R.id.tvTerms));
        assertEquals("共赠送车币3000", text(record, R.id.tvTotalMoney));

        AppDriver.click(record, R.id.tvCarName);
        Dialog rename = ShadowDialog.getLatestDialog();
        // The rename dialog is filled in beforehand with the brand prefix 翠峰X1·.
        assertTrue(texts(rename.getWindow().getDecorView()).contains("翠峰X1·"));
        AppDriver.tapText(rename.getWindow().getDecorView(), "确定");
        // Confirming an empty name gives the 请输入车辆名称 toast instead of saving.
        assertEquals("请输入车辆名称", ShadowToast.getTextOfLatestToast());
        // editText takes the dialog's first EditText, the name field.
        editText(rename.getWindow().getDecorView()).setText("小翠");
        AppDriver.tapText(rename.getWindow().getDecorView(), "确定");
        AppDriver.pump(1000);
        assertEquals("翠峰X1·小翠", text(record, R.id.tvCarName));
        // The stored name is the prefix plus what was typed: 翠峰X1· + 小翠 gives 翠峰X1·小翠, on screen
        // and in the table.
        assertEquals("翠峰X1·小翠", AppDriver.rowById("car_subsidies", 2).get("car_name").getAsString());

        AppDriver.click(record, R.id.header_left);
        AppDriver.pump(500);
        AppDriver.click(coins, R.id.header_right);
        Activity again = AppDriver.next(coins, 3000);
        AppDriver.pump(1000);
        // A freshly opened record must list the new name in its picker, which shows that it was
        // loaded from storage.
        AppDriver.click(again, R.id.header_right);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("翠峰X1·小翠"));
    }

    /**
     * User 1 (a passed bank card, pay password 123456) withdraws 100 coins: the amount
     * checks, the pay password (wrong until locked, then set anew), the progress page, the
     * backend's balance, the records.
     */
    @Test
    public void withdrawalLowersTheBalanceAndIsListed() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        JsonObject user = AppDriver.rowById("users", 1);
        double gold = user.get("gold").getAsDouble();
        // The shown balance adds frozen coins when the row has them and cuts the sum to an int:
        // gold 500.0 and freeze_gold 20.5 show as 520.
        int shown = (int) (gold + (user.has("freeze_gold") ? user.get("freeze_gold").getAsDouble() : 0));
        Activity coins = openCoins(main);
        assertEquals(String.valueOf(shown), text(coins, R.id.tv_my_coin));

        AppDriver.click(coins, R.id.ll_withdraw);
        Activity withdraw = AppDriver.next(coins, 3000);
        assertTrue(withdraw instanceof WithdrawActivity);
        AppDriver.pump(1000);
        assertEquals("可提现车币  " + shown, text(withdraw, R.id.tv_coin_most));
        AppDriver.click(withdraw, R.id.btn_withdraw);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // One more than the shown balance turns the hint into an error and disables the button.
        AppDriver.type(withdraw, R.id.et_money, String.valueOf(shown + 1));
        assertEquals("金额已超过可提现车币", text(withdraw, R.id.tv_coin_most));
        assertFalse(withdraw.findViewById(R.id.btn_withdraw).isEnabled());
        AppDriver.type(withdraw, R.id.et_money, "0");
        // A leading 0 is removed from the field, which leaves it empty.
        assertEquals("", text(withdraw, R.id.et_money));
        AppDriver.type(withdraw, R.id.et_money, ".");
        assertFalse(withdraw.findViewById(R.id.btn_withdraw).isEnabled());
        AppDriver.type(withdraw, R.id.et_money, "100");
        assertTrue(withdraw.findViewById(R.id.btn_withdraw).isEnabled());
        AppDriver.click(withdraw, R.id.btn_withdraw);
        // The pay dialog is kept here and filled in again for each later try.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.dialog_contents)).setText("654321");
        tap(pay.findViewById(R.id.dialog_ok));
        AppDriver.pump(1000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付密码错误，还可输入"));
        // A wrong password must not touch the balance.
        assertEquals(gold, AppDriver.rowById("users", 1).get("gold").getAsDouble(), 0.001);

        // Wrong until locked; 修改密码 leads to setting it anew (captcha, the ID number of the real name).
        for (int i = 0; i < 5 && !lockShown(); i++) {
            AppDriver.click(withdraw, R.id.btn_withdraw);
            ((EditText) pay.findViewById(R.id.dialog_contents)).setText("654321");
            tap(pay.findViewById(R.id.dialog_ok));
            AppDriver.pump(1000);
        }
        AppDriver.tapDialogButton("支付密码已被锁定，请修改密码", "修改密码");
        Activity reset = AppDriver.next(withdraw, 3000);
        assertTrue(reset instanceof SetPayPasswordActivity);
        AppDriver.pump(1000);
        // sendCode makes sure a new captcha is issued, and the captcha is then read from the
        // server rather than from a message.
        sendCode(reset, "13800000001");
        AppDriver.type(reset, R.id.verify_code, AppDriver.server().captcha("13800000001"));
        AppDriver.type(reset, R.id.idCard_number, identityNumber(1));
        AppDriver.type(reset, R.id.new_pay_pwd, "123456");
        AppDriver.click(reset, R.id.submit);
        AppDriver.pump(1000);
        // After the reset the withdraw screen is on top again, and the failure count is back at 0.
        assertTrue(AppDriver.top() == withdraw);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppDriver.rowById("users", 1).get("pay_password_failed").getAsInt());
        AppDriver.click(withdraw, R.id.btn_withdraw);
        ((EditText) pay.findViewById(R.id.dialog_contents)).setText("123456");
        tap(pay.findViewById(R.id.dialog_ok));
        Activity progress = AppDriver.next(withdraw, 3000);
        assertTrue(progress instanceof WithdrawProgressActivity);
        // The correct password takes the 100 coins at once, and the newest withdrawals row records
        // them for user 1 with status 1.
        assertEquals(gold - 100, AppDriver.rowById("users", 1).get("gold").getAsDouble(), 0.001);
        JsonObject made = last("withdrawals");
        assertEquals(1, made.get("user_id").getAsInt());
        assertEquals("1", made.get("status").getAsString());
        assertEquals(100, made.get("gold").getAsDouble(), 0.001);

        // 完成 goes back to the coins page, which now lists the withdrawal as frozen coins.
        AppDriver.click(progress, R.id.header_right);
        AppDriver.pump(1500);
        assertTrue(AppDriver.top() instanceof MyCoinActivity);
        // The coins page lists the withdrawal as a 车币支出 row of -100.00, whose detail names it 提现.
        View record = row(coins, "车币支出");
        assertTrue(texts(record).contains("-100.00"));
        record.performClick();
        Activity detail = AppDriver.next(coins, 3000);
        assertTrue(detail instanceof ConsumeDetailActivity);
        AppDriver.pump(1000);
        assertEquals("提现", text(detail, R.id.tv_detail));
        assertEquals("100.00", text(detail, R.id.tv_moeny));
        AppDriver.click(detail, R.id.header_left);
        AppDriver.pump(500);

        AppDriver.click(coins, R.id.ll_withdraw);
        Activity withdrawAgain = AppDriver.next(coins, 3000);
        AppDriver.pump(500);
        AppDriver.click(withdrawAgain, R.id.header_right);
        Activity records = AppDriver.next(withdrawAgain, 3000);
        assertTrue(records instanceof WithdrawRecordActivity);
        AppDriver.pump(1000);
        // The failure message lists every visible text, and both a pending record and a finished
        // one must show.
        assertTrue(AppDriver.visibleTexts(records).toString(), AppDriver.visibleTexts(records).contains("处理中"));
        assertTrue(AppDriver.visibleTexts(records).contains("已完成"));
        row(records, "处理中").performClick();
        assertTrue(AppDriver.next(records, 3000) instanceof WithdrawProgressActivity);
    }

    /** Without a bound card the guide shows the steps; the card step needs the real name first. */
    @Test
    public void withoutCardTheGuideShowsTheSteps() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        Activity coins = openCoins(main);
        AppDriver.click(coins, R.id.ll_withdraw);
        Activity guide = AppDriver.next(coins, 3000);
        assertTrue(guide instanceof WithdrawGuideActivity);
        AppDriver.pump(1000);
        // User 2 has neither a verified real name nor a bound card, so the bank card step is
        // refused with a toast.
        assertEquals("未认证", text(guide, R.id.tv_idCardStatus));
        assertEquals("未绑定", text(guide, R.id.tv_bankCardStatus));
        AppDriver.click(guide, R.id.rl_verifyBankCard);
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A new user (logged in by captcha) has no points; 去签到 leads to the daily sign-in,
     * whose points then show as balance and record, the record opened.
     */
    @Test
    public void pointsShowBalanceAndRecords() throws Exception {
        MainActivity main = AppDriver.main();
        String phone = freshPhone();
        main.SetCurrentTab(3);
        AppDriver.pump(500);
        // With nobody logged in, this Mine entry opens the login screen, where the captcha login
        // is used.
        AppDriver.click(main, R.id.ll_songche);
        Activity login = AppDriver.next(main, 3000);
        AppDriver.type(login, R.id.login_phone, phone);
        AppDriver.click(login, R.id.login_get_code);
        AppDriver.pump(1000);
        AppDriver.type(login, R.id.login_code, AppDriver.server().captcha(phone));
        AppDriver.click(login, R.id.login_btn);
        // The loop waits in steps of 100 until main is on top, for at most 8000 in total, that is
        // 80 pumps.
        for (int t = 0; t < 8000 && AppDriver.top() != main; t += 100) {
            AppDriver.pump(100);
        }
        AppDriver.pump(1500);
        AppDriver.click(main, R.id.ll_my_integral);
        Activity integral = AppDriver.next(main, 3000);
        assertTrue(integral instanceof MyIntegralActivity);
        AppDriver.pump(1000);
        // A new user's points page shows its no-points view.
        assertTrue(integral.findViewById(R.id.no_has_integral).isShown());
        AppDriver.click(integral, R.id.go_sign);
        AppDriver.pump(500);
        AppDriver.click(main, R.id.id_tv_home_page_sign);
        AppDriver.pump(1000);
        // The sign-in on the home page grants the points, and the dialog it opens is tapped at
        // ll_cancel_sign before the user row is read.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_cancel_sign));
        JsonObject user = userByPhone(phone);
        int points = user.get("point").getAsInt();
        assertTrue(points > 0);

        main.SetCurrentTab(3);
        AppDriver.pump(1500);
        AppDriver.click(main, R.id.ll_my_integral);
        integral = AppDriver.next(main, 3000);
        AppDriver.pump(1000);
        // The balance, the record's +points and its detail 每日签到 must all match the points stored
        // for the user.
        assertEquals(String.valueOf(points), text(integral, R.id.my_integral));
        View record = row(integral, "积分获取");
        assertTrue(texts(record).contains("+" + points));
        record.performClick();
        Activity detail = AppDriver.next(integral, 3000);
        assertTrue(detail instanceof ConsumeDetailActivity);
        AppDriver.pump(1000);
        assertEquals("每日签到", text(detail, R.id.tv_detail));
        assertEquals(String.valueOf(points), text(detail, R.id.tv_moeny));
    }

    /** A phone number no user has. */
    private static String freshPhone() {
        // The numbers tried are 13912341000, 13912341001 and so on, and the first one with no user
        // is returned; the loop has no upper bound and ends only on a free number.
        for (int n = 1000; ; n++) {
            String phone = "1391234" + n;
            if (userByPhone(phone) == null) {
                return phone;
            }
        }
    }

    private static JsonObject userByPhone(String phone) {
        // This is a linear scan of the users table that returns the first row whose cellphone
        // matches, or null when none does.
        for (JsonElement e : AppDriver.server().table("users")) {
            if (phone.equals(e.getAsJsonObject().get("cellphone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The pay-password lock dialog is showing. */
    private static boolean lockShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The null and isShowing checks keep a dismissed or absent dialog from counting as locked.
        return dialog != null && dialog.isShowing()
                && texts(dialog.getWindow().getDecorView()).contains("支付密码已被锁定，请修改密码");
    }

    /** 获取验证码; a code asked within the minute before (another screen's) is asked again after the countdown. */
    private static void sendCode(Activity activity, String phone) throws InterruptedException {
        // The code before the click is compared with the one after to tell whether a new one was
        // issued.
        String before = AppDriver.server().captcha(phone);
        AppDriver.click(activity, R.id.send_code);
        AppDriver.pump(500);
        if (java.util.Objects.equals(before, AppDriver.server().captcha(phone))
                && "操作频繁，稍后再试".equals(ShadowToast.getTextOfLatestToast())) {
            // When the server refused as too frequent, the digits of tv_code's countdown, say 45,
            // give a wait of 46 seconds, both slept in real time and pumped, before clicking
            // again.
            int seconds = Integer.parseInt(text(activity, R.id.tv_code).replaceAll("\\D", ""));
            Thread.sleep((seconds + 1) * 1000L);
            AppDriver.pump((seconds + 1) * 1000L);
            AppDriver.click(activity, R.id.send_code);
            AppDriver.pump(500);
        }
        // A new code must exist in the end, whichever path was taken.
        assertFalse(java.util.Objects.equals(before, AppDriver.server().captcha(phone)));
    }

    /** The ID number of the user's real name (the profile area's identities). */
    private static String identityNumber(int userId) {
        // The first identities row of the user gives the ID number, and a user without one fails
        // the test with an AssertionError.
        for (JsonElement e : AppDriver.server().table("identities")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) {
                return e.getAsJsonObject().get("identity").getAsString();
            }
        }
        throw new AssertionError("user " + userId + " has no real name");
    }

    private static Activity openCoins(MainActivity main) {
        AppDriver.click(main, R.id.ll_my_coin);
        Activity coins = AppDriver.next(main, 3000);
        assertTrue(coins instanceof MyCoinActivity);
        AppDriver.pump(1000);
        return coins;
    }

    private static EditText editText(View root) {
        // The first EditText in the order allViews returns is the one used, and having none fails
        // the test.
        for (View v : AppDriver.allViews(root)) {
            if (v instanceof EditText) {
                return (EditText) v;
            }
        }
        throw new AssertionError("no field");
    }

    private static JsonObject last(String table) {
        JsonObject last = null;
        // Walks the whole table and keeps the last row, returning null for an empty table.
        for (JsonElement e : AppDriver.server().table(table)) {
            last = e.getAsJsonObject();
        }
        return last;
    }
}
