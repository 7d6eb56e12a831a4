package com.zenralin.app;

import static com.zenralin.app.MineJobsTest.confirm;
import static com.zenralin.app.MineJobsTest.row;
import static com.zenralin.app.MineJobsTest.tap;
import static com.zenralin.app.MineJobsTest.text;
import static com.zenralin.app.MineJobsTest.textView;
import static com.zenralin.app.MineJobsTest.texts;
import static com.zenralin.app.MineJobsTest.views;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 40: coins (the subsidy record, the withdrawal and its records, the guide without a card), from Mine. */
@RunWith(RobolectricTestRunner.class)
public class MineCoinsTest {

    /** Job 40: the subsidy record: switch car, rename it (stored, shown again). */
    @Test
    public void subsidyRecordSwitchesAndRenamesCars() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        Activity coins = openCoins(main);
        AppDriver.click(coins, R.id.header_right);
        Activity record = AppDriver.next(coins, 3000);
        assertTrue(record instanceof AllowanceRecordActivity);
        AppDriver.pump(1000);
        assertEquals("澜星S5 2018款 1.6T 自动尊享型", text(record, R.id.tvCarName));
        assertEquals("2000", text(record, R.id.tvGotMoney));
        assertEquals("期数4/12", text(record, R.id.tvTerms));

        AppDriver.click(record, R.id.header_right);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rlCarTwo));
        assertEquals("翠峰X1 2018款 1.4T 四驱旗舰型", text(record, R.id.tvCarName));
        assertEquals("期数1/6", text(record, R.id.tvTerms));
        assertEquals("共赠送车币3000", text(record, R.id.tvTotalMoney));

        AppDriver.click(record, R.id.tvCarName);
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(texts(rename.getWindow().getDecorView()).contains("翠峰X1·"));
        tap(textView(rename.getWindow().getDecorView(), "确定"));
        assertEquals("请输入车辆名称", ShadowToast.getTextOfLatestToast());
        editText(rename.getWindow().getDecorView()).setText("小翠");
        tap(textView(rename.getWindow().getDecorView(), "确定"));
        AppDriver.pump(1000);
        assertEquals("翠峰X1·小翠", text(record, R.id.tvCarName));
        assertEquals("翠峰X1·小翠", MineJobsTest.row("car_subsidies", 2).get("car_name").getAsString());

        AppDriver.click(record, R.id.header_left);
        AppDriver.pump(500);
        AppDriver.click(coins, R.id.header_right);
        Activity again = AppDriver.next(coins, 3000);
        AppDriver.pump(1000);
        AppDriver.click(again, R.id.header_right);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("翠峰X1·小翠"));
    }

    /**
     * Job 40: user 1 (a passed bank card, pay password 123456) withdraws 100 coins: the amount
     * checks, the pay password, the progress page, the backend's balance, the records.
     */
    @Test
    public void withdrawalLowersTheBalanceAndIsListed() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        JsonObject user = MineJobsTest.row("users", 1);
        double gold = user.get("gold").getAsDouble();
        int shown = (int) (gold + (user.has("freeze_gold") ? user.get("freeze_gold").getAsDouble() : 0));
        Activity coins = openCoins(main);
        assertEquals(String.valueOf(shown), text(coins, R.id.tv_my_coin));

        AppDriver.click(coins, R.id.ll_withdraw);
        Activity withdraw = AppDriver.next(coins, 3000);
        assertTrue(withdraw instanceof WithdrawActivity);
        AppDriver.pump(1000);
        assertEquals("可提现车币  " + shown, text(withdraw, R.id.tv_coin_most));
        AppDriver.type(withdraw, R.id.et_money, String.valueOf(shown + 1));
        assertEquals("金额已超过可提现车币", text(withdraw, R.id.tv_coin_most));
        assertFalse(withdraw.findViewById(R.id.btn_withdraw).isEnabled());
        AppDriver.type(withdraw, R.id.et_money, "0");
        assertEquals("", text(withdraw, R.id.et_money));
        AppDriver.type(withdraw, R.id.et_money, "100");
        assertTrue(withdraw.findViewById(R.id.btn_withdraw).isEnabled());
        AppDriver.click(withdraw, R.id.btn_withdraw);
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.dialog_contents)).setText("654321");
        tap(pay.findViewById(R.id.dialog_ok));
        AppDriver.pump(1000);
        assertEquals("支付密码错误，还可输入4次", ShadowToast.getTextOfLatestToast());
        assertEquals(gold, MineJobsTest.row("users", 1).get("gold").getAsDouble(), 0.001);
        AppDriver.click(withdraw, R.id.btn_withdraw);
        ((EditText) pay.findViewById(R.id.dialog_contents)).setText("123456");
        tap(pay.findViewById(R.id.dialog_ok));
        Activity progress = AppDriver.next(withdraw, 3000);
        assertTrue(progress instanceof WithdrawProgressActivity);
        assertEquals(gold - 100, MineJobsTest.row("users", 1).get("gold").getAsDouble(), 0.001);
        JsonObject made = last("withdrawals");
        assertEquals(1, made.get("user_id").getAsInt());
        assertEquals("1", made.get("status").getAsString());
        assertEquals(100, made.get("gold").getAsDouble(), 0.001);

        // 完成 goes back to the coins page, which now lists the withdrawal as frozen coins.
        AppDriver.click(progress, R.id.header_right);
        AppDriver.pump(1500);
        assertTrue(AppDriver.top() instanceof MyCoinActivity);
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
        assertTrue(AppDriver.visibleTexts(records).toString(), AppDriver.visibleTexts(records).contains("处理中"));
        assertTrue(AppDriver.visibleTexts(records).contains("已完成"));
        row(records, "处理中").performClick();
        assertTrue(AppDriver.next(records, 3000) instanceof WithdrawProgressActivity);
    }

    /** Job 40: without a bound card the guide shows the steps; the card step needs the real name first. */
    @Test
    public void withoutCardTheGuideShowsTheSteps() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        Activity coins = openCoins(main);
        AppDriver.click(coins, R.id.ll_withdraw);
        Activity guide = AppDriver.next(coins, 3000);
        assertTrue(guide instanceof WithdrawGuideActivity);
        AppDriver.pump(1000);
        assertEquals("未认证", text(guide, R.id.tv_idCardStatus));
        assertEquals("未绑定", text(guide, R.id.tv_bankCardStatus));
        AppDriver.click(guide, R.id.rl_verifyBankCard);
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
    }

    private static Activity openCoins(MainActivity main) {
        AppDriver.click(main, R.id.ll_my_coin);
        Activity coins = AppDriver.next(main, 3000);
        assertTrue(coins instanceof MyCoinActivity);
        AppDriver.pump(1000);
        return coins;
    }

    private static EditText editText(View root) {
        for (View v : views(root)) {
            if (v instanceof EditText) {
                return (EditText) v;
            }
        }
        throw new AssertionError("no field");
    }

    private static JsonObject last(String table) {
        JsonObject last = null;
        for (JsonElement e : AppDriver.server().table(table)) {
            last = e.getAsJsonObject();
        }
        return last;
    }
}
