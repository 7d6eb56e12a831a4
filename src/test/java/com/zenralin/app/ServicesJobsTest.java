/*
 * Drives the app under Robolectric through repair-shop booking, shop group-buys, maintenance-order
 * payment, vouchers, maintenance records and reservations. Each test checks both the texts the
 * screens show and the rows an in-process fake server holds afterwards. Tests start from
 * AppDriver.main(), usually log in, tap views by id, follow each newly started activity with
 * AppDriver.next, and pump the main looper between steps so answers and layouts land. Server rows
 * are read straight from AppDriver.server() tables through row, user and last, so assertions see
 * what the app stored. The zh-rCN qualifier makes resource strings resolve in Chinese, which the
 * text assertions compare exactly.
 */
package com.zenralin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zenralin.app.ui.home.activity.CarRepairShopActivity;
import com.zenralin.app.ui.home.merchant.MerchantMapActivity;
import com.zenralin.app.ui.home.merchant.DatePickerActivity;
import com.zenralin.app.ui.main.AllEvaluateActivity;
import com.zenralin.app.ui.main.LocalMerchantDetailActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.MerchantReserveActivity;
import com.zenralin.app.ui.main.ReserveCommentActivity;
import com.zenralin.app.ui.main.ReserveSuccActivity;
import com.zenralin.app.ui.PaymentOrder.AssessSuccessActivity;
import com.zenralin.app.ui.PaymentOrder.CashierDeskActivity;
import com.zenralin.app.ui.PaymentOrder.OrderDetailActivity;
import com.zenralin.app.ui.PaymentOrder.PaymentSuccessActivity;
import com.zenralin.app.ui.home.activity.PreferentialChooseActivity;
import com.zenralin.app.ui.home.activity.PreferentialUseActivity;
import com.zenralin.app.ui.mine.maintaince.MaintenanceInfoActivity;
import com.zenralin.app.ui.mine.maintaince.MaintenanceRecordsActivity;
import com.zenralin.app.ui.mine.reserve.MyReserveActivity;
import com.zenralin.app.ui.main.RepairShopActivity;
import com.zenralin.app.ui.main.RepairShopGroupBuyActivity;
import com.zenralin.app.ui.main.store.GroupBuyDetailInStoreActivity;
import com.zenralin.app.ui.main.store.StoreBookActivity;
import com.zenralin.app.ui.main.store.StoreAssessmentActivity;
import com.zenralin.app.ui.mine.groupbuy.GroupBuyManagerActivity;
import com.zenralin.app.ui.mine.groupbuy.GroupBuyOrderCommitActivity;
import com.zenralin.app.ui.mine.groupbuy.GroupBuyOrderDetailActivity;
import com.zenralin.app.ui.mine.groupbuy.GroupBuyRefundDetailActivity;
import com.zenralin.app.ui.mine.groupbuy.GroupBuyStartRefundActivity;
import com.zenralin.app.ui.mine.groupbuy.GroupBuyTicketActivity;
import com.zenralin.app.ui.main.store.StoreBookDetailActivity;
import com.zenralin.app.ui.main.store.StoreDetailActivity;
import com.zenralin.app.ui.main.store.StoreEvaluateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Repair shops, bookings, group-buys, maintenance orders, reservations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ServicesJobsTest {

    /** Home ▸ 维修保养, a shop from the filtered list, its reviews and map, a booking and its detail. */
    @Test
    public void bookARepairShop() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // Location is granted and a fix is fed before the home tab is used, and again once the
        // shop list activity exists; both calls go through allowLocation below.
        allowLocation();
        // Tab 0 is the tab holding the maintenance entry clicked next.
        main.SetCurrentTab(0);
        AppDriver.pump(500);
        AppDriver.click(main, R.id.id_ly_home_page_maintain);
        Activity shops = AppDriver.next(main, 3000);
        assertTrue(shops instanceof CarRepairShopActivity);
        AppDriver.pump(1000);
        allowLocation();
        // Waiting for both shops first means the filter check below sees a narrowed list, not one
        // still loading.
        waitForShops(shops);
        // the district filter: 东湖区 leaves 快修养护中心 only
        AppDriver.click(shops, R.id.ll_adress);
        // The district popup is the latest popup window, opened by the ll_adress tap just before.
        pickInPopup("东湖区");
        AppDriver.pump(1000);
        List<String> texts = AppDriver.visibleTexts(shops);
        // The whole text list goes into the failure message so a wrong filter result can be read
        // from the report.
        assertTrue(texts.toString(), texts.contains("快修养护中心") && !texts.contains("安途汽修"));

        // After the filter only one shop is left, so row 0 is that shop; ll_repair inside the row
        // is the tappable part.
        rowClick(shops, R.id.recycler_view, 0, R.id.ll_repair);
        Activity detail = AppDriver.next(shops, 3000);
        assertTrue(detail instanceof StoreDetailActivity);
        AppDriver.pump(1500);
        // The detail shows the review count in its caption; one seeded review is expected.
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.visibleTexts(detail).contains("全部评价(1)"));

        AppDriver.click(detail, R.id.rl_all_evaluate);
        Activity reviews = AppDriver.next(detail, 3000);
        assertTrue(reviews instanceof StoreEvaluateListActivity);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(reviews).contains("保养很快，师傅专业"));
        // Finishing the child and pumping puts the detail back on top, so the next click lands on
        // it.
        reviews.finish();
        AppDriver.pump(300);

        AppDriver.click(detail, R.id.ry_store_location);
        Activity map = AppDriver.next(detail, 3000);
        assertTrue(map instanceof MerchantMapActivity);
        map.finish();
        AppDriver.pump(300);

        AppDriver.click(detail, R.id.btn_commit);
        Activity book = AppDriver.next(detail, 3000);
        assertTrue(book instanceof StoreBookActivity);
        AppDriver.pump(1500);
        // The booking form is prefilled with the logged-in user's car.
        assertTrue(AppDriver.visibleTexts(book).contains("澜星S5 2018款 1.6T 自动尊享型"));

        // An empty form is refused with a toast before any time is picked.
        assertEquals("请完善预约信息", tapForToast(book, R.id.btn_commit));

        AppDriver.type(book, R.id.et_name, "林一");
        AppDriver.type(book, R.id.et_cellphone, "13800000001");
        // Tomorrow at 21 o'clock, keeping the current minute, is refused as outside business
        // hours.
        Calendar late = Calendar.getInstance();
        late.add(Calendar.DAY_OF_MONTH, 1);
        late.set(Calendar.HOUR_OF_DAY, 21);
        assertEquals("选择的时间不在营业时间 请重新选择", pickTime(book, late));
        assertEquals("请完善预约信息", tapForToast(book, R.id.btn_commit));// the refused time is not kept
        // Tomorrow 10:30 is accepted; pickTime then returns null, which is not checked here.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 30);
        pickTime(book, at);
        AppDriver.click(book, R.id.btn_commit);
        Activity done = AppDriver.next(book, 3000);
        assertTrue(done instanceof StoreBookDetailActivity);
        AppDriver.pump(1500);
        texts = AppDriver.visibleTexts(done);
        assertTrue(texts.toString(), texts.contains("待商家确认") && texts.contains("快修养护中心") && texts.contains("林一"));

        // The newest row of the bookings table is the one just committed.
        JsonObject booking = last("bookings");
        assertEquals(1, booking.get("user_id").getAsInt());
        assertEquals(3, booking.get("seller_id").getAsInt());
        assertEquals(1, booking.get("car_id").getAsInt());
        // reserved_at is in seconds, so dividing by 60 gives minutes, matching the calendar's
        // milliseconds divided by 60000. For example 1,700,000,000,000 ms gives 28,333,333 and
        // 1,700,000,000 s gives 28,333,333, so only the minute must agree and the seconds are
        // dropped on both sides.
        assertEquals(at.getTimeInMillis() / 60000, booking.get("reserved_at").getAsLong() / 60);
    }

    /** A package of a shop bought with coins and the pay password, its ticket; another left to the cashier. */
    @Test
    public void buyAShopGroupBuyPackage() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // The coin balance is read before buying so the drop can be checked afterwards.
        double gold = user(1).get("gold").getAsDouble();
        // shopDetail opens the first shop of the unfiltered list, the same nearest shop the first
        // test books.
        Activity detail = shopDetail(main);
        rowClick(detail, R.id.rv_package_content, 1, R.id.rlPackageItem);// 精致洗车 39元
        Activity pack = AppDriver.next(detail, 3000);
        assertTrue(pack instanceof GroupBuyDetailInStoreActivity);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(pack).contains("精致洗车"));
        AppDriver.click(pack, R.id.btn_commit);
        Activity commit = AppDriver.next(pack, 3000);
        assertTrue(commit instanceof GroupBuyOrderCommitActivity);
        AppDriver.pump(1500);
        // With coin use on, the coins cover the whole 39, so the amount left to pay is 0.
        AppDriver.click(commit, R.id.cbUseCoin);
        assertTrue(AppDriver.visibleTexts(commit).toString(), AppDriver.visibleTexts(commit).contains("实付:￥0"));
        AppDriver.click(commit, R.id.btnPayment);
        AppDriver.pump(1000);
        // The pay password dialog confirms the coin payment; the ticket screen follows.
        payPassword("123456");
        Activity ticket = AppDriver.next(commit, 3000);
        assertTrue(ticket instanceof GroupBuyTicketActivity);
        AppDriver.pump(1500);
        JsonObject order = last("groupbuy_orders");
        assertEquals("WAIT_CONSUME", order.get("status").getAsString());
        // All 39 is paid in coins and the balance drops by exactly that amount.
        assertEquals(39, order.get("gold_fee").getAsDouble(), 0.001);
        assertEquals(gold - 39, user(1).get("gold").getAsDouble(), 0.001);
        // The first code of the new order must be the password printed on the ticket.
        String code = order.getAsJsonArray("codes").get(0).getAsString();
        assertTrue(AppDriver.visibleTexts(ticket).toString(), AppDriver.visibleTexts(ticket).contains("密码：" + code));

        // without coins the price is left to the cashier
        ticket.finish();
        AppDriver.pump(500);
        // With the ticket closed, the activity now on top is expected to show the shop's package
        // list again.
        Activity pack2 = AppDriver.top();
        rowClick(pack2, R.id.rv_package_content, 0, R.id.rlPackageItem);// the shop's other package 小保养套餐 199元
        Activity other = AppDriver.next(pack2, 3000);
        AppDriver.pump(1500);
        AppDriver.click(other, R.id.btn_commit);
        Activity commit2 = AppDriver.next(other, 3000);
        AppDriver.pump(1500);
        // ivNumberAdd raises the count from 1 to 2, so 2 × 199 = 398 is shown by the cashier and
        // stored as total_fee.
        AppDriver.click(commit2, R.id.ivNumberAdd);
        // Without coins, payment goes to the cashier desk instead of the pay password dialog.
        AppDriver.click(commit2, R.id.btnPayment);
        Activity cashier = AppDriver.next(commit2, 3000);
        assertTrue(cashier instanceof CashierDeskActivity);
        AppDriver.pump(500);
        assertTrue(AppDriver.visibleTexts(cashier).toString(), AppDriver.visibleTexts(cashier).contains("¥ 398"));
        order = last("groupbuy_orders");
        assertEquals("WAIT_PAYMENT", order.get("status").getAsString());
        assertEquals(2, order.get("count").getAsInt());
        assertEquals(398, order.get("total_fee").getAsDouble(), 0.001);
        // 找人代付 shares a link that pays this group-buy order (not a mall order of the same id)
        String link = HomeMerchantJobsTest.friendPayLink(cashier);
        // The link carries percent-encoded JSON: %22 is a quote, %3A a colon and %2C a comma, so
        // the substring reads "out_trade_no":"<order no>","total_amount":"398", tying the link to
        // this order's number and amount.
        assertTrue(link, link.contains("out_trade_no%22%3A%22" + order.get("no").getAsString() + "%22%2C%22total_amount%22%3A%22398%22"));
        // leaving the cashier asks first; the order stays to be paid
        AppDriver.click(cashier, R.id.product_jszx_back_img);
        // The back tap shows a confirmation dialog before the cashier closes.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog()).contains("您确认要取消付款"));
        tapInDialog("取消付款");
        // The cashier may be finishing or already destroyed by the time the pump returns; either
        // counts as closed.
        assertTrue(cashier.isFinishing() || cashier.isDestroyed());
        assertEquals("WAIT_PAYMENT", order.get("status").getAsString());
    }

    /** The two demo shop screens nothing starts, from their own first screen. */
    @Test
    public void demoRepairShopScreens() throws Exception {
        // The main activity is started for the app's setup even though its result is unused; the
        // shop screen is launched by intent.
        AppDriver.main();
        Activity shop = AppDriver.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), RepairShopActivity.class));
        AppDriver.pump(500);
        assertTrue(AppDriver.visibleTexts(shop).contains("示例修车行"));
        // tv_check sits in the first row of the repair menu and opens the group-buy screen.
        rowClick(shop, R.id.rv_menu_repair, 0, R.id.tv_check);
        Activity groupBuy = AppDriver.next(shop, 3000);
        assertTrue(groupBuy instanceof RepairShopGroupBuyActivity);
        assertTrue(AppDriver.visibleTexts(groupBuy).contains("奔驰C级车基础A保养限时团购"));
    }

    /** Mine ▸ 团购: the tabs by state; pay, ticket, cancel, refund with a reason, review, refund detail. */
    @Test
    public void myGroupBuys() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // Mine's group-buy entry opens the manager with its state tabs.
        AppDriver.click(main, R.id.rl_my_group_buy);
        Activity manager = AppDriver.next(main, 3000);
        assertTrue(manager instanceof GroupBuyManagerActivity);
        AppDriver.pump(1500);
        // the seeded orders are the oldest: the last row of their tab
        RecyclerView toPay = tabList(manager, 1);
        // Index -1 reads the last laid-out row, where the seeded unpaid order sits.
        assertTrue(rowTexts(toPay, -1).toString(), rowTexts(toPay, -1).contains("待付款"));
        rowClick(toPay, -1, R.id.btnOrderAction);// 付款
        Activity cashier = AppDriver.next(manager, 3000);
        assertTrue(cashier instanceof CashierDeskActivity);
        // The cashier shows the seeded unpaid order's amount of 39.
        assertTrue(AppDriver.visibleTexts(cashier).contains("¥ 39"));
        cashier.finish();
        AppDriver.pump(300);
        rowClick(toPay, -1, R.id.llItem);
        Activity detail = AppDriver.next(manager, 3000);
        assertTrue(detail instanceof GroupBuyOrderDetailActivity);
        AppDriver.pump(1500);
        AppDriver.click(detail, R.id.header_right);// 取消
        // Resetting before the confirm tap means showedToast only sees toasts raised by the
        // cancel.
        ShadowToast.reset();
        tapInDialog("确认");
        assertTrue(ShadowToast.showedToast("取消成功"));
        // 3001 is the seeded unpaid order just cancelled.
        assertEquals("BUYER_CANCEL", row("groupbuy_orders", 3001).get("status").getAsString());
        detail.finish();
        AppDriver.pump(300);

        RecyclerView toUse = tabList(manager, 2);
        rowClick(toUse, -1, R.id.btnOrderAction);// 查看券码
        Activity ticket = AppDriver.next(manager, 3000);
        AppDriver.pump(1000);
        // The seeded unused order's ticket shows its fixed code as the password.
        assertTrue(AppDriver.visibleTexts(ticket).contains("密码：000200017301"));
        ticket.finish();
        AppDriver.pump(300);
        rowClick(toUse, -1, R.id.llItem);
        detail = AppDriver.next(manager, 3000);
        AppDriver.pump(1500);
        AppDriver.click(detail, R.id.header_right);// 退款
        Activity refund = AppDriver.next(detail, 3000);
        assertTrue(refund instanceof GroupBuyStartRefundActivity);
        // Committing with no reason picked is refused with a toast.
        assertEquals("请选择原因", tapForToast(refund, R.id.btn_commit));
        // Radio buttons are matched by text anywhere under the decor view; every match is clicked.
        for (View v : all(refund.getWindow().getDecorView())) {
            if (v instanceof android.widget.RadioButton && "计划有变，没时间消费".equals(((android.widget.RadioButton) v).getText().toString())) {
                v.performClick();
            }
        }
        AppDriver.click(refund, R.id.btn_commit);
        Activity refundDetail = AppDriver.next(refund, 3000);
        assertTrue(refundDetail instanceof GroupBuyRefundDetailActivity);
        AppDriver.pump(1000);
        assertTrue(AppDriver.visibleTexts(refundDetail).toString(), AppDriver.visibleTexts(refundDetail).contains("退款中"));
        JsonObject order = row("groupbuy_orders", 3002);
        // The refund request moves order 3002 to REFUNDMENT and stores the picked reason.
        assertEquals("REFUNDMENT", order.get("status").getAsString());
        assertEquals("计划有变，没时间消费", order.get("refund_reason").getAsString());
        refundDetail.finish();
        AppDriver.pump(300);
        detail.finish();
        AppDriver.pump(300);

        RecyclerView refunds = tabList(manager, 4);
        rowClick(refunds, rowWith(refunds, "已退款"), R.id.btnOrderAction);// 查看详情 of the refunded order
        Activity refunded = AppDriver.next(manager, 3000);
        AppDriver.pump(1000);
        // The refunded seeded order's detail reports success.
        assertTrue(AppDriver.visibleTexts(refunded).toString(), AppDriver.visibleTexts(refunded).contains("退款成功"));
        refunded.finish();
        AppDriver.pump(300);

        // Tab 3 lists orders waiting for a review; its last row is the seeded one.
        RecyclerView toReview = tabList(manager, 3);
        rowClick(toReview, -1, R.id.btnOrderAction);// 评价
        Activity review = AppDriver.next(manager, 3000);
        assertTrue(review instanceof StoreAssessmentActivity);
        assertEquals("请输入评价内容", tapForToast(review, R.id.btn_submit_comment));
        AppDriver.type(review, R.id.editText, "洗得很干净");
        AppDriver.click(review, R.id.btn_submit_comment);
        AppDriver.pump(1000);
        assertEquals(0, row("groupbuy_orders", 3003).get("is_comment").getAsInt());
        // The submitted review is the newest shop_reviews row and belongs to seller 3, the same
        // shop as the booking test.
        JsonObject comment = last("shop_reviews");
        assertEquals("洗得很干净", comment.get("comment").getAsString());
        assertEquals(3, comment.get("seller_id").getAsInt());
        // After submitting, the stack is back at the main activity.
        assertEquals(main, AppDriver.top());
    }

    /** Booking a shop logged out opens the login. */
    @Test
    public void bookingNeedsTheLogin() throws Exception {
        // No login here, so booking must route to the login screen.
        MainActivity main = AppDriver.main();
        Activity detail = shopDetail(main);
        AppDriver.click(detail, R.id.btn_commit);
        assertTrue(AppDriver.next(detail, 3000) instanceof com.zenralin.app.ui.main.LoginActivity);
    }

    /** Mine ▸ the pending maintenance card: a voucher, the rest in coins, the success screen, the review in the shop's reviews. */
    @Test
    public void payAMaintenanceOrder() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        double gold = user(1).get("gold").getAsDouble();
        AppDriver.pump(1000);
        // iv_car_1 leads to one order's detail when the user has a single pending maintenance
        // order; severalMaintenanceOrders shows it opening a list for a user with several.
        AppDriver.click(main, R.id.iv_car_1);
        Activity order = AppDriver.next(main, 3000);
        assertTrue(order instanceof OrderDetailActivity);
        AppDriver.pump(1500);
        List<String> texts = AppDriver.visibleTexts(order);
        // The order costs 360 and one voucher applies.
        assertTrue(texts.toString(), texts.contains("常规保养") && texts.contains("¥ 360") && texts.contains("可用1张优惠券"));

        texts = tapTheVoucher(order);
        // The voucher takes 20 off: 360 − 20 = 340 left to pay.
        assertTrue(texts.toString(), texts.contains("已抵扣¥ 20") && texts.contains("实付：¥ 340"));
        // the voucher alone leaves ¥340 to the cashier: 找人代付 shares a link that pays it
        AppDriver.click(order, R.id.btn_submit);
        Activity cashier = AppDriver.next(order, 3000);
        // Alipay: without its app the SDK answers unpaid and the cashier says so
        AppDriver.click(cashier, R.id.sc_pay_method_2_gou);
        AppDriver.click(cashier, R.id.tv_pay_commit);
        // The payment answer arrives asynchronously, so the test waits up to 30 seconds for the
        // failure toast.
        AppDriver.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 30000);
        String link = HomeMerchantJobsTest.friendPayLink(cashier);
        // The shared link pays order MT5001 for the 340 left after the voucher.
        assertTrue(link, link.contains("out_trade_no%22%3A%22MT5001%22%2C%22total_amount%22%3A%22340%22"));
        cashier.finish();
        AppDriver.pump(300);

        // switch_bar turns coin use on; the coins cover all 340, leaving 0.00.
        AppDriver.click(order, R.id.switch_bar);
        assertTrue(AppDriver.visibleTexts(order).contains("实付：¥ 0.00"));
        // with the coins on, the coins' share follows the voucher taken off and on again
        texts = tapTheVoucher(order);
        // Tapping the voucher again removes it, so the coins cover the full 360; tapping once more
        // puts it back and the coins cover 340.
        assertTrue(texts.toString(), texts.contains("实付：¥ 0") && texts.stream().anyMatch(t -> t.endsWith("已抵扣 ¥360")));
        texts = tapTheVoucher(order);
        assertTrue(texts.toString(), texts.contains("实付：¥ 0") && texts.stream().anyMatch(t -> t.endsWith("已抵扣 ¥340")));
        AppDriver.click(order, R.id.btn_submit);
        AppDriver.pump(1000);
        // Coins and the voucher cover everything, so the pay password is asked instead of the
        // cashier.
        payPassword("123456");
        Activity success = AppDriver.next(order, 3000);
        assertTrue(success instanceof PaymentSuccessActivity);
        AppDriver.pump(1000);
        JsonObject paid = row("maintenance_orders", 5001);
        assertEquals("PAID", paid.get("status").getAsString());
        // 340 is paid in coins, the balance drops by 340 and voucher 1 is marked used.
        assertEquals(340, paid.get("gold_fee").getAsDouble(), 0.001);
        assertEquals(gold - 340, user(1).get("gold").getAsDouble(), 0.001);
        assertTrue(row("shop_vouchers", 1).get("used").getAsBoolean());

        // The success screen leads straight to the review form.
        AppDriver.click(success, R.id.btn_goto_assess);
        Activity review = AppDriver.next(success, 3000);
        assertTrue(review instanceof StoreAssessmentActivity);
        assertEquals("请输入评价内容", tapForToast(review, R.id.btn_submit_comment));
        AppDriver.type(review, R.id.editText, "保养细致，价格透明");
        AppDriver.click(review, R.id.btn_submit_comment);
        Activity assessed = AppDriver.next(review, 3000);
        assertTrue(assessed instanceof AssessSuccessActivity);
        AppDriver.pump(500);
        AppDriver.click(assessed, R.id.tvCheckedMyAssessment);
        Activity reviews = AppDriver.next(assessed, 3000);
        assertTrue(reviews instanceof StoreEvaluateListActivity);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(reviews).contains("保养细致，价格透明"));
        // Submitting the review moves the order to COMMENTED.
        assertEquals("COMMENTED", row("maintenance_orders", 5001).get("status").getAsString());
    }

    /** Several pending maintenance orders: Mine's card lists them; a row opens its order. */
    @Test
    public void severalMaintenanceOrders() throws Exception {
        MainActivity main = AppDriver.main();
        // User 2 has several pending maintenance orders, so the same card opens a list instead of
        // one order.
        AppDriver.logIn(main, "13800000002", "qwe456");
        AppDriver.pump(1000);
        AppDriver.click(main, R.id.iv_car_1);
        Activity info = AppDriver.next(main, 3000);
        assertTrue(info instanceof MaintenanceInfoActivity);
        AppDriver.pump(1000);
        List<String> texts = AppDriver.visibleTexts(info);
        assertTrue(texts.toString(), texts.contains("更换轮胎") && texts.contains("刹车片更换"));
        // The list id is spelled as in the layout.
        RecyclerView list = info.findViewById(R.id.recyeler_view);
        // View id 0 taps the row itself.
        rowClick(list, rowWith(list, "刹车片更换"), 0);
        Activity order = AppDriver.next(info, 3000);
        assertTrue(order instanceof OrderDetailActivity);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(order).contains("¥ 420"));
    }

    /** The voucher screen nothing starts, from its own first screen: its three tabs. */
    @Test
    public void voucherTabs() throws Exception {
        AppDriver.main();
        // The voucher screen is launched directly by intent.
        Activity use = AppDriver.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PreferentialUseActivity.class));
        assertTrue(AppDriver.visibleTexts(use).contains("我的优惠券"));
        AppDriver.click(use, R.id.id_rl_preferential_use_overdue);
        // Each tab has its own view; after a tab tap only the tapped tab's view is shown.
        assertTrue(use.findViewById(R.id.id_view_preferential_use_overdue).isShown());
        assertTrue(!use.findViewById(R.id.id_view_preferential_use_nouse).isShown());
        AppDriver.click(use, R.id.id_rl_preferential_use_use);
        assertTrue(use.findViewById(R.id.id_view_preferential_use_use).isShown());
    }

    /** Mine ▸ maintenance tip: the records of the user's first car, then of the other one. */
    @Test
    public void maintenanceRecords() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        AppDriver.pump(1000);
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).toString().contains("项已过期"));// 栖川T2: last maintained in 2025
        AppDriver.click(main, R.id.rl_maintenance_records);
        Activity records = AppDriver.next(main, 3000);
        assertTrue(records instanceof MaintenanceRecordsActivity);
        AppDriver.pump(1500);
        List<String> texts = AppDriver.visibleTexts(records);
        assertTrue(texts.toString(), texts.contains("澜星S5 2018款 1.6T 自动尊享型") && texts.contains("常规保养")
                && texts.contains("保养门店：快修养护中心"));
        AppDriver.click(records, R.id.header_right_txt);// 更换
        // The header tap opens a car chooser as the latest dialog.
        android.app.Dialog cars = ShadowDialog.getLatestDialog();
        RecyclerView list = cars.findViewById(R.id.rv_item);
        // The chooser row is matched by the exact text it shows.
        rowClick(list, rowWith(list, "栖川栖川T2 2018款 1.2L 经济型"), R.id.rl_item);
        AppDriver.pump(1000);
        texts = AppDriver.visibleTexts(records);
        // Switching cars replaces the records, so the first car's shop is gone.
        assertTrue(texts.toString(), texts.contains("栖川T2 2018款 1.2L 经济型") && texts.contains("保养门店：安途汽修")
                && !texts.contains("保养门店：快修养护中心"));
    }

    /** Mine ▸ 我的预约: all bookings, those to be used; a row opens its detail. */
    @Test
    public void myReservations() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        AppDriver.click(main, R.id.rl_myreserve);
        Activity reserve = AppDriver.next(main, 3000);
        assertTrue(reserve instanceof MyReserveActivity);
        AppDriver.pump(1500);
        // Page 0 of the pager lists all bookings.
        RecyclerView all = reservePage(reserve, 0);
        // The merchant-cancelled booking belongs to the same shop; its detail shows the merchant's
        // reason.
        assertTrue(rowTexts(all, rowWith(all, "商家已取消")).contains("快修养护中心"));
        rowClick(all, rowWith(all, "商家已取消"), R.id.ly_appoint);
        Activity detail = AppDriver.next(reserve, 3000);
        assertTrue(detail instanceof StoreBookDetailActivity);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.visibleTexts(detail).contains("当天技师已约满，请改约其他时间"));
        detail.finish();
        AppDriver.pump(300);

        android.support.design.widget.TabLayout tabs = reserve.findViewById(R.id.tablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        AppDriver.pump(1500);
        RecyclerView toUse = reservePage(reserve, 1);
        // Laying out first makes getChildCount reflect the page's rows for the loop below.
        layoutRow(toUse, 0);
        // Every laid-out row of this page must show the to-be-used state.
        for (int i = 0; i < toUse.getChildCount(); i++) {
            assertTrue(rowTexts(toUse, i).contains("待消费"));
        }
        rowClick(toUse, rowWith(toUse, "安途汽修"), R.id.ly_appoint);
        detail = AppDriver.next(reserve, 3000);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.visibleTexts(detail).contains("预约成功"));
    }

    /**
     * A local merchant from its own first screen: date and time at least 30 minutes ahead,
     * party size, name and phone checked, the reservation and its deposit paid with coins; once the
     * merchant has served it, its review from the reservation's detail, shown among the merchant's reviews.
     */
    @Test
    public void reserveALocalMerchant() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // The extra selects local merchant 1.
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), LocalMerchantDetailActivity.class);
        open.putExtra("local_merchant_id", 1);
        Activity merchant = AppDriver.start(open);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(merchant).toString(), AppDriver.visibleTexts(merchant).contains("湖畔小馆"));
        AppDriver.click(merchant, R.id.rl_all_evaluate);
        Activity reviews = AppDriver.next(merchant, 3000);
        assertTrue(reviews instanceof AllEvaluateActivity);
        AppDriver.pump(1500);
        // The newest review in the server table must appear on the review list.
        String newest = last("merchant_reviews").get("service_body").getAsString();
        assertTrue(AppDriver.visibleTexts(reviews).toString(), AppDriver.visibleTexts(reviews).contains(newest));
        reviews.finish();
        AppDriver.pump(300);

        AppDriver.click(merchant, R.id.btn_commit);
        Activity dates = AppDriver.next(merchant, 3000);
        assertTrue(dates instanceof DatePickerActivity);
        AppDriver.pump(500);
        Calendar today = Calendar.getInstance();
        // Today is picked with no time yet, so the completion button is refused.
        pickDay(dates, today);
        assertEquals("请选择到店时间", tapForToast(dates, R.id.btn_time_selected_completed));
        // The current hour and minute are less than 30 minutes ahead, so the time is refused.
        assertEquals("预约需提前30分钟", pickClock(dates, today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE)));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDay(dates, tomorrow);
        // Tomorrow 19:30 is accepted; null means no toast was shown.
        assertNull(pickClock(dates, 19, 30));
        AppDriver.click(dates, R.id.btn_time_selected_completed);
        Activity reserve = AppDriver.next(dates, 3000);
        assertTrue(reserve instanceof MerchantReserveActivity);
        AppDriver.pump(1500);

        // Committing before a party size is chosen is refused.
        assertEquals("请选择人数", tapForToast(reserve, R.id.btn_commit));
        AppDriver.click(reserve, R.id.ry_number);
        android.app.Dialog sizes = ShadowDialog.getLatestDialog();
        RecyclerView sizeList = sizes.findViewById(R.id.only_content_recycleview);
        // The size chooser is the latest dialog; view id 0 taps the row itself.
        rowClick(sizeList, rowWith(sizeList, "3-4人"), 0);
        AppDriver.type(reserve, R.id.et_name, "林");
        // A one-character name is refused.
        assertEquals("请输入真实的姓名", tapForToast(reserve, R.id.btn_commit));
        AppDriver.type(reserve, R.id.et_name, "林一");
        AppDriver.type(reserve, R.id.et_cellphone, "1380000");
        // A seven-digit phone number is refused.
        assertEquals("请输入正确的手机号", tapForToast(reserve, R.id.btn_commit));
        AppDriver.type(reserve, R.id.et_cellphone, "13800000001");
        AppDriver.click(reserve, R.id.btn_commit);
        AppDriver.pump(1000);
        // The reservation row exists before payment, in WAIT_PAY.
        JsonObject booked = last("merchant_reservations");
        assertEquals(1, booked.get("user_id").getAsInt());
        assertEquals("3-4人", booked.get("num").getAsString());
        assertEquals("WAIT_PAY", booked.get("status").getAsString());
        tomorrow.set(Calendar.HOUR_OF_DAY, 19);
        tomorrow.set(Calendar.MINUTE, 30);
        // arrived_at is in seconds; as with the booking, both sides are reduced to whole minutes
        // for 19:30 tomorrow.
        assertEquals(tomorrow.getTimeInMillis() / 60000, booked.get("arrived_at").getAsLong() / 60);

        // the deposit: pay way 车币, the pay password
        android.app.Dialog pay = ((android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) reserve)
                .getSupportFragmentManager().findFragmentByTag("payDetailFragment")).getDialog();
        // The pay dialog comes from the fragment found by its tag and must already be showing.
        assertTrue(pay.isShowing());
        // The pay-way row opens the choices, ll_pay_chebi picks coins, then the pay button leads
        // to the password dialog.
        pay.findViewById(R.id.relative_pay_way).performClick();
        pay.findViewById(R.id.ll_pay_chebi).performClick();
        pay.findViewById(R.id.btn_immediately_pay).performClick();
        AppDriver.pump(500);
        // The balance is read after the pay tap but before the password, so the drop is exactly
        // the deposit.
        double gold = user(1).get("gold").getAsDouble();
        payPassword("123456");
        // paid with coins: the reservation waits for the merchant, the coins are lowered by the deposit
        Activity done = AppDriver.next(reserve, 3000);
        assertTrue(done instanceof ReserveSuccActivity);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(done).toString(), AppDriver.visibleTexts(done).contains("待商家确认"));
        // The reservation id from the created row is used for later lookups.
        int id = booked.get("id").getAsInt();
        assertEquals("WAIT_HANDLE", row("merchant_reservations", id).get("status").getAsString());
        assertEquals(gold - booked.get("deposit").getAsDouble(), user(1).get("gold").getAsDouble(), 0.001);

        // the merchant serves it (the merchant's side, outside the app); the detail reloads when shown again
        row("merchant_reservations", id).addProperty("status", "CONSUMED");
        // Opening the seller screen and finishing it brings the detail back to the foreground,
        // where it reloads and shows the new state.
        AppDriver.click(done, R.id.ll_seller_info);
        AppDriver.next(done, 3000).finish();
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(done).toString(), AppDriver.visibleTexts(done).contains("已消费"));
        AppDriver.click(done, R.id.header_right);// 评价
        Activity comment = AppDriver.next(done, 3000);
        assertTrue(comment instanceof ReserveCommentActivity);
        AppDriver.type(comment, R.id.editText, "包间安静，菜上得快");
        AppDriver.click(comment, R.id.btn_submit_comment);
        AppDriver.pump(1000);
        // A success toast confirms the review was sent.
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject review = last("merchant_reviews");
        assertEquals("包间安静，菜上得快", review.get("service_body").getAsString());
        // The review is linked to this reservation, and the reservation is marked commented.
        assertEquals(id, review.get("order_id").getAsInt());
        assertTrue(row("merchant_reservations", id).get("commented").getAsBoolean());
        comment.finish();
        AppDriver.pump(1500);

        // the review among the merchant's reviews
        AppDriver.click(done, R.id.ll_seller_info);
        merchant = AppDriver.next(done, 3000);
        AppDriver.pump(1500);
        AppDriver.click(merchant, R.id.rl_all_evaluate);
        reviews = AppDriver.next(merchant, 3000);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(reviews).toString(), AppDriver.visibleTexts(reviews).contains("包间安静，菜上得快"));
    }

    // ---- helpers: taps a user makes on lists, popups and the time picker ----

    /** Taps the day of the date picker's calendars. */
    static void pickDay(Activity dates, Calendar day) {
        // The two calendars are tried in order; one that is not shown is skipped.
        for (int id : new int[] {R.id.calendarViewFirst, R.id.calendarViewSecond}) {
            View calendar = dates.findViewById(id);
            if (!calendar.isShown()) {
                continue;
            }
            // The calendar is laid out 1080 wide and at most 1500 tall so its day cells exist and
            // are placed before they are searched.
            calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST));
            calendar.layout(0, 0, 1080, calendar.getMeasuredHeight());
            // the first calendar shows this month, the second the next one
            Calendar month = Calendar.getInstance();
            month.add(Calendar.MONTH, id == R.id.calendarViewFirst ? 0 : 1);
            // Only the month is compared. For example, when today is the 31st and tomorrow is the
            // 1st, the first calendar is skipped and the second one holds the day.
            if (month.get(Calendar.MONTH) != day.get(Calendar.MONTH)) {
                continue;
            }
            for (View v : all(calendar)) {
                // The first shown, enabled checked-text cell whose text is the day number is
                // tapped; disabled cells with the same number are passed over.
                if (v instanceof android.widget.CheckedTextView && v.isShown() && v.isEnabled()
                        && String.valueOf(day.get(Calendar.DAY_OF_MONTH)).equals(((android.widget.TextView) v).getText().toString())) {
                    v.performClick();
                    AppDriver.pump(300);
                    return;
                }
            }
        }
        // Reached when no shown calendar had an enabled cell for the day.
        throw new AssertionError("no day " + day.getTime());
    }

    /** Opens the time dialog (ll_time_selected), turns it to hour:minute and taps its button; returns the toast it shows at once. */
    /** 优惠券 ▸ the voucher's row ▸ 确定 on the maintenance order: the order's texts after. */
    static List<String> tapTheVoucher(Activity order) {
        // Opens the voucher chooser from the order; each call toggles the voucher, as
        // payAMaintenanceOrder shows.
        AppDriver.click(order, R.id.rl_voucher);
        Activity vouchers = AppDriver.next(order, 3000);
        assertTrue(vouchers instanceof PreferentialChooseActivity);
        AppDriver.pump(1000);
        RecyclerView list = vouchers.findViewById(R.id.id_rv_preferential_choose);
        // The last row showing the unused-voucher text is chosen, and its rl_item is tapped.
        rowClick(list, rowWith(list, "代金券待使用"), R.id.rl_item);
        AppDriver.click(vouchers, R.id.header_right);// 确定
        AppDriver.pump(500);
        // Confirming must return to the order screen, whose texts are then read.
        assertEquals(order, AppDriver.top());
        return AppDriver.visibleTexts(order);
    }

    /**
     * The toast is read right after the button tap and before pumping, so only toasts raised by
     * that tap count; null means none.
     */
    static String pickClock(Activity dates, int hour, int minute) {
        AppDriver.click(dates, R.id.ll_time_selected);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.TimePicker picker = dialog.findViewById(R.id.time_picker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_completed_selected).performClick();
        String text = ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast();
        AppDriver.pump(300);
        return text;
    }

    /** The list of page `index` of 我的预约. */
    static RecyclerView reservePage(Activity reserve, int index) {
        // The tag follows the support FragmentPagerAdapter naming, "android:switcher:<pager
        // id>:<position>", so only pages the pager has already created are found.
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentActivity) reserve).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        return page.getView().findViewById(R.id.recyclerview);
    }

    /**
     * Scans the named server table for the id and returns null when no row has it. Gson's
     * getAsJsonObject returns the row itself, so changing the result changes the server's row, as
     * reserveALocalMerchant relies on.
     */
    static JsonObject row(String table, int id) {
        for (com.google.gson.JsonElement r : AppDriver.server().table(table)) {
            if (r.getAsJsonObject().get("id").getAsInt() == id) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps tab `tab` of the group-buy tab strip; returns the list of its page. */
    static RecyclerView tabList(Activity manager, int tab) {
        // The tab tap selects the page; after pumping, the adapter hands back that page's
        // fragment, whose list is returned.
        com.ogaclejapan.smarttablayout.SmartTabLayout tabs = manager.findViewById(R.id.group_list_viewpagerTab);
        tabs.getTabAt(tab).performClick();
        AppDriver.pump(500);
        android.support.v4.view.ViewPager pager = manager.findViewById(R.id.group_list_viewpager);
        android.support.v4.app.Fragment page = ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab);
        return page.getView().findViewById(R.id.group_buy_list_all);
    }

    static List<String> visibleTexts(android.app.Dialog dialog) {
        // Collects every shown text view under the dialog's decor view, buttons included since
        // they are text views; the order is the depth-first order of all.
        List<String> texts = new ArrayList<>();
        for (View v : all(dialog.getWindow().getDecorView())) {
            if (v instanceof android.widget.TextView && v.isShown()) {
                texts.add(((android.widget.TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** Taps the button in the shown dialog whose text is the given one. */
    static void tapInDialog(String text) {
        // Only text views with click listeners qualify, so a title or message with the same text
        // is skipped.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        for (View v : all(dialog.getWindow().getDecorView())) {
            if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()) && v.hasOnClickListeners()) {
                v.performClick();
                AppDriver.pump(1000);
                return;
            }
        }
        throw new AssertionError("dialog has no " + text);
    }

    /** The texts of row `index` (-1: the last) of the list. */
    static List<String> rowTexts(RecyclerView list, int index) {
        // Each view's own visibility is checked, not its ancestors', so a visible text inside a
        // hidden parent is still listed.
        List<String> texts = new ArrayList<>();
        for (View v : all(layoutRow(list, index))) {
            if (v instanceof android.widget.TextView && v.getVisibility() == View.VISIBLE) {
                texts.add(((android.widget.TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** The index of the last row of the list that shows the text. */
    static int rowWith(RecyclerView list, String text) {
        // Laying out row 0 asserts the list has at least one row; the scan runs from the last row
        // backwards, so the last match wins.
        layoutRow(list, 0);
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (rowTexts(list, i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static View layoutRow(RecyclerView list, int index) {
        // The list is laid out 1080 wide and up to 20000 tall, so indexes refer to rows laid out
        // within that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // A negative index counts from the end: with 4 children, -1 gives child 3.
        View row = list.getChildAt(index < 0 ? list.getChildCount() + index : index);
        assertNotNull("no row " + index, row);
        return row;
    }

    static void rowClick(RecyclerView list, int index, int viewId) {
        // View id 0 taps the row itself; otherwise the child with that id inside the row is
        // tapped.
        View row = layoutRow(list, index);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        AppDriver.pump(300);
    }

    static JsonObject user(int id) {
        // Same linear scan as row, on the users table; returns null when no user has the id.
        for (com.google.gson.JsonElement u : AppDriver.server().table("users")) {
            if (u.getAsJsonObject().get("id").getAsInt() == id) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** Waits until the repair shop list shows both shops. */
    static void waitForShops(Activity shops) {
        RecyclerView list = shops.findViewById(R.id.recycler_view);
        // Pumps in 200 ms steps, at most 40 of them (8000 ms), until the adapter holds two shops;
        // a timeout does not fail here.
        for (int t = 0; t < 8000 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); t += 200) {
            AppDriver.pump(200);
        }
        AppDriver.pump(300);
    }

    /** Home ▸ 维修保养 ▸ the nearest shop (快修养护中心): its detail screen. */
    static Activity shopDetail(MainActivity main) {
        // The same path as the start of bookARepairShop, without the district filter; row 0 of the
        // list is opened.
        allowLocation();
        main.SetCurrentTab(0);
        AppDriver.pump(500);
        AppDriver.click(main, R.id.id_ly_home_page_maintain);
        Activity shops = AppDriver.next(main, 3000);
        AppDriver.pump(1000);
        allowLocation();
        waitForShops(shops);
        rowClick(shops, R.id.recycler_view, 0, R.id.ll_repair);
        Activity detail = AppDriver.next(shops, 3000);
        AppDriver.pump(1500);
        return detail;
    }

    /** Types the pay password into the shown PayDialog and confirms it. */
    static void payPassword(String password) {
        // The latest dialog must be a showing PayDialog; the password is set into its text field
        // and confirmed.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no pay dialog: " + dialog, dialog instanceof com.zenralin.app.ui.common.dialog.PayDialog && dialog.isShowing());
        ((android.widget.TextView) dialog.findViewById(R.id.dialog_contents)).setText(password);
        dialog.findViewById(R.id.dialog_ok).performClick();
        AppDriver.pump(500);
    }

    /** The user has allowed location in the system settings, and the device knows where it is. */
    static void allowLocation() {
        // Grants the three location permissions, turns on location and both providers, then gives
        // each provider the same fixed position.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.shadows.ShadowLocationManager slm = org.robolectric.Shadows.shadowOf(lm);
        slm.setLocationEnabled(true);
        slm.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        slm.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        for (String provider : new String[] {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            android.location.Location here = new android.location.Location(provider);
            here.setLatitude(30.27);
            here.setLongitude(120.155);
            here.setAccuracy(10);
            here.setTime(System.currentTimeMillis());
            slm.setLastKnownLocation(provider, here);
            // Each provider gets the position both as its last known location and as a live
            // update.
            slm.simulateLocation(here);
        }
    }

    static JsonObject last(String table) {
        // Returns the newest row, the one at the end of the table; an empty table makes the lookup
        // throw.
        com.google.gson.JsonArray rows = AppDriver.server().table(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** Taps the row of the shown popup list whose text is the given one. */
    static void pickInPopup(String text) {
        // The popup is the latest one Robolectric recorded for the application.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        for (View v : all(popup.getContentView())) {
            if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
                View row = v;
                // Climbs from the matching text to the nearest ancestor with a click listener,
                // stopping at the top view if none has one.
                while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                    row = (View) row.getParent();
                }
                row.performClick();
                AppDriver.pump(300);
                return;
            }
        }
        throw new AssertionError("popup has no " + text);
    }

    /** Taps the child view with the id inside row `index` of the RecyclerView (the row itself when id is 0). */
    static void rowClick(Activity activity, int listId, int index) {
        // Taps the row itself by passing view id 0.
        rowClick(activity, listId, index, 0);
    }

    static void rowClick(Activity activity, int listId, int index, int viewId) {
        rowClick((RecyclerView) activity.findViewById(listId), index, viewId);
    }

    /** Taps the view and returns the toast it shows at once (null when none). */
    static String tapForToast(Activity activity, int id) {
        // Resetting first means only a toast raised by this tap is returned; null means none.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        String text = ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast();
        AppDriver.pump(300);
        return text;
    }

    /** Opens the time picker (ry_time), turns its wheels to the time and taps 确定; returns the toast it shows at once. */
    static String pickTime(Activity activity, Calendar at) {
        // The time picker is expected as the latest dialog, an AlertDialog with number wheels.
        AppDriver.click(activity, R.id.ry_time);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : all(dialog.getWindow().getDecorView())) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        // Wheels get year, month, day, hour and minute in that order, month plus 1 because
        // Calendar months start at 0. For example, tomorrow 10:30 in March gives {year, 3, day,
        // 10, 30}. Wheels follow the depth-first order of all; extra values or wheels are left
        // alone.
        int[] values = {at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH),
                at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)};
        for (int i = 0; i < wheels.size() && i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs posted work so a toast raised by the confirm is visible
        // before it is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        String text = ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast();
        AppDriver.pump(300);
        return text;
    }

    static List<View> all(View root) {
        // Pre-order depth-first walk: each view comes before its children, and children keep their
        // index order.
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }
}
