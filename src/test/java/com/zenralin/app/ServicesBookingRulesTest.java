/*
 * Checks the repair-shop booking screen's time rules under a Chinese locale. Each time is picked
 * through ServicesJobsTest.pickTime, whose result is compared with a rejection message, or with
 * null when the time is accepted. bookingScreen walks Home, the shop list and a shop's detail to
 * reach the booking screen. tomorrowAt builds a time one day ahead, so the hour-ahead rule cannot
 * affect the opening-hour checks.
 */
package com.zenralin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.store.StoreBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The repair-shop booking-time rules: inside the shop's days and hours (both ends included), at least an hour ahead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ServicesBookingRulesTest {

    /** Opens the booking screen of the shop in row `row` of Home ▸ 维修保养 (nearest first). */
    static Activity bookingScreen(MainActivity main, int row) {
        // Location is allowed before opening the list and again once the list screen exists, then
        // the test waits for the shops to load.
        ServicesJobsTest.allowLocation();
        main.SetCurrentTab(0);
        AppDriver.pump(500);
        AppDriver.click(main, R.id.id_ly_home_page_maintain);
        Activity shops = AppDriver.next(main, 3000);
        AppDriver.pump(1000);
        ServicesJobsTest.allowLocation();
        ServicesJobsTest.waitForShops(shops);
        // Clicks the repair entry inside the given row of the list; row 0 is the nearest shop.
        ServicesJobsTest.rowClick(shops, R.id.recycler_view, row, R.id.ll_repair);
        Activity detail = AppDriver.next(shops, 3000);
        AppDriver.pump(1500);
        AppDriver.click(detail, R.id.btn_commit);
        Activity book = AppDriver.next(detail, 3000);
        assertTrue(book instanceof StoreBookActivity);
        AppDriver.pump(1000);
        return book;
    }

    /**
     * Keeps the current seconds and milliseconds and only moves the day and sets hour and minute.
     * For example, called at 10:15:30 it gives tomorrow's 07:59:30 for (7, 59).
     */
    static Calendar tomorrowAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    @Test
    public void openingHoursIncludeBothEnds() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        Activity book = bookingScreen(main, 0);// 快修养护中心: every day 08:00-20:00
        String closed = "选择的时间不在营业时间 请重新选择";
        // One minute outside each end is refused, while exactly 08:00 and 20:00 are accepted.
        assertEquals(closed, ServicesJobsTest.pickTime(book, tomorrowAt(7, 59)));
        assertNull(ServicesJobsTest.pickTime(book, tomorrowAt(8, 0)));
        assertNull(ServicesJobsTest.pickTime(book, tomorrowAt(20, 0)));
        assertEquals(closed, ServicesJobsTest.pickTime(book, tomorrowAt(20, 1)));
    }

    @Test
    public void atLeastAnHourAhead() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        Activity book = bookingScreen(main, 1);// 安途汽修: open day and night
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 30);
        // Thirty minutes ahead is under the hour and gets the hour-ahead message.
        assertEquals("请您提前一个小时预约。", ServicesJobsTest.pickTime(book, soon));
        Calendar later = Calendar.getInstance();
        // Sixty-two minutes leaves two minutes of slack above the hour while the time is being
        // picked.
        later.add(Calendar.MINUTE, 62);
        assertNull(ServicesJobsTest.pickTime(book, later));
    }
}
