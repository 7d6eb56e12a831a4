/*
 * Robolectric tests that drive the car-trade screens end to end through AppDriver, checking both
 * what the screens show and the rows the backend keeps in its JSON tables
 * (AppDriver.server().table). Each test taps and types on views by id. It moves from screen to
 * screen with AppDriver.next, which takes the activity the previous one started, so every step
 * relies on the tap before it having opened a screen. AppDriver.pump lets queued work and answers
 * run before the next check. The helpers at the end wait for a text, walk the brand, series and
 * model picker, count one user's rows and read a table's last row.
 */
package com.zenralin.app;

import static com.zenralin.app.CarJobsTest.openFromHotSeries;
import static com.zenralin.app.CarJobsTest.pick;
import static com.zenralin.app.CarJobsTest.tapText;
import static com.zenralin.app.CarJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenralin.app.ui.car.OrderSuccessActivity;
import com.zenralin.app.ui.home.calculation.SubsidyDetailActivity;
import com.zenralin.app.ui.home.tailor.PersonalTailorActivity;
import com.zenralin.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Car orders: inquiry and purchase intent, cost calculator and subsidy, tailoring. */
@RunWith(RobolectricTestRunner.class)
public class CarTradeJobsTest {

    @Test
    public void inquiryFromTheCarDetailIsKeptForTheUser() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        // Switches to tab 1 and pumps so the hot-series list has loaded before openFromHotSeries
        // searches it.
        main.SetCurrentTab(1);
        AppDriver.pump(1500);
        Activity detail = openFromHotSeries(main, "墨驰M5", "2018款 2.0T 运动版");
        AppDriver.click(detail, R.id.ll_car_detail_ask);
        Activity dealers = AppDriver.next(detail, 3000);
        AppDriver.pump(1500);
        // The dealer list is expected to hold exactly one merchant, so the joined names equal this
        // single-entry list.
        assertEquals("[翠峰汽车西岭店]", CarJobsTest.waitTexts(dealers, R.id.merchant_name, "[翠峰汽车西岭店]"));
        tapText(dealers, "翠峰汽车西岭店", R.id.item_merchant);
        Activity inquiry = AppDriver.next(dealers, 3000);
        AppDriver.pump(500);
        assertEquals("周二", waitText(inquiry, R.id.inquiry_user_name, "周二"));
        assertEquals("13800000002", waitText(inquiry, R.id.inquiry_phone, "13800000002"));
        // Emptying the name must disable submit straight away, before any tap.
        AppDriver.type(inquiry, R.id.inquiry_user_name, "");
        assertFalse(inquiry.findViewById(R.id.submit_inquiry).isEnabled());
        AppDriver.type(inquiry, R.id.inquiry_user_name, "周先生");
        // This number has the right length but begins with 2, so the submit below only raises the
        // phone toast and writes no row.
        AppDriver.type(inquiry, R.id.inquiry_phone, "23900000002");
        AppDriver.click(inquiry, R.id.submit_inquiry);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The count is taken after the refused submit, so the check of before + 1 counts only the
        // valid submit that follows.
        int before = rowsOf("enquiries", 2);
        AppDriver.type(inquiry, R.id.inquiry_phone, "13900000002");
        AppDriver.click(inquiry, R.id.submit_inquiry);
        Activity success = AppDriver.next(inquiry, 3000);
        assertEquals("CommonSuccessActivity", success.getClass().getSimpleName());
        assertEquals(before + 1, rowsOf("enquiries", 2));
        // last() reads the final element, so this relies on the new enquiry being appended to the
        // end of the table.
        JsonObject row = last("enquiries");
        assertEquals(1006, row.get("car_id").getAsInt());
        assertEquals(2, row.get("merchant_id").getAsInt());
        assertEquals("周先生", row.get("name").getAsString());
        assertEquals("13900000002", row.get("phone").getAsString());

        // Mine ▸ 询价记录 lists it.
        success.finish();
        AppDriver.pump(500);
        // Finishes every activity above main, so the tab switch and the rl_record click act on the
        // visible main screen.
        while (AppDriver.top() != main) {
            AppDriver.top().finish();
            AppDriver.pump(300);
        }
        main.SetCurrentTab(3);
        AppDriver.pump(1000);
        AppDriver.click(main, R.id.rl_record);
        Activity records = AppDriver.next(main, 3000);
        AppDriver.pump(1500);
        List<String> shown = AppDriver.visibleTexts(records);
        // The record row is expected to show the series and the model joined by one space.
        assertTrue(shown.toString(), shown.contains("墨驰M5 2018款 2.0T 运动版"));
    }

    /** Type 2 (nothing in the app starts it): a purchase-intent order, from its own first screen. */
    @Test
    public void purchaseIntentOrderIsKeptWaitingForTheDealer() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        // merchant_id goes in as a String while type and car_id are ints; the row check below
        // reads car_id back as 1005.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.zenralin.app.ui.car.InquiryOrderActivity.class)
                .putExtra("from", "MerchantActivity").putExtra("type", 2).putExtra("car_id", 1005)
                .putExtra("car_name", "翠峰X1 2018款 1.4T 四驱旗舰型").putExtra("merchant_id", "2").putExtra("merchant_name", "翠峰汽车西岭店");
        Activity order = AppDriver.start(intent);
        AppDriver.pump(500);
        assertEquals("新建购车订单", waitText(order, R.id.header_center_txt, "新建购车订单"));
        // Picks the "no" answer, which the stored row is expected to record as is_licensed 0.
        AppDriver.click(order, R.id.inquery_target_no_ly);
        int before = rowsOf("car_orders", 2);
        AppDriver.click(order, R.id.submit_inquiry);
        Activity success = AppDriver.next(order, 3000);
        assertEquals("CommonSuccessActivity", success.getClass().getSimpleName());
        assertEquals(before + 1, rowsOf("car_orders", 2));
        JsonObject row = last("car_orders");
        assertEquals(1005, row.get("car_id").getAsInt());
        assertEquals(0, row.get("is_licensed").getAsInt());
        // Status 0 is the waiting state; the next test shows that cancelling moves an order to
        // status 2.
        assertEquals(0, row.get("status").getAsInt());
    }

    /** OrderSuccessActivity (nothing starts it) shows user 1's waiting order; cancelling it ends it. */
    @Test
    public void carOrderShowsAndCancels() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // Order id 1 is user 1's order in car_orders, the same row read back after the cancel.
        Activity order = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), OrderSuccessActivity.class).putExtra("order_id", 1));
        AppDriver.pump(1500);
        assertEquals("翠峰汽车西岭店", waitText(order, R.id.car_order_merchant_name, "翠峰汽车西岭店"));
        assertEquals("翠峰", waitText(order, R.id.car_order_brand_name, "翠峰"));
        assertEquals("翠峰X1 2018款 1.4T 四驱旗舰型", waitText(order, R.id.car_order_car_name, "翠峰X1 2018款 1.4T 四驱旗舰型"));
        assertEquals("是", waitText(order, R.id.car_order_target_yes, "是"));
        AppDriver.click(order, R.id.header_right);
        // tapDialogButton finds the dialog by its message and taps 确定; the cancel must set status
        // 2 and close the screen.
        AppDriver.tapDialogButton("您确定要取消订单？", "确定");
        AppDriver.pump(1000);
        assertEquals(2, AppDriver.rowById("car_orders", 1).get("status").getAsInt());
        assertTrue(order.isFinishing());
    }

    @Test
    public void calculatorPicksACarAndTotalsTheCosts() throws Exception {
        MainActivity main = AppDriver.main();
        // The calculator is opened from Home without logging in.
        AppDriver.click(main, R.id.id_ly_home_page_subsidy);
        Activity calc = AppDriver.next(main, 3000);
        AppDriver.pump(500);
        // Typing a price before any car is picked is refused: a toast appears, the field is
        // cleared and the loan row stays hidden.
        AppDriver.type(calc, R.id.calculation_car_price, "10");
        assertEquals("请选择车款", ShadowToast.getTextOfLatestToast());
        assertEquals("", waitText(calc, R.id.calculation_car_price, ""));
        assertFalse(calc.findViewById(R.id.rl_loan).isShown());

        // pickWith returns only once the picker screens have closed and calc is on top again.
        pickWith(calc, R.id.calculation_car_ly, "澜星", "澜星S3", "2018款 1.5L 手动舒适型");
        AppDriver.pump(2000);
        assertEquals("2018款 1.5L 手动舒适型", waitText(calc, R.id.calculation_car_tv, "2018款 1.5L 手动舒适型"));
        assertEquals("6.88", waitText(calc, R.id.calculation_car_price, "6.88"));
        // 24080 is 20 × 1204, so the total equals twenty of the per-quarter amounts shown in
        // tv_every_allowance.
        assertEquals("24080", waitText(calc, R.id.tv_all_allowance, "24080"));
        assertEquals("每季度补 (车币) 1204", waitText(calc, R.id.tv_every_allowance, "每季度补 (车币) 1204"));
        // The loan summary of this screen is left out here: the picker's screens, destroyed as it
        // returns, clear every request in flight (BaseActivity.onDestroy), which may stop its loading.
        // CarCostRulesTest checks it.
        AppDriver.click(calc, R.id.rl_loan);
        // The total starts at 79,650. Choosing loan payment raises it to 86,874, and 86,874 −
        // 79,650 = 7,224, the value expected in susidy_quarter_price_3.
        Activity buy = AppDriver.next(calc, 3000);
        assertEquals("79,650", waitText(buy, R.id.susidy_all_price, "79,650"));
        AppDriver.click(buy, R.id.buycar_loan_payment_ly);
        AppDriver.pump(500);
        assertEquals("86,874", waitText(buy, R.id.susidy_all_price, "86,874"));
        assertEquals("20,640", waitText(buy, R.id.susidy_quarter_price_1, "20,640"));
        assertEquals("1,538", waitText(buy, R.id.susidy_quarter_price_2, "1,538"));
        assertEquals("7,224", waitText(buy, R.id.susidy_quarter_price_3, "7,224"));
        // The must-costs and the loan banks come from the backend.
        AppDriver.click(buy, R.id.buycar_must_cost);
        Activity costs = AppDriver.next(buy, 3000);
        AppDriver.pump(1500);
        List<String> fees = AppDriver.visibleTexts(costs);
        assertTrue(fees.toString(), fees.contains("购置税") && fees.contains("5880元") && fees.contains("500元"));
        // Finishing costs and pumping puts buy back on top, so the next click and next() act on
        // buy.
        costs.finish();
        AppDriver.pump(500);
        AppDriver.click(buy, R.id.buycar_loan_bank_ly);
        Activity banks = AppDriver.next(buy, 3000);
        AppDriver.pump(500);
        assertTrue(AppDriver.visibleTexts(banks).contains("江澄农商银行"));
        banks.finish();
        AppDriver.pump(500);
        // A lone "." is not a price: it raises the price toast and disables the must-cost row.
        AppDriver.type(buy, R.id.calculation_car_price, ".");
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.findViewById(R.id.buycar_must_cost).isEnabled());
    }

    /** Home ▸ 补贴 ▸ a car picked and its price typed ▸ 补贴详情; another car through the picker there. */
    @Test
    public void subsidyDetailFollowsThePickedCar() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.click(main, R.id.id_ly_home_page_subsidy);
        Activity calc = AppDriver.next(main, 3000);
        // The picker fills in the car's price, 6.88, which is then overwritten with 10 before the
        // subsidy button is touched.
        pickWith(calc, R.id.calculation_car_ly, "澜星", "澜星S3", "2018款 1.5L 手动舒适型");
        assertEquals("6.88", waitText(calc, R.id.calculation_car_price, "6.88"));
        AppDriver.type(calc, R.id.calculation_car_price, "10");
        AppDriver.pump(300);
        // a finger on "购车补贴": down and up at the Button's place, through the window
        View button = calc.findViewById(R.id.calculation_subsidy);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        assertTrue(button.isShown() && button.getWidth() > 0);
        // Centre in window coordinates: the button's window location plus half its width and
        // height.
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View window = calc.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the down time t, and the up event comes 50 ms later, so they form one
        // tap gesture.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Activity subsidy = AppDriver.next(calc, 3000);
        assertEquals(SubsidyDetailActivity.class, subsidy.getClass());
        assertEquals("2018款 1.5L 手动舒适型", waitText(subsidy, R.id.calculation_car_tv, "2018款 1.5L 手动舒适型"));
        // 35,000 is 20 × 1,750 and 5 × 7,000, the relation the quarter figures below hold.
        assertEquals("35,000", waitText(subsidy, R.id.susidy_all_price, "35,000"));
        assertEquals("1,750", waitText(subsidy, R.id.susidy_quarter_price, "1,750"));
        assertEquals("7,000", waitText(subsidy, R.id.susidy_quarter_price_1, "7,000"));
        pickWith(subsidy, R.id.calculation_car_ly, "澜星", "澜星S5", "2018款 1.6T 自动尊享型");
        assertEquals("2018款 1.6T 自动尊享型", waitText(subsidy, R.id.calculation_car_tv, "2018款 1.6T 自动尊享型"));
        // For this car, 45,430 / 20 = 2,271.5, shown as 2,272, and 45,430 / 5 = 9,086.
        assertEquals("45,430", waitText(subsidy, R.id.susidy_all_price, "45,430"));
        assertEquals("9,086", waitText(subsidy, R.id.susidy_quarter_price_1, "9,086"));
        assertEquals("2,272", waitText(subsidy, R.id.susidy_quarter_price, "2,272"));
    }

    /** PersonalTailorActivity (nothing starts it): car through the picker, city through the list, posted. */
    @Test
    public void tailoringRequestIsPosted() throws Exception {
        // Main is started so the app is set up, and then the tailoring screen is launched directly
        // by intent.
        AppDriver.main();
        Activity tailor = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PersonalTailorActivity.class));
        AppDriver.pump(1500);
        pickWith(tailor, R.id.select_car, "翠峰", "翠峰X1", "2018款 1.4T 四驱旗舰型");
        assertEquals("2018款 1.4T 四驱旗舰型", waitText(tailor, R.id.person_car_name, "2018款 1.4T 四驱旗舰型"));
        assertEquals("SUV", waitText(tailor, R.id.person_rank, "SUV"));
        // Read without waiting, because rank and displacement are expected to be set together, and
        // person_rank has already been waited for.
        assertEquals("1.4L", text(tailor, R.id.person_discharge));
        AppDriver.click(tailor, R.id.select_city_ry);
        Activity cities = AppDriver.next(tailor, 3000);
        AppDriver.pump(500);
        tapText(cities, "云栖市", R.id.item_content_ly);
        AppDriver.pump(500);
        assertEquals("云栖市", waitText(tailor, R.id.select_city_tv, "云栖市"));
        AppDriver.type(tailor, R.id.et_name, "吴女士");
        AppDriver.type(tailor, R.id.et_phone, "13700000003");
        // rowsOf is not used because this test never logs in, so the whole table is counted.
        int before = AppDriver.server().table("tailor_requests").size();
        AppDriver.click(tailor, R.id.submit_ok);
        Activity success = AppDriver.next(tailor, 3000);
        assertEquals("CommonSuccessActivity", success.getClass().getSimpleName());
        assertEquals(before + 1, AppDriver.server().table("tailor_requests").size());
        JsonObject row = last("tailor_requests");
        assertEquals(1005, row.get("car_id").getAsInt());
        // 12 is the city id behind the "云栖市" row tapped in the list.
        assertEquals(12, row.get("city_id").getAsInt());
        assertEquals("13700000003", row.get("cellphone").getAsString());
    }

    /** The view's text once it shows the expected one, or what it shows after 20 s of waiting. */
    static String waitText(Activity activity, int id, String expected) {
        // Polls in 100 ms pumps for up to 20000 ms and stops as soon as the text matches. The
        // final read lets the caller's assertEquals report the actual text after a timeout.
        for (int t = 0; t < 20000 && !expected.equals(text(activity, id)); t += 100) {
            AppDriver.pump(100);
        }
        return text(activity, id);
    }

    /** Opens the picker from the view with the id and picks brand, series and model. */
    static void pickWith(Activity asker, int id, String brand, String series, String car) {
        // Each picker screen is taken with next() from the one before it; the pumps let each list
        // load before tapText searches it.
        AppDriver.click(asker, id);
        Activity brands = AppDriver.next(asker, 3000);
        AppDriver.pump(1000);
        tapText(brands, brand, R.id.item_car_brand);
        Activity seriesList = AppDriver.next(brands, 3000);
        AppDriver.pump(1000);
        tapText(seriesList, series, R.id.item_car_series);
        Activity years = AppDriver.next(seriesList, 3000);
        AppDriver.pump(1500);
        tapText(years, car, R.id.item_car);
        AppDriver.pump(1500);
        // After the model tap the picker screens must have closed, leaving the asker on top.
        assertEquals(asker, AppDriver.top());
    }

    /**
     * Counts the rows whose user_id equals userId; every row in the table needs a numeric user_id.
     */
    static int rowsOf(String table, int userId) {
        int n = 0;
        for (JsonElement row : AppDriver.server().table(table)) {
            if (row.getAsJsonObject().get("user_id").getAsInt() == userId) {
                n++;
            }
        }
        return n;
    }

    static JsonObject last(String table) {
        // The table's last element; on an empty table get(-1) throws.
        return AppDriver.server().table(table).get(AppDriver.server().table(table).size() - 1).getAsJsonObject();
    }

}
