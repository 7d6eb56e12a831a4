/*
 * Tests the mall order screens against user 1's seeded orders, from Mine's order strip. It covers
 * the 待发货 tab, an order detail with its countdown and Alipay attempt, and the row buttons for
 * cancel, delete, logistics and receive. Each action is checked on the backend row through
 * order(id). The steps after the detail visit all act on one OrderActivity, so they run in the
 * order written.
 */
package com.zenralin.app;

import static com.zenralin.app.AppDriver.click;
import static com.zenralin.app.AppDriver.next;
import static com.zenralin.app.AppDriver.pump;
import static com.zenralin.app.MallDriver.back;
import static com.zenralin.app.MallDriver.rows;
import static com.zenralin.app.MallDriver.shows;
import static com.zenralin.app.MallDriver.tap;
import static com.zenralin.app.MallDriver.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.order.LogisticsActivity;
import com.zenralin.app.ui.mine.order.OrderActivity;
import com.zenralin.app.ui.mine.order.Refund.OrderDetailActivity;
import com.zenralin.app.ui.shop.activity.ScSelectApplyMethod;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mall orders from Mine's order strip (user 1's seeded orders). */
@RunWith(RobolectricTestRunner.class)
public class MallOrdersTest {

    static JsonObject order(int id) {
        // An unknown id leaves an empty list and get(0) throws.
        return rows("orders", "id", id).get(0);
    }

    @Test
    public void ordersByStateDetailCancelDeleteRemindReceiveLogistics() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // Tab 3 of the main activity holds Mine.
        main.SetCurrentTab(3);
        pump(500);

        // the 待发货 tab lists only the paid orders waiting to be shipped
        click(main, R.id.ll_wait_send);
        Activity orders = next(main, 3000);
        pump(3000);
        assertTrue(orders instanceof OrderActivity);
        // Only the page the pager shows is read, so orders loaded into neighbouring tab pages are
        // not counted.
        List<String> page = MallDriver.listTexts(AppDriver.shownPage((ViewPager) orders.findViewById(R.id.order_list_viewpager)));
        assertTrue(page.toString(), page.toString().contains("实付款：70.00"));
        assertFalse(page.toString(), page.toString().contains("实付款：89.00"));
        tapInRow(orders, "反光三角警示牌 折叠款", "提醒发货");
        pump(500);
        // Reminding sets alerted_at on order 2.
        assertTrue(order(2).has("alerted_at"));
        back(orders);

        click(main, R.id.all_order);
        orders = next(main, 3000);
        pump(1500);
        // the unpaid order's detail counts down to its closing
        tap(orders, "不锈钢保温杯 500ml");
        Activity detail = next(orders, 3000);
        pump(1500);
        assertTrue(detail instanceof OrderDetailActivity);
        // two hours to pay from its making, ten minutes before the backend started
        assertTrue(AppDriver.visibleTexts(detail).toString(),
                AppDriver.visibleTexts(detail).stream().anyMatch(t -> t.matches("剩 01 小时[45]\\d 分 自动关闭")));
        // 付款 there pays it by Alipay; without its app the SDK answers unpaid
        click(detail, R.id.order_detail_bottom_3);
        Activity cashier = next(detail, 3000);
        assertTrue(cashier instanceof ScSelectApplyMethod);
        click(cashier, R.id.sc_pay_method_2);
        click(cashier, R.id.sc_pay_method_queding);
        // The SDK answers asynchronously, so the test waits up to 30000 ms for the toast.
        AppDriver.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 30000);
        // The cashier is closed directly, not through its back arrow, which asks before leaving.
        cashier.finish();
        back(detail);

        tapInRow(orders, "不锈钢保温杯 500ml", "取消订单");
        assertTrue(MallDriver.dialogTexts().contains("您确定要取消订单？"));
        MallDriver.tapInDialog("确定");
        pump(1000);
        assertEquals("BUYER_CANCEL", order(6).get("status").getAsString());

        tapInRow(orders, "四季通用玻璃水 2瓶装", "删除订单");
        assertTrue(MallDriver.dialogTexts().contains("您确定要删除订单？"));
        MallDriver.tapInDialog("确定");
        pump(1000);
        // Deleting sets a deleted flag; the order row is kept.
        assertTrue(order(3).get("deleted").getAsBoolean());

        tapInRow(orders, "双口快充车载充电器", "查看物流");
        Activity logistics = next(orders, 3000);
        pump(1500);
        assertTrue(logistics instanceof LogisticsActivity);
        assertTrue(shows(logistics, "快件到达临溪转运中心"));
        back(logistics);

        tapInRow(orders, "双口快充车载充电器", "确认收货");
        assertTrue(MallDriver.dialogTexts().contains("您确认要收货？"));
        MallDriver.tapInDialog("确定");
        pump(1500);
        assertEquals("BUYER_RECEIVED", order(1).get("status").getAsString());
    }
}
