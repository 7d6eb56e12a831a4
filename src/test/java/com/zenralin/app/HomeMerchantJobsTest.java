/*
 * Robolectric tests that drive the Home tab through AppDriver the way a user would, then check
 * both the screens and the rows the backend stub keeps in its tables. The voucher test goes from a
 * hot coupon to an area-filtered voucher list, sets a quantity, places an order and tries each
 * payment method at the cashier. The circle test publishes a post with a photo to a dealer circle
 * and then deletes it. Both tests grant location first and feed simulated GPS positions once a
 * screen that needs one is open. Each takes a table's size before an action and compares it
 * afterwards, so exactly one row must be added or removed.
 */
package com.zenralin.app;

import static com.zenralin.app.HomeJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenralin.app.ui.home.activity.CarBusinessActivity;
import com.zenralin.app.ui.home.activity.PostMessageActivity;
import com.zenralin.app.ui.home.activity.VoucherActivity;
import com.zenralin.app.ui.home.activity.VoucherListActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.PaymentOrder.CashierDeskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The Home tab: merchant vouchers and the dealer circle. */
@RunWith(RobolectricTestRunner.class)
public class HomeMerchantJobsTest {

    /**
     * A hot coupon opens its voucher; 热门优惠券 (action 8) opens the list, the area
     * filter narrows it; quantity ± sets the total; 提交 makes the order and opens the cashier.
     */
    @Test
    public void voucherOrderOpensTheCashierWithTheTotal() throws Exception {
        // Permission and the GPS provider are set up before the app is started, so they are
        // already in place when any screen first opens.
        allowLocation();
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        main.SetCurrentTab(0);
        // The hot coupon list fills in asynchronously, so the test polls for up to 30 s before
        // tapping the row; find is the helper imported from HomeJobsTest.
        AppDriver.waitUntil(() -> find(main.findViewById(R.id.rv_hot_coupon), "洗车代金券30元") != null, 30000);
        AppDriver.tapText(main.findViewById(R.id.rv_hot_coupon), "洗车代金券30元");
        Activity detail = AppDriver.next(main, 3000);
        assertTrue(detail instanceof VoucherActivity);
        // The detail amount appears only after loading. Finishing the screen and pumping 300 ms
        // brings the main activity back on top before the next click.
        AppDriver.waitUntil(() -> text(detail, R.id.tv_voucher).equals("¥25"), 30000);
        detail.finish();
        AppDriver.pump(300);

        AppDriver.click(main, R.id.iv_hot_coupon_top);
        Activity list = AppDriver.next(main, 3000);
        assertTrue(list instanceof VoucherListActivity);
        // Four positions at the same point are fed only after the list screen exists. The list
        // must then settle at four rows before any area is chosen.
        gpsFixes(30.25, 120.10);
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rv_voucher);
        AppDriver.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4, 30000);
        AppDriver.click(list, R.id.ll_adress);
        // Robolectric's ShadowApplication records the most recently shown PopupWindow, which here
        // is the area chooser the click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tapText(popup.getContentView(), "云栖市");
        // Choosing the area cuts the list from 4 rows to 2. The visible texts then prove that one
        // voucher is gone and another is kept.
        AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 2, 30000);
        List<String> area = AppDriver.visibleTexts(list);
        assertEquals("云栖市", text(list, R.id.tv_voucher_list_area));
        assertFalse(area.toString(), area.contains("保养代金券50元"));
        assertTrue(area.toString(), area.contains("补胎代金券20元"));

        AppDriver.tapText(list.findViewById(R.id.rv_voucher), "补胎代金券20元");
        Activity voucher = AppDriver.next(list, 3000);
        AppDriver.waitUntil(() -> text(voucher, R.id.tv_voucher_name).equals("补胎代金券20元"), 30000);
        // Quantity starts at 1. A reduce at 1 leaves the count at 1 with a total of ¥15. Then add,
        // add, reduce goes 1→2→3→2, and 2 × ¥15 = ¥30. Had reduce dropped the count to 0, the same
        // taps would end at 1, so these asserts together pin the lower bound at 1.
        assertEquals("1", text(voucher, R.id.tv_number));
        AppDriver.click(voucher, R.id.iv_reduce);
        assertEquals("¥15", text(voucher, R.id.tv_total));
        AppDriver.click(voucher, R.id.iv_add);
        AppDriver.click(voucher, R.id.iv_add);
        AppDriver.click(voucher, R.id.iv_reduce);
        assertEquals("2", text(voucher, R.id.tv_number));
        assertEquals("¥30", text(voucher, R.id.tv_total));
        // The row count is taken before submitting, so the new order can be found as the last row
        // and counted as exactly one addition.
        int orders = AppDriver.server().table("voucher_orders").size();
        AppDriver.click(voucher, R.id.btn_ok);
        Activity cashier = AppDriver.next(voucher, 3000);
        assertTrue(cashier instanceof CashierDeskActivity);
        JsonArray table = AppDriver.server().table("voucher_orders");
        assertEquals(orders + 1, table.size());
        // The newest row must hold user 1 (the account logged in above), coupon 3, quantity 2,
        // total 30.0 and status unpaid.
        JsonObject order = table.get(table.size() - 1).getAsJsonObject();
        assertEquals(1, order.get("user_id").getAsInt());
        assertEquals(3, order.get("coupon_id").getAsInt());
        assertEquals(2, order.get("count").getAsInt());
        assertEquals(30.0, order.get("total").getAsDouble(), 0.001);
        assertEquals("unpaid", order.get("status").getAsString());
        assertNull(AppDriver.rowById("orders", order.get("id").getAsInt()));// its id names no mall order
        // The cashier gets the voucher order's id as its orderId extra; 0 is only the default used
        // when the extra is absent.
        assertEquals(order.get("id").getAsInt(), cashier.getIntent().getIntExtra("orderId", 0));
        assertTrue(AppDriver.visibleTexts(cashier).toString(), AppDriver.visibleTexts(cashier).contains("¥ 30"));
        // WeChat is not installed here: the app says so and the order stays unpaid.
        AppDriver.click(cashier, R.id.sc_pay_method_1_gou);
        // Picking the first method and committing must only show the install prompt as a toast.
        AppDriver.click(cashier, R.id.tv_pay_commit);
        assertEquals("请您安装微信后再进行支付！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", order.get("status").getAsString());
        // Alipay: the backend signs this voucher order; without its app the SDK answers unpaid.
        AppDriver.click(cashier, R.id.sc_pay_method_2_gou);
        AppDriver.click(cashier, R.id.tv_pay_commit);
        // The second method answers asynchronously, so the test waits up to 30 s for the failure
        // toast.
        AppDriver.waitUntil(() -> "支付失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals("unpaid", order.get("status").getAsString());
        // 找人代付: a link that pays this order, its amount
        String link = friendPayLink(cashier);
        // The shared link is matched in its URL-encoded form: the voucher order's id with a V
        // prefix, next to the amount 30.
        assertTrue(link, link.contains("out_trade_no%22%3A%22V" + order.get("id").getAsInt() + "%22%2C%22total_amount%22%3A%2230%22"));
    }

    /** 找人代付 at the cashier: 去支付 twice opens ShareDialog; the link it shares. */
    static String friendPayLink(Activity cashier) {
        // Picks the third method and commits, pumps 1.5 s, then commits again; only after the
        // second commit must the latest dialog be a ShareDialog, or the assert fails. Its share
        // button starts an activity whose intent wraps the real send intent, and that inner
        // intent's text is returned.
        AppDriver.click(cashier, R.id.sc_pay_method_3_gou);
        AppDriver.click(cashier, R.id.tv_pay_commit);
        AppDriver.pump(1500);
        AppDriver.click(cashier, R.id.tv_pay_commit);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.zenralin.app.ui.common.dialog.ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWX).performClick();
        AppDriver.pump(300);
        // The started intent wraps another in EXTRA_INTENT, as a chooser does. EXTRA_TEXT of that
        // inner intent holds the link.
        Intent send = shadowOf(cashier).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * A circle lists its posts; 发帖 posts text, a photo, a circle and a place; the new
     * post shows in its circle and its author deletes it.
     */
    @Test
    public void dealerCirclePostShowsAndIsDeleted() throws Exception {
        allowLocation();
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        main.SetCurrentTab(0);
        // The circle entry image becomes visible only once the home tab has loaded, so the test
        // waits for it before clicking.
        AppDriver.waitUntil(() -> main.findViewById(R.id.iv_bottom_bg).isShown(), 30000);
        AppDriver.click(main, R.id.iv_bottom_bg);
        Activity circle = AppDriver.next(main, 3000);
        assertTrue(circle instanceof CarBusinessActivity);
        gpsFixes(30.25, 120.10);
        // The hot circles on top; 东湖 lists its posts.
        AppDriver.waitUntil(() -> text(circle, R.id.tv_province_one).equals("东湖车商圈"), 30000);
        AppDriver.pump(2000);
        AppDriver.click(circle, R.id.civ_one);
        // The first hot circle's avatar lists that circle's posts; the test waits up to 30 s for a
        // known post to appear in rv_talk_about.
        AppDriver.waitUntil(() -> find(circle.findViewById(R.id.rv_talk_about), "澜星S5新款到店，现车充足，欢迎同行调车。") != null, 30000);
        List<String> texts = AppDriver.visibleTexts(circle);
        assertTrue(texts.toString(), texts.contains("东湖车商圈") && texts.contains("澜星S5新款到店，现车充足，欢迎同行调车。"));

        AppDriver.click(circle, R.id.header_right_img2);
        Activity post = AppDriver.next(circle, 3000);
        assertTrue(post instanceof PostMessageActivity);
        AppDriver.type(post, R.id.id_tv_car_business_post_message, "本店新到三台霁远E7，欢迎看车");
        // The photo: the add cell opens Android's picker, which hands back a picture file.
        android.support.v7.widget.RecyclerView photos = post.findViewById(R.id.id_rv_car_business_post_message);
        // The add cell is the last child of the photo grid. AppDriver.pickPictures answers the
        // picker request with a gallery file and returns the intent the app sent, which must be a
        // GET_CONTENT request.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent pick = AppDriver.pickPictures(post, AppDriver.galleryPicture("car.png"));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The circle chosen on the picker screen is written back to the post form. The region_id
        // checked below is what the backend stores for that choice.
        AppDriver.click(post, R.id.id_rl_car_business_post_message_belongto);
        Activity belong = AppDriver.next(post, 3000);
        AppDriver.waitUntil(() -> find(belong.findViewById(R.id.id_rv_car_business_post_message_belongto), "南屏车商圈") != null, 30000);
        AppDriver.tapText(belong.findViewById(R.id.id_rv_car_business_post_message_belongto), "南屏车商圈");
        AppDriver.pump(300);
        assertEquals("南屏车商圈", text(post, R.id.id_tv_car_business_post_message_belongto));

        AppDriver.click(post, R.id.id_rl_car_business_post_message_position);
        Activity place = AppDriver.next(post, 3000);
        AppDriver.type(place, R.id.id_tv_car_business_post_message_position_where, "南屏");
        AppDriver.pump(3000);
        // AMap's nearby search and input tips need AMap's servers, unknown here: no places.
        android.support.v7.widget.RecyclerView places = place.findViewById(R.id.id_rv_car_business_post_message_position);
        // With no places found, the no-address option is taken so the post goes out without a
        // location.
        assertEquals(0, places.getAdapter().getItemCount());
        AppDriver.click(place, R.id.id_tv_car_business_post_message_position_no_address);
        AppDriver.pump(300);

        // Posts are counted before publishing. Publishing must return to the circle screen and
        // grow the table by one, with user 2, region 3, the typed text and one attachment for the
        // picked photo.
        int posts = AppDriver.server().table("circle_posts").size();
        AppDriver.click(post, R.id.header_right);
        AppDriver.waitUntil(() -> AppDriver.top() == circle, 30000);
        JsonArray table = AppDriver.server().table("circle_posts");
        assertEquals(posts + 1, table.size());
        JsonObject created = table.get(table.size() - 1).getAsJsonObject();
        assertEquals(2, created.get("user_id").getAsInt());
        assertEquals(3, created.get("region_id").getAsInt());
        assertEquals("本店新到三台霁远E7，欢迎看车", created.get("content").getAsString());
        assertEquals(1, created.getAsJsonArray("attachment").size());

        AppDriver.waitUntil(() -> find(circle.findViewById(R.id.rv_talk_about), "本店新到三台霁远E7，欢迎看车") != null, 30000);
        // findViewById returns the first match in the tree, so the test relies on the new post
        // being the first with a delete icon.
        circle.findViewById(R.id.id_iv_car_business_delete).performClick();
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Deletion is confirmed by the table shrinking back to the earlier count; after 1 s the
        // text must also be gone from the screen.
        AppDriver.waitUntil(() -> AppDriver.server().table("circle_posts").size() == posts, 30000);
        AppDriver.pump(1000);
        assertFalse(AppDriver.visibleTexts(circle).contains("本店新到三台霁远E7，欢迎看车"));
    }

    /** The user allows location (Android's permission dialog); GPS is on. */
    static void allowLocation() {
        // Grants the permissions without any dialog, then marks the GPS provider enabled on the
        // shadowed LocationManager that gpsFix also uses.
        AppDriver.grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        shadowOf(locations()).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Looks up the app's LocationManager through the Robolectric application on each call, so both
     * helpers shadow the same service.
     */
    static android.location.LocationManager locations() {
        return (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    /**
     * Android's location service reports a GPS fix at (lat, lng) each second for 4 s, as a phone's
     * receiver would. The phone stands at 西岭: AMap hands its last fix to later clients in the
     * JVM, and from there the sellers lie in the same order as without a fix.
     */
    static void gpsFixes(double lat, double lng) {
        // Four rounds of a 1 s pump followed by a position, then a final 1 s. The app's clock
        // advances 5 s in all, and the last position gets 1 s to be handled.
        for (int i = 0; i < 4; i++) {
            AppDriver.pump(1000);
            gpsFix(lat, lng);
        }
        AppDriver.pump(1000);
    }

    static void gpsFix(double lat, double lng) {
        // Each location gets 10 m accuracy and is stamped on both the wall clock and SystemClock's
        // elapsed-realtime clock at the moment it is made.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(locations()).simulateLocation(fix);
    }

    static String text(Activity activity, int id) {
        // The cast is unchecked: an id missing from the layout gives a NullPointerException, and a
        // view that is not a TextView gives a ClassCastException; either one fails the test.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
