/*
 * Robolectric tests that drive live rooms, chat with an anchor, the plate lottery and live car
 * orders through AppDriver. Each checks both the visible texts and the rows the backend stub
 * records. Several screens are started directly by an explicit intent instead of through
 * navigation. Every test follows one linear path: open a screen, act, pump the app's time, then
 * read the screen's TextViews or a server table, usually its last row, to confirm the effect. The
 * static helpers at the end walk view trees depth-first to collect views or texts, poll for a
 * text, tap only views that are shown, and turn a Gson table into JsonObject rows.
 */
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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenralin.app.ui.home.lotteryQuery.LotteryApply;
import com.zenralin.app.ui.home.lotteryQuery.LotteryQuery;
import com.zenralin.app.ui.home.lotteryQuery.LotteryResult;
import com.netease.nimlib.sdk.msg.LocalMessages;
import com.zenralin.app.ui.live.activity.ChatListActivity;
import com.zenralin.app.ui.live.dialog.BuyCarRankingDialog;
import com.zenralin.app.ui.live.activity.DealerListActivity;
import com.zenralin.app.ui.live.activity.LiveAnchorActivity;
import com.zenralin.app.ui.live.activity.LiveRoomSelectCarActivity;
import com.zenralin.app.ui.live.activity.LiveHomeActivity;
import com.zenralin.app.ui.live.activity.LiveRoomActivity;
import com.zenralin.app.ui.live.activity.LiveRoomOrderActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.shop.activity.ScSelectApplyMethod;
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


/** Live rooms, chat with an anchor, the plate lottery, and a live car order from Mine. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /** LotteryQuery (nothing starts it) ▸ city ▸ 添加编号 ▸ a row's result for a date ▸ delete. */
    @Test
    public void lotteryApplicationIsStoredShownAndDeleted() throws Exception {
        // AppDriver.main() runs first to start the app. The lottery screen is then opened by an
        // explicit intent, and its default city and probability are read after 1.5 s.
        AppDriver.main();
        Activity query = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LotteryQuery.class));
        AppDriver.pump(1500);
        assertEquals("北京", text(query, R.id.lottery_city));
        assertEquals("1.50%", text(query, R.id.lottery_lucky_probability));

        // Switching the city through the popup must change both the city label and the probability
        // shown.
        AppDriver.click(query, R.id.lottery_switch_city_tv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tapText(popup.getContentView(), "天津");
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
        AppDriver.tapText(cities.getWindow().getDecorView(), "天津");
        AppDriver.pump(500);
        AppDriver.type(apply, R.id.lottery_apply_phone, "13800000001");
        // The commit button is already enabled with a 12-digit number, so the length rule is
        // enforced on click by a toast rather than by disabling the button.
        assertTrue(apply.findViewById(R.id.lottery_apply_commit).isEnabled());
        AppDriver.click(apply, R.id.lottery_apply_commit);
        assertEquals("请输入13位编号", ShadowToast.getTextOfLatestToast());

        // With 13 digits the application is stored and the screen finishes. The last row keeps the
        // number, city id 2 for the city chosen above, and the phone.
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
        // If the new row is missing, the failure message lists the visible texts, the adapter's
        // item count, the child count, the list height and the top activity.
        assertTrue(AppDriver.visibleTexts(query) + " items " + list.getAdapter().getItemCount() + " children "
                + list.getChildCount() + " h " + list.getHeight() + " top " + AppDriver.top(),
                AppDriver.visibleTexts(query).contains("1234567890123"));
        AppDriver.tapText(query.findViewById(R.id.lottery_user_recycleview), "1234567890123");
        Activity result = AppDriver.next(query, 3000);
        assertTrue(result instanceof LotteryResult);
        AppDriver.click(result, R.id.tv_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        // find returns views in depth-first order. The test relies on the first NumberPicker being
        // the year, the second the month, and the first Button in the dialog confirming the
        // choice.
        List<View> pickers = find(picker.getWindow().getDecorView(), NumberPicker.class);
        ((NumberPicker) pickers.get(0)).setValue(2018);
        ((NumberPicker) pickers.get(1)).setValue(3);
        tap(find(picker.getWindow().getDecorView(), Button.class).get(0));
        AppDriver.pump(300);
        assertEquals("2018年03月", text(result, R.id.tv_date));
        assertTrue(text(result, R.id.tv_name).contains("2018年03月开始在天津摇号"));
        // draws since March 2018, this month's counted only after the 20th (Tianjin draws monthly)
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Counts monthly draws from March 2018 inclusive: 12 per year since 2018, plus months
        // since March (MONTH is 0-based, hence the +1), plus one for March itself. The current
        // month is subtracted unless the day is past 20. With YEAR−2018 = 1, MONTH = 5 and day 15,
        // that gives 12 + 3 + 1 − 1 = 15.
        int draws = 12 * (now.get(java.util.Calendar.YEAR) - 2018) + (now.get(java.util.Calendar.MONTH) + 1 - 3) + 1
                - (now.get(java.util.Calendar.DAY_OF_MONTH) > 20 ? 0 : 1);
        assertEquals("连续" + draws + "期摇号不中，我也是醉了！", text(result, R.id.tv_count));
        result.finish();
        AppDriver.pump(1000);

        // The id is saved before deleting, so every row left in the table can be checked for a
        // different id afterwards.
        int id = row.get("id").getAsInt();
        AppDriver.tapText(query.findViewById(R.id.lottery_user_recycleview), "删除");
        AppDriver.pump(1500);
        assertFalse(AppDriver.visibleTexts(query).contains("1234567890123"));
        for (JsonObject r : rows(AppDriver.server().table("lottery_applications"))) {
            assertTrue(r.get("id").getAsInt() != id);
        }
    }

    /** Mine ▸ the live car card (one order) ▸ 退款 ▸ a reason ▸ the refund kept by the backend. */
    @Test
    public void liveCarOrderFromMineIsRefundedWithAReason() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // Tab index 3 of MainActivity holds the live car card; the order screen opened from it
        // must show the order number, colour and dealer.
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
        // A refund without a reason is refused with a toast. The third option's label is read
        // before tapping it, so the stored reason can be compared with exactly what was shown.
        AppDriver.click(refund, R.id.btn_refun);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        String reason = text(refund, R.id.tv_3);
        AppDriver.click(refund, R.id.rl_3);
        AppDriver.click(refund, R.id.btn_refun);
        AppDriver.pump(1500);
        // live_orders row 1 must then carry refund_status 1 and that reason. The app returns to
        // MainActivity, and after 1.5 s the live car card is no longer shown.
        JsonObject stored = AppDriver.rowById("live_orders", 1);
        assertEquals(1, stored.get("refund_status").getAsInt());
        assertEquals(reason, stored.get("refund_reason").getAsString());
        assertTrue(AppDriver.top() instanceof MainActivity);
        AppDriver.pump(1500);
        assertFalse(main.findViewById(R.id.iv_car_2).isShown());
    }

    /**
     * LiveHomeActivity (nothing starts it) ▸ a hot room ▸ its cars ▸ reserve a car (city, colour)
     * ▸ the unpaid order goes to ScSelectApplyMethod and shows as Mine's live car card.
     */
    @Test
    public void liveRoomCarIsReservedAndShowsOnMine() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        // After logging in as the second account, the live home is started directly, and its hot
        // room list is checked after 1.5 s.
        Activity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LiveHomeActivity.class));
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(home).toString(), AppDriver.visibleTexts(home).contains("澜星S3到店实拍"));
        AppDriver.tapText(home.getWindow().getDecorView(), "澜星S3到店实拍");
        Activity room = AppDriver.next(home, 3000);
        assertTrue(room instanceof LiveRoomActivity);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(room).toString(), AppDriver.visibleTexts(room).contains("小澜"));

        // the chat room: entering is announced, a message and a like go through the chat-room server
        waitForText(room, "欢迎阿周来到本直播间～");
        // Sending goes through onEditorAction with IME_ACTION_SEND, the keyboard's send action,
        // not through a button.
        AppDriver.type(room, R.id.et_bottom_chat, "有现车吗");
        ((TextView) room.findViewById(R.id.et_bottom_chat)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForText(room, "阿周:有现车吗");
        // The last chat_messages row must belong to chat room 9001 and hold the typed text under
        // content.inputText.
        JsonObject said = last(AppDriver.server().table("chat_messages"));
        assertEquals(9001, said.get("chat_room_id").getAsInt());
        assertEquals("有现车吗", said.getAsJsonObject("content").get("inputText").getAsString());
        // praise_num is read before the like, so both the screen and the anchors row can be
        // checked for exactly one more.
        int likes = AppDriver.rowById("anchors", 1).get("praise_num").getAsInt();
        AppDriver.click(room, R.id.tv_appreciate);
        waitForText(room, String.valueOf(likes + 1));
        assertEquals(likes + 1, AppDriver.rowById("anchors", 1).get("praise_num").getAsInt());

        ((TextView) room.findViewById(R.id.et_bottom_chat)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The input is empty after the earlier message went out, so a second send only shows this
        // toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        AppDriver.click(room, R.id.bottom_cars);
        AppDriver.pump(1000);
        assertTrue(AppDriver.visibleTexts(room).toString(), AppDriver.visibleTexts(room).contains("澜星S3"));
        AppDriver.tapText(room.getWindow().getDecorView(), "经销商");
        // Tapping 经销商 before picking a year and a trim is refused with a toast. After both are
        // picked, the same tap opens the order screen.
        assertEquals("请选择[年款]和[车款]", ShadowToast.getTextOfLatestToast());
        AppDriver.tapText(room.getWindow().getDecorView(), "2018款");
        AppDriver.tapText(room.getWindow().getDecorView(), "2018款 1.5L 手动舒适型");
        AppDriver.tapText(room.getWindow().getDecorView(), "经销商");
        Activity order = AppDriver.next(room, 3000);
        assertTrue(order instanceof LiveRoomOrderActivity);
        AppDriver.pump(1000);
        AppDriver.click(order, R.id.btn_commit);
        // The form's checks run in order: commit without a city asks for a city, and the colour
        // picker also needs a city first.
        assertEquals("请选择提车城市", ShadowToast.getTextOfLatestToast());
        AppDriver.click(order, R.id.ry_color);
        assertEquals("请先选择提车城市", ShadowToast.getTextOfLatestToast());

        // A province and then a dealer entry are picked on the city screen; confirming fills in
        // the price, the required fees and the total.
        AppDriver.click(order, R.id.rl_dealer);
        Activity city = AppDriver.next(order, 3000);
        AppDriver.tapText(city.getWindow().getDecorView(), "江澄省");
        AppDriver.tapText(city.getWindow().getDecorView(), "临溪市  澜星汽车临溪东湖店");
        AppDriver.click(city, R.id.btn_confirm);
        AppDriver.pump(500);
        assertEquals("6.68万", text(order, R.id.tv_price));
        // deposit 2000 − deduction 5000 + fees 7661 + insurance 3100 + car 66800
        assertEquals("¥7661", text(order, R.id.tv_must_cost));
        assertEquals("¥74561", text(order, R.id.tv_all));
        // The cost dialog must list the line ¥ 5911.0; it is dismissed before the insurance dialog
        // is opened.
        AppDriver.click(order, R.id.ry_cost);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("¥ 5911.0"));
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.click(order, R.id.ry_insurance);
        Dialog insurance = ShadowDialog.getLatestDialog();
        List<String> insurances = texts(insurance.getWindow().getDecorView());
        assertTrue(insurances.toString(), insurances.contains("车辆损失险") && insurances.contains("第三者责任险"));
        // a level picked for one insurance counts in the total and is shown when the list opens again
        AppDriver.tapText(insurance.getWindow().getDecorView(), "车损按实际价值赔付");
        // The level opens a second dialog, which is now the latest one. Picking 全额 there and
        // confirming raises the insurance cost shown from ¥3100 to ¥4300.
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "全额");
        tap(insurance.findViewById(R.id.btn_insurance_confirm));
        assertEquals("¥4300", text(order, R.id.tv_insurance));
        AppDriver.click(order, R.id.ry_insurance);
        insurances = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // When the list is opened again it shows the picked level's label and its 3200 amount.
        assertTrue(insurances.toString(), insurances.contains("车损按新车价赔付") && insurances.contains("3200"));
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.pump(300);
        AppDriver.click(order, R.id.btn_commit);
        // With city and insurance set, commit now stops at the missing colour.
        assertEquals("请选择汽车颜色", ShadowToast.getTextOfLatestToast());
        AppDriver.click(order, R.id.ry_color);
        Dialog colours = ShadowDialog.getLatestDialog();
        AppDriver.tapText(colours.getWindow().getDecorView(), "星光白");
        tap(colours.findViewById(R.id.btn_ok));
        AppDriver.pump(300);
        assertEquals("星光白", text(order, R.id.tv_color_select));
        // The name field is pre-filled. It is saved, emptied to trigger the name check, then
        // restored; the phone is emptied and refilled the same way.
        String name = text(order, R.id.et_name);
        AppDriver.type(order, R.id.et_name, "");
        AppDriver.click(order, R.id.btn_commit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        AppDriver.type(order, R.id.et_name, name);
        AppDriver.type(order, R.id.et_phone, "");
        AppDriver.click(order, R.id.btn_commit);
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        AppDriver.type(order, R.id.et_phone, "13800000002");
        AppDriver.click(order, R.id.btn_commit);
        // A valid commit opens the payment-method screen showing 2000.0. Its order_id extra must
        // match the newest live_orders row for user 2, car 1001 and the chosen colour.
        Activity pay = AppDriver.next(order, 3000);
        assertTrue(pay instanceof ScSelectApplyMethod);
        assertTrue(AppDriver.visibleTexts(pay).toString(), AppDriver.visibleTexts(pay).contains("2000.0"));
        JsonObject stored = last(AppDriver.server().table("live_orders"));
        assertEquals(2, stored.get("user_id").getAsInt());
        assertEquals(1001, stored.get("car_id").getAsInt());
        assertEquals("星光白", stored.get("color").getAsString());
        assertEquals(pay.getIntent().getIntExtra("order_id", 0), stored.get("id").getAsInt());
        // Closing the payment and order screens returns to the room, whose banner must now name
        // this buyer.
        pay.finish();
        AppDriver.pump(300);
        order.finish();
        AppDriver.pump(500);
        assertEquals("阿周已经在购车的路上啦～", text(room, R.id.tv_buy_car_user));
        AppDriver.click(room, R.id.tv_buycar_rank);
        AppDriver.pump(1000);
        Dialog rank = null;
        // Keeps the last BuyCarRankingDialog among the shown dialogs. If none is shown, rank stays
        // null and the following assert fails with a NullPointerException.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            rank = d instanceof BuyCarRankingDialog ? d : rank;
        }
        assertTrue(texts(rank.getWindow().getDecorView()).toString(),
                texts(rank.getWindow().getDecorView()).contains("NO.1  阿周"));
        rank.dismiss();

        // A fresh MainActivity is started on tab 3 so that Mine reloads; its card must now show
        // the new order's colour.
        Activity again = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((MainActivity) again).SetCurrentTab(3);
        AppDriver.pump(1500);
        AppDriver.click(again, R.id.iv_car_2);
        Activity card = AppDriver.next(again, 3000);
        AppDriver.pump(1000);
        assertTrue(AppDriver.visibleTexts(card).toString(), AppDriver.visibleTexts(card).contains("车型颜色：星光白"));
    }

    /**
     * Chat with an anchor (and the follow and notice reminder of a live room): LiveHomeActivity ▸ an anchor's picture ▸
     * 私信 asks to follow first ▸ 关注 (stored) ▸ 私信 opens the chat with the anchor's IM account;
     * the anchor's notice ▸ 提醒我 (stored).
     */
    @Test
    public void followedAnchorOpensChatAndNoticeReminds() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        Activity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LiveHomeActivity.class));
        AppDriver.pump(1500);
        // iv_card_logo is looked up in the whole window, so the first match in the tree is the
        // anchor picture that gets tapped.
        tap(home.getWindow().getDecorView().findViewById(R.id.iv_card_logo));
        Activity anchor = AppDriver.next(home, 3000);
        assertTrue(anchor instanceof LiveAnchorActivity);
        AppDriver.pump(1000);
        assertEquals("小澜", text(anchor, R.id.tv_anchor_name));
        AppDriver.click(anchor, R.id.tv_msg);
        // Messaging before following is refused with a toast.
        assertEquals("请先关注主播", ShadowToast.getTextOfLatestToast());

        AppDriver.click(anchor, R.id.tv_attention);
        AppDriver.pump(1000);
        assertEquals("已关注", text(anchor, R.id.tv_attention));
        // Any live_follows row pairing user 1 with anchor 1 satisfies the check; |= keeps the flag
        // true once such a row is found.
        boolean stored = false;
        for (JsonObject f : rows(AppDriver.server().table("live_follows"))) {
            stored |= f.get("user_id").getAsInt() == 1 && f.get("anchor_id").getAsInt() == 1;
        }
        assertTrue(stored);
        AppDriver.click(anchor, R.id.tv_msg);
        Activity chat = AppDriver.next(anchor, 3000);
        // Once the anchor is followed, 私信 opens a chat whose account extra is the anchor's IM
        // account.
        assertEquals("anchor_1", chat.getIntent().getStringExtra("account"));
        chat.finish();
        AppDriver.pump(500);

        AppDriver.tapText(anchor.findViewById(R.id.advance_recycler), "澜星S5新车发布");
        Activity notice = AppDriver.next(anchor, 3000);
        AppDriver.pump(1000);
        assertEquals("提醒我", text(notice, R.id.tv_remind));
        // The reminder changes from 提醒我 to 已提醒, and a live_reminds row for user 1 and notice 1 is
        // added.
        AppDriver.click(notice, R.id.tv_remind);
        AppDriver.pump(1000);
        assertEquals("已提醒", text(notice, R.id.tv_remind));
        JsonObject remind = last(AppDriver.server().table("live_reminds"));
        assertEquals(1, remind.get("user_id").getAsInt());
        assertEquals(1, remind.get("forenotice_id").getAsInt());
        notice.finish();
        AppDriver.pump(300);
        anchor.finish();
        AppDriver.pump(500);

        // the anchor sends a car card, as the IM server hands it to the device
        LocalMessages.deliver("anchor_1", null, "{\"type\":1001,\"data\":{\"ID\":101,\"carName\":\"澜星S3\","
                + "\"carPrice\":\"6.88万起\",\"carThumbnail\":\"\",\"type\":1001}}");
        // The delivered message of type 1001 shows in the chat list as [自定义消息]. Inside the
        // session, its car name opens the car selection listing that car's trims.
        AppDriver.click(home, R.id.header_right_message);
        Activity contacts = AppDriver.next(home, 3000);
        assertTrue(contacts instanceof ChatListActivity);
        assertTrue(AppDriver.visibleTexts(contacts).contains("[自定义消息]"));
        AppDriver.tapText(contacts.getWindow().getDecorView(), "anchor_1");
        Activity session = AppDriver.next(contacts, 3000);
        assertEquals("anchor_1", session.getIntent().getStringExtra("account"));
        AppDriver.tapText(session.getWindow().getDecorView(), "澜星S3");
        Activity cars = AppDriver.next(session, 3000);
        assertTrue(cars instanceof LiveRoomSelectCarActivity);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(cars).toString(), AppDriver.visibleTexts(cars).contains("2018款 1.5L 手动舒适型"));

        // the followed anchor shows on the live home's 关注 tab when it is opened again
        Activity again = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LiveHomeActivity.class));
        AppDriver.pump(1500);
        ((android.support.design.widget.TabLayout) again.findViewById(R.id.tablayout)).getTabAt(1).select();
        AppDriver.pump(1000);
        // After the live home is restarted, tab index 1's header list must include the followed
        // anchor.
        assertTrue(texts(again.findViewById(R.id.recycleview_header)).toString(),
                texts(again.findViewById(R.id.recycleview_header)).contains("小澜"));
    }

    /**
     * Live rooms, the rest: LiveHomeActivity's 关注 tab (recommended rooms) ▸ a replay room with its stored
     * chat ▸ feedback ("请提交反馈内容") and a report (LiveRoomReportDialog) stored ▸ share ▸ a car's
     * configuration; search ▸ a series ▸ its configuration; DealerListActivity from its first screen.
     */
    @Test
    public void liveRoomReplayReportShareAndSearch() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // Logged in as user 1, the live home is started directly, and its tab index 1 lists the
        // replay room.
        Activity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LiveHomeActivity.class));
        AppDriver.pump(1500);
        ((android.support.design.widget.TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();
        AppDriver.pump(1500);
        AppDriver.tapText(home.getWindow().getDecorView(), "翠峰X1试驾回放");
        Activity room = AppDriver.next(home, 3000);
        assertTrue(room instanceof LiveRoomActivity);
        // Polls for up to 60 s in 500 ms steps, which is 120 rounds, until the replayed chat
        // reaches its last expected line. The joined texts are then checked for both lines.
        for (int t = 0; t < 60000 && !String.join("|", AppDriver.visibleTexts(room)).contains("市区七个油左右"); t += 500) {
            AppDriver.pump(500);
        }
        String chat = String.join("|", AppDriver.visibleTexts(room));
        assertTrue(chat, chat.contains("车友甲:这车油耗多少？") && chat.contains("老峰:市区七个油左右"));

        // Feedback with empty content is refused with a toast. Once text is entered, the newest
        // live_reports row must have type feedback and that text.
        AppDriver.click(room, R.id.iv_live_face_infrom);
        AppDriver.click(room, R.id.tv_infrom_report);
        Dialog feedback = ShadowDialog.getLatestDialog();
        tap(feedback.findViewById(R.id.btn_commit));
        assertEquals("请提交反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("画面有点卡");
        tap(feedback.findViewById(R.id.btn_commit));
        AppDriver.pump(1000);
        JsonObject stored = last(AppDriver.server().table("live_reports"));
        assertEquals("feedback", stored.get("type").getAsString());
        assertEquals("画面有点卡", stored.get("content").getAsString());

        AppDriver.click(room, R.id.iv_live_face_infrom);
        // A report stores the chosen reason as its type and the extra text as its content, under
        // user 1.
        AppDriver.click(room, R.id.tv_infrom_infrom);
        Dialog report = ShadowDialog.getLatestDialog();
        AppDriver.tapText(report.getWindow().getDecorView(), "欺诈");
        ((TextView) report.findViewById(R.id.et_other)).setText("价格虚标");
        tap(report.findViewById(R.id.btn_commit));
        AppDriver.pump(1000);
        stored = last(AppDriver.server().table("live_reports"));
        assertEquals(1, stored.get("user_id").getAsInt());
        assertEquals("欺诈", stored.get("type").getAsString());
        assertEquals("价格虚标", stored.get("content").getAsString());

        AppDriver.click(room, R.id.bottom_more);
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.ly_share_wechat));
        AppDriver.pump(500);
        // Robolectric records activities started from the room. The share may go out as a chooser
        // or as a plain send, so either action is accepted.
        Intent sent = shadowOf(room).getNextStartedActivity();
        assertNotNull(sent);
        assertTrue(sent.toString(), Intent.ACTION_CHOOSER.equals(sent.getAction()) || Intent.ACTION_SEND.equals(sent.getAction()));

        // Picking a year and a trim, then 参数配置, opens a configuration screen titled with the
        // series and the trim.
        AppDriver.click(room, R.id.bottom_cars);
        AppDriver.pump(1000);
        AppDriver.tapText(room.getWindow().getDecorView(), "2018款");
        AppDriver.tapText(room.getWindow().getDecorView(), "2018款 1.4T 四驱旗舰型");
        AppDriver.tapText(room.getWindow().getDecorView(), "参数配置");
        Activity config = AppDriver.next(room, 3000);
        AppDriver.pump(1000);
        assertTrue(AppDriver.visibleTexts(config).toString(), AppDriver.visibleTexts(config).contains("翠峰X1 2018款 1.4T 四驱旗舰型"));
        config.finish();
        AppDriver.pump(300);
        room.finish();
        AppDriver.pump(500);

        AppDriver.click(home, R.id.header_right_search);
        Activity search = AppDriver.next(home, 3000);
        AppDriver.pump(1000);
        // The hot search 澜星 shows results that include the series. Its configuration screen gets
        // car_id 101, and the keyword must be kept in user 1's search history.
        AppDriver.tapText(search.findViewById(R.id.hot_search_recycler), "澜星");
        AppDriver.pump(1000);
        AppDriver.tapText(search.getWindow().getDecorView(), "澜星S3");
        Activity series = AppDriver.next(search, 3000);
        AppDriver.pump(1000);
        assertEquals("澜星 澜星S3", text(series, R.id.tv_car_name));
        AppDriver.click(series, R.id.rl_car_configuration);
        Activity seriesConfig = AppDriver.next(series, 3000);
        assertEquals(101, seriesConfig.getIntent().getIntExtra("car_id", 0));
        boolean kept = false;
        for (JsonObject h : rows(AppDriver.server().table("live_search_history"))) {
            kept |= h.get("user_id").getAsInt() == 1 && "澜星".equals(h.get("keyword").getAsString());
        }
        assertTrue(kept);

        // DealerListActivity is started directly and must show a known dealer name on its first
        // screen.
        Activity dealers = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DealerListActivity.class));
        AppDriver.pump(500);
        assertTrue(AppDriver.visibleTexts(dealers).toString(), AppDriver.visibleTexts(dealers).contains("金石为业"));
    }

    // ---- helpers: finding and tapping what a user sees ----

    static List<String> texts(View root) {
        // Gathers the text of every TextView under root, root included, in find's depth-first
        // order. No visibility check is made, so text from hidden views is included too.
        List<String> list = new ArrayList<>();
        for (View v : find(root, TextView.class)) {
            list.add(((TextView) v).getText().toString());
        }
        return list;
    }

    /** Lets the app run until the activity shows the text (at most 20 s of the app's time). */
    static void waitForText(Activity activity, String text) {
        // Polls in 100 ms steps, at most 200 rounds. The final assert fails with the visible texts
        // if the text never appears.
        for (int t = 0; t < 20000 && !AppDriver.visibleTexts(activity).contains(text); t += 100) {
            AppDriver.pump(100);
        }
        assertTrue(AppDriver.visibleTexts(activity).toString(), AppDriver.visibleTexts(activity).contains(text));
    }

    /** Taps a view of a dialog or list, then lets the app run as after a user's tap. */
    static void tap(View view) {
        // Fails on a view that is not shown, so a hidden view is never clicked. The 300 ms pump
        // lets the click's handlers and any posted work run.
        assertTrue(view.isShown());
        view.performClick();
        AppDriver.pump(300);
    }

    static String text(Activity activity, int id) {
        // An unchecked cast like the one in HomeMerchantJobsTest.text: a missing id or a view that
        // is not a TextView fails the test with an exception.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<View> find(View root, Class<?> type) {
        // A pre-order depth-first walk: root first, then each child's subtree in index order, so
        // matches come out in layout order. type may be a superclass, which matches all its
        // subclasses.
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
        // Gson's getAsJsonObject throws IllegalStateException on an element that is not an object,
        // which fails the test.
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < table.size(); i++) {
            list.add(table.get(i).getAsJsonObject());
        }
        return list;
    }

    static JsonObject last(com.google.gson.JsonArray table) {
        // An empty table fails here with an assertion instead of an index error from get(-1).
        assertTrue(table.size() > 0);
        return table.get(table.size() - 1).getAsJsonObject();
    }

}
