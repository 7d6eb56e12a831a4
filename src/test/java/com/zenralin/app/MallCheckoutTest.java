/*
 * Drives the mall checkout through the real screens under Robolectric, then checks what the app
 * wrote to the backend tables. The helpers pick an attribute in the cart dialog, read the payable
 * amount on the checkout screen, read a user's gold, and filter a user's orders by goods; all
 * three tests share them. Each test starts from AppDriver.main(), logs in and opens a goods page
 * through MallGoodsTest.openGoods. It then moves screen by screen with next and pump, so each step
 * needs the screen before it to be open and its loading pumped.
 */
package com.zenralin.app;

import static com.zenralin.app.AppDriver.click;
import static com.zenralin.app.AppDriver.next;
import static com.zenralin.app.AppDriver.pump;
import static com.zenralin.app.MallDriver.back;
import static com.zenralin.app.MallDriver.rows;
import static com.zenralin.app.MallDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.address.AddressActivity;
import com.zenralin.app.ui.mine.order.OrderActivity;
import com.zenralin.app.ui.shop.activity.ScAccountingCenter;
import com.zenralin.app.ui.shop.activity.ScCouponSelectUse;
import com.zenralin.app.ui.shop.activity.ScSelectApplyMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Checkout from the cart (with a coupon) and from 立即购买, then paying the order. */
@RunWith(RobolectricTestRunner.class)
public class MallCheckoutTest {

    /** Picks the attribute value in the open cart dialog and confirms it. */
    static void pick(String value) {
        // The latest dialog is taken, so the add-to-cart or buy button must have opened the
        // attribute dialog just before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the first attribute grid is searched, so this suits goods whose choice is a single
        // value there; tapIn also finds values in adapter rows scrolled out of sight.
        MallDriver.tapIn(dialog.findViewById(R.id.sc_addinto_trolley_gridview_1), value);
        dialog.findViewById(R.id.sc_commodity_add_trolley_queding).performClick();
        // The pump lets the add-to-cart request, or the start of the checkout screen, run before
        // the caller goes on.
        pump(1000);
    }

    static String amount(Activity checkout) {
        // The amount is read as shown, so assertions compare two-decimal strings such as "189.00"
        // rather than numbers.
        return ((TextView) checkout.findViewById(R.id.jszx_yingyongjine_heji_jine)).getText().toString();
    }

    static double gold(int user) {
        // Takes the first users row with the id; an unknown id leaves an empty list and get(0)
        // throws.
        return rows("users", "id", user).get(0).get("gold").getAsDouble();
    }

    /** The user's orders holding the goods, newest last. */
    static List<JsonObject> orders(int user, int goods) {
        // The list keeps the table's order, and the tests take its last entry as the newest order.
        List<JsonObject> list = rows("orders", "user_id", user);
        // Only the first detail line is checked, so an order holding the goods in a later line is
        // dropped; an order with no details would throw on get(0).
        list.removeIf(o -> o.getAsJsonArray("details").get(0).getAsJsonObject().get("goods_id").getAsInt() != goods);
        return list;
    }

    @Test
    public void cartCheckoutWithACouponLeavesTheOrderWaitingForPayment() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // These baselines make the later checks relative: coins must end unchanged, and the order
        // count must rise by exactly one.
        double coins = gold(1);
        int ordersBefore = orders(1, 2).size();
        Activity detail = MallGoodsTest.openGoods(main, "吸尘器", "无线车载吸尘器 大吸力");
        click(detail, R.id.product_details_jiarugouwuche);
        pick("黑色");
        // Two backs close the goods page and then the search screen, leaving the main activity on
        // top again.
        back(detail);
        back(AppDriver.top());

        main.SetCurrentTab(2);
        pump(500);
        click(main, R.id.shangcheng_main_gouwuche);
        Activity cart = next(main, 3000);
        pump(1500);
        // The select toggle of this row is clicked on the cart list, so only this goods is ticked
        // for checkout.
        MallGoodsTest.rowView(cart, "无线车载吸尘器 大吸力", R.id.sc_gw_dingdan_item_select_ly).performClick();
        click(cart, R.id.sc_gw_all_jiesuan);
        Activity checkout = next(cart, 3000);
        pump(2000);
        assertTrue(checkout instanceof ScAccountingCenter);
        assertTrue(MallDriver.shows(checkout, "林一"));
        assertTrue(MallDriver.shows(checkout, "合计:10.00"));
        // 199 + freight 10 − coins (at most 20 for this goods, of the user's 500)
        assertEquals("189.00", amount(checkout));
        // Switching coins off adds their deduction back: 189 + 20 = 209, which shows the deduction
        // was 20.
        click(checkout, R.id.product_jszx_chebi_gou);
        assertEquals("209.00", amount(checkout));

        // the user's coupon MC20301: ¥10 off from ¥99 at 好物车品店 (coins then stay off)
        assertTrue(MallDriver.shows(checkout, "请选择优惠券"));
        click(checkout, R.id.product_jszx_youhuiquan_gehsu_raly);
        Activity coupons = next(checkout, 3000);
        pump(1000);
        assertTrue(coupons instanceof ScCouponSelectUse);
        // The coupon row is found by its threshold text, and the finish button returns to checkout
        // with it applied: 209 − 10 = 199.
        tap(coupons, "满99可用");
        click(coupons, R.id.product_mycoupon_over);
        assertTrue(MallDriver.shows(checkout, "已选择1张优惠券 合计10.00元"));
        assertEquals("199.00", amount(checkout));

        // Submitting creates the order on the backend before the payment-method screen opens, so
        // the table checks below can run once that screen is reached.
        click(checkout, R.id.product_jszx_tijiao);
        Activity method = next(checkout, 5000);
        pump(1000);
        assertTrue(method instanceof ScSelectApplyMethod);

        List<JsonObject> orders = orders(1, 2);
        assertEquals(ordersBefore + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("WAIT_PAYMENT", order.get("status").getAsString());
        assertEquals(199.0, order.get("total_fee").getAsDouble(), 0.001);
        assertEquals(1, order.getAsJsonArray("details").get(0).getAsJsonObject().get("num").getAsInt());
        // coupon_ids serialises to the JSON array "[1]", meaning exactly the user coupon row with
        // id 1.
        assertEquals("[1]", order.get("coupon_ids").toString());
        // A positive used_at shows the coupon was spent at submit time, before any payment.
        assertTrue(AppDriver.rowById("user_coupons", 1).get("used_at").getAsLong() > 0);
        // Gold is unchanged because coins were switched off before the coupon was chosen.
        assertEquals(coins, gold(1), 0.001);
        // The submitted goods has left the cart: user 1 has no trolley line with goods 2.
        assertEquals(0, rows("trolley", "user_id", 1).stream().filter(l -> l.get("goods_id").getAsInt() == 2).count());

        // WeChat is not installed; leaving asks first, and the order stays unpaid
        click(method, R.id.sc_pay_method_queding);
        // Confirming without choosing another method tries WeChat, so only this toast appears and
        // the screen stays.
        assertEquals("请您安装微信后再进行支付！", ShadowToast.getTextOfLatestToast());
        click(method, R.id.product_jszx_back_img);
        assertTrue(MallDriver.dialogTexts().contains("您确认要取消付款"));
        MallDriver.tapInDialog("取消付款");
        // Confirming the cancel dialog leads to the order list rather than back to checkout.
        Activity list = next(method, 3000);
        assertTrue(list instanceof OrderActivity);
        assertEquals("WAIT_PAYMENT", order.get("status").getAsString());
    }

    @Test
    public void buyNowCoveredByCoinsIsPaid() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        double coins = gold(1);
        Activity detail = MallGoodsTest.openGoods(main, "坚果", "每日坚果礼盒 30袋");
        click(detail, R.id.product_details_lijigoumai);
        pick("30袋");
        Activity checkout = next(detail, 3000);
        pump(2000);
        // The coins cover the whole price of this goods, so nothing is left to pay.
        assertEquals("0.00", amount(checkout));
        click(checkout, R.id.product_jszx_tijiao);
        // With nothing to pay, submitting opens a password dialog instead of the cashier.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.dialog_contents)).setText("12345");
        pay.findViewById(R.id.dialog_ok).performClick();
        // A five-digit entry is refused with a toast and the dialog stays open for a second try.
        assertEquals("至少输入6位密码", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.dialog_contents)).setText("123456");
        pay.findViewById(R.id.dialog_ok).performClick();
        Activity list = next(checkout, 5000);
        assertTrue(list instanceof OrderActivity);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> orders = orders(1, 6);
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("PAYMENT_SUCCESS", order.get("status").getAsString());
        assertEquals(0.0, order.get("total_fee").getAsDouble(), 0.001);
        // The 99 came out of gold while total_fee is 0, so coins alone paid the order.
        assertEquals(coins - 99, gold(1), 0.001);
    }

    @Test
    public void withoutAnAddressCheckoutAsksForOne() throws Exception {
        MainActivity main = AppDriver.main();
        // User 2 is used here because it has no coins and no address.
        AppDriver.logIn(main, "13800000002", "qwe456");
        Activity detail = MallGoodsTest.openGoods(main, "玻璃水", "四季通用玻璃水 2瓶装");
        click(detail, R.id.product_details_lijigoumai);
        pick("2瓶装");
        Activity checkout = next(detail, 3000);
        pump(2000);
        // no coins: 19 to pay, nothing off
        assertEquals("19.00", amount(checkout));
        click(checkout, R.id.product_jszx_tijiao);
        // Submitting without an address stops at a prompt, and confirming the prompt does not
        // leave checkout.
        assertTrue(MallDriver.dialogTexts().contains("请选择地址"));
        MallDriver.tapInDialog("确定");
        click(checkout, R.id.jszx_no_address_ly);
        assertTrue(next(checkout, 3000) instanceof AddressActivity);
    }
}
