package com.zenralin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenralin.app.ui.home.lotteryQuery.LotteryApply;
import com.zenralin.app.ui.home.lotteryQuery.LotteryQuery;
import com.zenralin.app.ui.home.lotteryQuery.LotteryResult;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.activity.BuyCarOrderActivity;
import com.zenralin.app.ui.main.activity.CarOrderRefunDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 55-57 (live rooms, chat with an anchor, plate lottery) and 39 (a live car order from Mine). */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /** Job 57: LotteryQuery (nothing starts it) ▸ city ▸ 添加编号 ▸ a row's result for a date ▸ delete. */
    @Test
    public void lotteryApplicationIsStoredShownAndDeleted() throws Exception {
        AppDriver.main();
        Activity query = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LotteryQuery.class));
        AppDriver.pump(1500);
        assertEquals("北京", text(query, R.id.lottery_city));
        assertEquals("1.50%", text(query, R.id.lottery_lucky_probability));

        AppDriver.click(query, R.id.lottery_switch_city_tv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText(popup.getContentView(), "天津");
        AppDriver.pump(1000);
        assertEquals("天津", text(query, R.id.lottery_city));
        assertEquals("5.00%", text(query, R.id.lottery_lucky_probability));

        AppDriver.click(query, R.id.lottery_query_add_person);
        Activity apply = AppDriver.next(query, 3000);
        assertTrue(apply instanceof LotteryApply);
        AppDriver.pump(500);
        AppDriver.type(apply, R.id.lottery_apply_name, "林一");
        AppDriver.type(apply, R.id.lottery_apply_num, "123456789012");
        AppDriver.click(apply, R.id.lottery_apply_city);
        Activity cities = AppDriver.next(apply, 3000);
        tapText(cities.getWindow().getDecorView(), "天津");
        AppDriver.pump(500);
        AppDriver.type(apply, R.id.lottery_apply_phone, "13800000001");
        assertTrue(apply.findViewById(R.id.lottery_apply_commit).isEnabled());
        AppDriver.click(apply, R.id.lottery_apply_commit);
        assertEquals("请输入13位编号", ShadowToast.getTextOfLatestToast());

        AppDriver.type(apply, R.id.lottery_apply_num, "1234567890123");
        AppDriver.click(apply, R.id.lottery_apply_commit);
        AppDriver.pump(1500);
        assertTrue(apply.isFinishing());
        JsonObject row = last(AppDriver.server().table("lottery_applications"));
        assertEquals("1234567890123", row.get("no").getAsString());
        assertEquals(2, row.get("city_id").getAsInt());
        assertEquals("13800000001", row.get("cellphone").getAsString());

        AppDriver.pump(1000);
        RecyclerView list = query.findViewById(R.id.lottery_user_recycleview);
        assertTrue(AppDriver.visibleTexts(query) + " items " + list.getAdapter().getItemCount() + " children "
                + list.getChildCount() + " h " + list.getHeight() + " top " + AppDriver.top(),
                AppDriver.visibleTexts(query).contains("1234567890123"));
        tapText(query.findViewById(R.id.lottery_user_recycleview), "1234567890123");
        Activity result = AppDriver.next(query, 3000);
        assertTrue(result instanceof LotteryResult);
        AppDriver.click(result, R.id.tv_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> pickers = find(picker.getWindow().getDecorView(), NumberPicker.class);
        ((NumberPicker) pickers.get(0)).setValue(2018);
        ((NumberPicker) pickers.get(1)).setValue(3);
        find(picker.getWindow().getDecorView(), Button.class).get(0).performClick();
        AppDriver.pump(300);
        assertEquals("2018年03月", text(result, R.id.tv_date));
        assertTrue(text(result, R.id.tv_name).contains("2018年03月开始在天津摇号"));
        result.finish();
        AppDriver.pump(1000);

        int id = row.get("id").getAsInt();
        tapText(query.findViewById(R.id.lottery_user_recycleview), "删除");
        AppDriver.pump(1500);
        assertFalse(AppDriver.visibleTexts(query).contains("1234567890123"));
        for (JsonObject r : rows(AppDriver.server().table("lottery_applications"))) {
            assertTrue(r.get("id").getAsInt() != id);
        }
    }

    /** Job 39: Mine ▸ the live car card (one order) ▸ 退款 ▸ a reason ▸ the refund kept by the backend. */
    @Test
    public void liveCarOrderFromMineIsRefundedWithAReason() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        main.SetCurrentTab(3);
        AppDriver.pump(1500);
        AppDriver.click(main, R.id.iv_car_2);
        Activity order = AppDriver.next(main, 3000);
        assertTrue(order instanceof BuyCarOrderActivity);
        AppDriver.pump(1000);
        List<String> texts = AppDriver.visibleTexts(order);
        assertTrue(texts.toString(), texts.contains("订单号：LV202612010001"));
        assertTrue(texts.contains("车型颜色：星光白"));
        assertTrue(texts.contains("澜星汽车临溪东湖店"));

        AppDriver.click(order, R.id.header_right_txt);
        Activity refund = AppDriver.next(order, 3000);
        assertTrue(refund instanceof CarOrderRefunDetailActivity);
        AppDriver.click(refund, R.id.btn_refun);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        String reason = text(refund, R.id.tv_3);
        AppDriver.click(refund, R.id.rl_3);
        AppDriver.click(refund, R.id.btn_refun);
        AppDriver.pump(1500);
        JsonObject stored = byId(AppDriver.server().table("live_orders"), 1);
        assertEquals(stored.toString(), reason, stored.get("refund_reason").getAsString());
        assertTrue(toasts().toString(), ShadowToast.showedToast("退款成功"));
        assertEquals(1, stored.get("refund_status").getAsInt());
        assertEquals(reason, stored.get("refund_reason").getAsString());
        assertTrue(AppDriver.top() instanceof MainActivity);
        AppDriver.pump(1500);
        assertFalse(main.findViewById(R.id.iv_car_2).isShown());
    }

    // ---- helpers: finding and tapping what a user sees ----

    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(String.valueOf(shadowOf(t).getText()));
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the shown view with exactly this text (or the nearest clickable parent of it). */
    static void tapText(View root, String text) {
        for (View v : find(root, TextView.class)) {
            if (v.isShown() && text.equals(((TextView) v).getText().toString())) {
                View target = v;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                AppDriver.pump(300);
                return;
            }
        }
        throw new AssertionError("no shown view with text " + text);
    }

    static List<View> find(View root, Class<?> type) {
        List<View> views = new ArrayList<>();
        if (type.isInstance(root)) {
            views.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(find(group.getChildAt(i), type));
            }
        }
        return views;
    }

    static List<JsonObject> rows(com.google.gson.JsonArray table) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < table.size(); i++) {
            list.add(table.get(i).getAsJsonObject());
        }
        return list;
    }

    static JsonObject last(com.google.gson.JsonArray table) {
        assertTrue(table.size() > 0);
        return table.get(table.size() - 1).getAsJsonObject();
    }

    static JsonObject byId(com.google.gson.JsonArray table, int id) {
        for (JsonObject row : rows(table)) {
            if (row.get("id").getAsInt() == id) {
                return row;
            }
        }
        throw new AssertionError("no row " + id);
    }
}
