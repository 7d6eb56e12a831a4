/*
 * Drives the car tab of the main screen against the stub backend, and checks side effects directly
 * in the server's tables. The tests cover brand, series and model browsing down to a car detail,
 * the hot chips, search history kept and cleared per user, and condition filters with their match
 * counts. They also cover the detail's photos, configuration, share, call and favourite, and
 * comparing up to five cars. Below the tests sit static helpers that other test classes in the
 * package import. tapText finds a text on screen, scrolling RecyclerViews if needed, and clicks
 * its enclosing row. texts and waitTexts read shown texts, and tableRow and pick drive the compare
 * screen and its picker.
 */
package com.zenralin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The car tab: brands, series, models, car detail; search. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    @Test
    public void brandSeriesYearModelOpensTheCarDetail() throws Exception {
        MainActivity main = AppDriver.main();
        main.SetCurrentTab(1);
        AppDriver.pump(1500);
        AppDriver.click(main, R.id.car_brand);
        Activity brands = AppDriver.next(main, 3000);
        AppDriver.pump(1000);
        tapText(brands, "澜星", R.id.item_car_brand);
        Activity series = AppDriver.next(brands, 3000);
        AppDriver.pump(1000);
        assertTrue(AppDriver.visibleTexts(series).contains("¥ 6.88万 ~ ¥ 7.98万"));
        tapText(series, "澜星S3", R.id.item_car_series);
        Activity years = AppDriver.next(series, 3000);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(years).contains("2018"));
        tapText(years, "2018款 1.5L 自动豪华型", R.id.item_car);
        Activity detail = AppDriver.next(years, 3000);
        AppDriver.pump(1500);
        assertEquals(CarDetailActivity.class, detail.getClass());
        assertEquals("澜星S3 2018款 1.5L 自动豪华型", CarTradeJobsTest.waitText(detail, R.id.car_name_tv, "澜星S3 2018款 1.5L 自动豪华型"));
        assertEquals("¥ 7.98万元起", CarTradeJobsTest.waitText(detail, R.id.car_price, "¥ 7.98万元起"));

        // The hot series chip of the car tab opens that series' models.
        detail.finish();
        years.finish();
        series.finish();
        brands.finish();
        AppDriver.pump(500);
        // the system cleared today's cached brand list but not its date: the list is fetched again
        assertTrue(new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "ACache"),
                String.valueOf("brandList_data".hashCode())).delete());
        AppDriver.click(main, R.id.car_brand);
        brands = AppDriver.next(main, 3000);
        AppDriver.pump(1000);
        // The brands still show after the file is gone, so the list came from the backend again.
        assertTrue(AppDriver.visibleTexts(brands).toString(), AppDriver.visibleTexts(brands).contains("翠峰"));
        brands.finish();
        AppDriver.pump(500);
        // main stays under the finished screens, so the car tab's chips are tapped on it directly.
        tapText(main, "墨驰M5", R.id.car_series_wrap);
        Activity models = AppDriver.next(main, 3000);
        AppDriver.pump(1500);
        tapText(models, "2018款 2.0T 运动版", R.id.item_car);
        Activity detail2 = AppDriver.next(models, 3000);
        AppDriver.pump(1500);
        assertEquals("墨驰M5 2018款 2.0T 运动版", CarTradeJobsTest.waitText(detail2, R.id.car_name_tv, "墨驰M5 2018款 2.0T 运动版"));
        // and the hot brand chip that brand's series.
        detail2.finish();
        models.finish();
        AppDriver.pump(500);
        tapText(main, "翠峰", R.id.brand_wrap);
        Activity series2 = AppDriver.next(main, 3000);
        AppDriver.pump(1000);
        assertTrue(AppDriver.visibleTexts(series2).contains("翠峰X1"));
    }

    @Test
    public void searchKeepsHistoryAndClearsIt() throws Exception {
        MainActivity main = AppDriver.main();
        // The search runs logged in, and its history is then counted in the server table by user
        // id 2.
        AppDriver.logIn(main, "13800000002", "qwe456");
        main.SetCurrentTab(1);
        AppDriver.pump(1500);
        AppDriver.click(main, R.id.header);
        Activity search = AppDriver.next(main, 3000);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(search).contains("澜星S5"));
        EditText field = search.findViewById(R.id.search_car_content);
        AppDriver.type(search, R.id.search_car_content, "翠峰");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = AppDriver.next(search, 3000);
        AppDriver.pump(1500);
        assertEquals("[翠峰X1]", waitTexts(result, R.id.series_name, "[翠峰X1]"));
        result.finish();
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(search).contains("翠峰"));
        // One server row for the one search made.
        assertEquals(1, historyOf(2));

        // A click on the history block raises the confirmation dialog; tapping 确定 must both empty
        // the user's rows and hide the history section.
        AppDriver.click(search, R.id.search_car_history_ry);
        AppDriver.tapDialogButton("您确定要清空历史记录", "确定");
        AppDriver.pump(1500);
        assertEquals(0, historyOf(2));
        assertTrue(!search.findViewById(R.id.search_history).isShown());
    }

    @Test
    public void conditionsCountAndListTheMatchingCars() throws Exception {
        MainActivity main = AppDriver.main();
        main.SetCurrentTab(1);
        AppDriver.pump(1500);
        // A quick price chip lists the series priced in its range.
        tapText(main, "12-18万", R.id.condition_content_wrap_90);
        Activity quick = AppDriver.next(main, 3000);
        AppDriver.pump(1500);
        assertEquals("[澜星S5, 翠峰X1]", waitTexts(quick, R.id.series_name, "[澜星S5, 翠峰X1]"));
        quick.finish();
        AppDriver.pump(500);

        AppDriver.click(main, R.id.condition_selecar);
        Activity conditions = AppDriver.next(main, 3000);
        AppDriver.pump(1500);
        // 10 matching models is the unfiltered baseline. Each step below narrows it: the two
        // brands to 5, a top price of 12 to 3, and 合资 to 1.
        assertEquals("有10款车型符合条件", CarTradeJobsTest.waitText(conditions, R.id.condition_bottom, "有10款车型符合条件"));
        AppDriver.click(conditions, R.id.select_brand);
        Activity brands = AppDriver.next(conditions, 3000);
        AppDriver.pump(1000);
        tapText(brands, "澜星", R.id.item_car_brand);
        tapText(brands, "翠峰", R.id.item_car_brand);
        // The brand taps build a multi-selection that takes effect only when 确定 in the header is
        // tapped.
        tapText(brands, "确定", R.id.header_right);
        AppDriver.pump(1500);
        assertEquals("澜星/翠峰", CarTradeJobsTest.waitText(conditions, R.id.select_condition_content, "澜星/翠峰"));
        assertEquals("有5款车型符合条件", CarTradeJobsTest.waitText(conditions, R.id.condition_bottom, "有5款车型符合条件"));
        // dragMaxTo puts the upper thumb at 12% of the track, the value 12 on a 0 to 100 scale.
        dragMaxTo(conditions.findViewById(R.id.org_select_rangeseek), 12);
        AppDriver.pump(1500);
        assertEquals("<12 万", CarTradeJobsTest.waitText(conditions, R.id.select_max_price, "<12 万"));
        assertEquals("有3款车型符合条件", CarTradeJobsTest.waitText(conditions, R.id.condition_bottom, "有3款车型符合条件"));

        AppDriver.click(conditions, R.id.condition_bottom);
        Activity result = AppDriver.next(conditions, 3000);
        AppDriver.pump(1500);
        assertEquals("[澜星S3, 翠峰X1]", waitTexts(result, R.id.series_name, "[澜星S3, 翠峰X1]"));
        AppDriver.click(result, R.id.result_price);
        // After two taps on the price header the same two series must appear in the reverse of
        // their first order.
        AppDriver.click(result, R.id.result_price);
        AppDriver.pump(1000);
        assertEquals("[翠峰X1, 澜星S3]", waitTexts(result, R.id.series_name, "[翠峰X1, 澜星S3]"));
        result.finish();
        AppDriver.pump(500);
        tapText(conditions, "合资", R.id.condition_content_wrap);
        AppDriver.pump(1500);
        assertEquals("有1款车型符合条件", CarTradeJobsTest.waitText(conditions, R.id.condition_bottom, "有1款车型符合条件"));
    }

    /** Answers the app's location request (AcpActivity, started from the application) with Deny. */
    static void denyLocation() {
        // The request is the next activity started from the application, so this must run before
        // anything else starts an activity.
        android.content.Intent request = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.zenralin.app.permission.AcpActivity.class.getName(), request.getComponent().getClassName());
        // Building AcpActivity with the captured intent gives it the acp_permissions extra that is
        // read below.
        Activity acp = org.robolectric.Robolectric.buildActivity(com.zenralin.app.permission.AcpActivity.class, request).setup().get();
        String[] asked = request.getStringArrayExtra("acp_permissions");
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Every asked permission is answered with PERMISSION_DENIED under request code 1.
        acp.onRequestPermissionsResult(1, asked, denied);
        AppDriver.pump(300);
    }

    /** Drags the upper thumb of the price bar to the value (万), as a finger does. */
    static void dragMaxTo(View bar, int value) {
        // The thumb radius of 10 dp, in pixels, is inset from both padded edges to find the ends
        // of the track.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius;
        float right = bar.getWidth() - bar.getPaddingRight() - radius;
        float y = bar.getHeight() / 2f;
        // The track spans 0 to 100. With left = 30 and right = 1030, the value 12 gives 30 + 1000
        // × 12 / 100 = 150.
        float to = left + (right - left) * value / 100f;
        // The drag starts at the track's right end, where this method takes the upper thumb to be.
        AppDriver.drag(bar, right, y, to, y);
        AppDriver.pump(300);
    }

    @Test
    public void carDetailPhotosConfigurationShareCallAndLoggedOutFavourite() throws Exception {
        MainActivity main = AppDriver.main();
        main.SetCurrentTab(1);
        AppDriver.pump(1500);
        CarDetailActivity detail = openFromHotSeries(main, "墨驰M5", "2018款 2.0T 运动版");
        assertEquals("墨驰M5 2018款 2.0T 运动版", CarTradeJobsTest.waitText(detail, R.id.car_name_tv, "墨驰M5 2018款 2.0T 运动版"));
        // The location request is made as the detail opens, so denyLocation has to follow right
        // after, before any other activity starts.
        assertEquals("0人收藏", CarTradeJobsTest.waitText(detail, R.id.car_collection_num, "0人收藏"));
        // The nearby-dealer location asks for the permission; the user refuses it.
        denyLocation();
        assertEquals("请打开定位权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        AppDriver.click(detail, R.id.top_img);
        Activity photos = AppDriver.next(detail, 3000);
        AppDriver.pump(1500);
        AppDriver.click(photos, R.id.detail_img);
        Activity photo = AppDriver.next(photos, 3000);
        AppDriver.pump(500);
        // The viewer's counter must show the first of two photos.
        assertTrue(AppDriver.visibleTexts(photo).toString(), AppDriver.visibleTexts(photo).contains("1/2"));
        photo.finish();
        photos.finish();
        AppDriver.pump(500);

        AppDriver.click(detail, R.id.tv_all_configuration);
        Activity config = AppDriver.next(detail, 3000);
        AppDriver.pump(1500);
        List<String> table = AppDriver.visibleTexts(config);
        assertTrue(table.toString(), table.contains("墨驰M5 2018款 2.0T 运动版") && table.contains("排量") && table.contains("发动机"));
        config.finish();
        AppDriver.pump(500);

        AppDriver.click(detail, R.id.header_right_img);
        // The share sheet is the latest dialog. Its btnWX button starts a chooser whose wrapped
        // EXTRA_INTENT is the ACTION_SEND that carries the car name.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.btnWX).performClick();
        AppDriver.pump(500);
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("墨驰M5 2018款 2.0T 运动版"));

        AppDriver.click(detail, R.id.ll_car_detail_tel);
        AppDriver.tapDialogButton("400-800-0006", "呼叫");
        android.content.Intent dial = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        // After the dialog's 呼叫 is confirmed, the dial intent's data is a tel: URI with the shown
        // number.
        assertEquals("tel:400-800-0006", dial.getDataString());

        // Logged out, the favourite button opens the login screen instead of changing the count.
        AppDriver.click(detail, R.id.ll_car_collection);
        Activity login = AppDriver.next(detail, 3000);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
    }

    @Test
    public void favouriteOnAndOffIsKeptForTheUser() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        main.SetCurrentTab(1);
        AppDriver.pump(1500);
        CarDetailActivity detail = openFromHotSeries(main, "霁远E7", "2018款 纯电长续航版");
        // The count is parsed by dropping the suffix from text such as "0人收藏", giving 0, so the
        // test holds for any starting count.
        int count = Integer.parseInt(text(detail, R.id.car_collection_num).replace("人收藏", ""));
        AppDriver.click(detail, R.id.ll_car_collection);
        AppDriver.pump(1000);
        assertEquals((count + 1) + "人收藏", text(detail, R.id.car_collection_num));
        // One server row for user 2 and this car id after the tap.
        assertEquals(1, favourites(2, 1007));
        detail.finish();
        AppDriver.pump(500);
        // A later visit shows it from the backend, and taking it off ends it there.
        Activity models = AppDriver.top();
        tapText(models, "2018款 纯电长续航版", R.id.item_car);
        Activity again = AppDriver.next(models, 3000);
        AppDriver.pump(1500);
        assertEquals((count + 1) + "人收藏", text(again, R.id.car_collection_num));
        AppDriver.click(again, R.id.ll_car_collection);
        AppDriver.pump(1000);
        assertEquals(count + "人收藏", text(again, R.id.car_collection_num));
        // Taking the favourite off must delete the row, not just lower the shown count.
        assertEquals(0, favourites(2, 1007));
    }

    /**
     * Counts the rows of the stub server's favorites table that match the user id, type CAR and
     * the item id; duplicate rows each add one.
     */
    static int favourites(int userId, int carId) {
        int n = 0;
        for (JsonElement e : AppDriver.server().table("favorites")) {
            com.google.gson.JsonObject row = e.getAsJsonObject();
            if (row.get("user_id").getAsInt() == userId && "CAR".equals(row.get("type").getAsString())
                    && row.get("item_id").getAsInt() == carId) {
                n++;
            }
        }
        return n;
    }

    /** On a phone-sized screen (360x740 dp), where the parameter table gets room below the cars. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void compareAddsCarsThroughThePickerUpToFive() throws Exception {
        MainActivity main = AppDriver.main();
        main.SetCurrentTab(1);
        AppDriver.pump(1500);
        CarDetailActivity detail = openFromHotSeries(main, "墨驰M5", "2018款 2.0T 运动版");
        // The compare screen starts with this detail's car, so four picks make five.
        AppDriver.click(detail, R.id.rl_car_pk);
        Activity compare = AppDriver.next(detail, 3000);
        AppDriver.pump(1500);
        pick(compare, "澜星", "澜星S3", "2018款 1.5L 手动舒适型");
        pick(compare, "澜星", "澜星S3", "2018款 1.5L 自动豪华型");
        pick(compare, "澜星", "澜星S5", "2018款 1.6T 自动尊享型");
        pick(compare, "翠峰", "翠峰X1", "2018款 1.4T 四驱旗舰型");
        assertEquals("车型对比(5)", CarTradeJobsTest.waitText(compare, R.id.header_center_txt, "车型对比(5)"));
        compare.finish();
        AppDriver.pump(1000);
        AppDriver.click(detail, R.id.rl_car_pk);
        Activity again = AppDriver.next(detail, 3000);
        AppDriver.pump(500);
        // Reopening with five cars chosen keeps the count and raises the limit toast checked next.
        assertEquals("车型对比(5)", CarTradeJobsTest.waitText(again, R.id.header_center_txt, "车型对比(5)"));
        assertEquals("最多只能添加五辆", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The table of the five, read when the screen opens (the picker's screens, destroyed as
        // they return, clear the requests in flight: BaseActivity.onDestroy).
        for (int t = 0; t < 10000 && ((RecyclerView) again.findViewById(R.id.parameter_list)).getAdapter().getItemCount() == 0; t += 100) {
            AppDriver.pump(100);
        }
        // One displacement per car in the order they were added, this detail's 墨驰M5 first.
        assertEquals("[2.0L, 1.5L, 1.5L, 1.6L, 1.4L]", tableRow(again, "排量").toString());
        // With five cars chosen, the add-car entry must no longer show.
        assertFalse(AppDriver.visibleTexts(again).contains("添加车型"));
    }

    /** The cells of the compare table's row with the title, the list scrolled until it shows. */
    static List<String> tableRow(Activity compare, String title) {
        RecyclerView list = compare.findViewById(R.id.parameter_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and pumped, because rows off screen are not
            // bound to views.
            list.scrollToPosition(i);
            AppDriver.pump(100);
            for (View v : AppDriver.allViews(list)) {
                if (v.getId() == R.id.tv_parameter && title.equals(((TextView) v).getText().toString())) {
                    List<String> cells = new ArrayList<>();
                    // The cells are the car_parameter views under hs_params in the same parent as
                    // the title, and empty cells are skipped.
                    for (View c : AppDriver.allViews(((View) v.getParent()).findViewById(R.id.hs_params))) {
                        if (c.getId() == R.id.car_parameter && ((TextView) c).getText().length() > 0) {
                            cells.add(((TextView) c).getText().toString());
                        }
                    }
                    return cells;
                }
            }
        }
        // Thrown only after every position has been scrolled to without finding the title.
        throw new AssertionError("no row " + title);
    }

    /** Adds a car to the screen that asked through the picker: brand, series, the year's models. */
    static void pick(Activity asker, String brand, String series, String car) {
        // The add entry is rv_add_car while that is shown, and ll_add_car otherwise.
        View add = asker.findViewById(R.id.rv_add_car).isShown() ? asker.findViewById(R.id.rv_add_car) : asker.findViewById(R.id.ll_add_car);
        add.performClick();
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
        // The picker's screens must all have closed once the model is tapped, leaving the asking
        // screen on top.
        assertEquals(asker, AppDriver.top());
    }

    /**
     * Expects the car tab to be current already; the cast makes any screen other than
     * CarDetailActivity fail with a ClassCastException.
     */
    static CarDetailActivity openFromHotSeries(MainActivity main, String series, String car) {
        tapText(main, series, R.id.car_series_wrap);
        Activity models = AppDriver.next(main, 3000);
        AppDriver.pump(1500);
        tapText(models, car, R.id.item_car);
        Activity detail = AppDriver.next(models, 3000);
        AppDriver.pump(1500);
        return (CarDetailActivity) detail;
    }

    /**
     * Counts the rows of the stub server's car_search_history table that carry the user id.
     */
    static int historyOf(int userId) {
        int n = 0;
        for (JsonElement row : AppDriver.server().table("car_search_history")) {
            if (row.getAsJsonObject().get("user_id").getAsInt() == userId) {
                n++;
            }
        }
        return n;
    }

    // ---- driving helpers: what a user sees and taps ----

    static String text(Activity activity, int id) {
        // Fails with a ClassCastException when the view is not a TextView, and with a
        // NullPointerException when no view has the id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views with the id once they are the expected ones (waiting up to 10 s). */
    static String waitTexts(Activity activity, int id, String expected) {
        // The list is compared through its toString, such as "[翠峰X1]". The actual texts are
        // returned even after the 10000 timeout, so the caller's assertEquals shows what was seen.
        for (int t = 0; t < 10000 && !expected.equals(texts(activity, id).toString()); t += 100) {
            AppDriver.pump(100);
        }
        return texts(activity, id).toString();
    }

    /** The texts of the shown views with the id, in layout order. */
    static List<String> texts(Activity activity, int id) {
        List<String> list = new ArrayList<>();
        for (View v : AppDriver.allViews(activity.getWindow().getDecorView())) {
            // Only shown TextViews count, so hidden or unbound rows are left out.
            if (v.getId() == id && v.isShown() && v instanceof TextView) {
                list.add(((TextView) v).getText().toString());
            }
        }
        return list;
    }

    /**
     * Taps the row showing the text: the nearest enclosing view with clickId (the text view itself
     * when clickId is 0). Lists are scrolled through, as a user would, until the text shows.
     */
    static void tapText(Activity activity, String text, int clickId) {
        View hit = null;
        // The first try runs without pumping; after that it retries every 200 for up to 10000 in
        // total.
        for (int t = 0; hit == null && t < 10000; t += 200) {
            if (t > 0) {
                AppDriver.pump(200);
            }
            hit = findScrolling(activity, text, clickId);
        }
        if (hit == null) {
            // The message lists every visible text, to show what the screen held instead.
            throw new AssertionError(activity.getClass().getSimpleName() + " shows no \"" + text + "\": "
                    + AppDriver.visibleTexts(activity));
        }
        hit.performClick();
        AppDriver.pump(300);
    }

    /** The row showing the text, lists scrolled through until it shows; null when none shows it. */
    private static View findScrolling(Activity activity, String text, int clickId) {
        // The current layout is searched first, and lists are scrolled only when the text is not
        // already shown there.
        View hit = find(activity.getWindow().getDecorView(), text, clickId);
        if (hit == null) {
            for (View v : AppDriver.allViews(activity.getWindow().getDecorView())) {
                // Each shown RecyclerView that has an adapter is scrolled position by position
                // while there is still no hit; the list is left where the text was found.
                if (hit == null && v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
                    RecyclerView list = (RecyclerView) v;
                    for (int i = 0; hit == null && i < list.getAdapter().getItemCount(); i++) {
                        list.scrollToPosition(i);
                        AppDriver.pump(100);
                        hit = find(list, text, clickId);
                    }
                }
            }
        }
        return hit;
    }

    private static View find(View root, String text, int clickId) {
        for (View v : AppDriver.allViews(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                View target = v;
                // Climbs from the matching text view to the nearest ancestor with clickId. If the
                // root is passed without a match, target becomes null and the search goes on with
                // the next text view; clickId 0 keeps the text view itself.
                while (clickId != 0 && target != null && target.getId() != clickId) {
                    target = target.getParent() instanceof View ? (View) target.getParent() : null;
                }
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }


    /** Every view under root (CarDealerJobsTest walks views through this name). */
    static List<View> all(View root) {
        // Returns the same list as AppDriver.allViews, for callers that use the name all.
        return AppDriver.allViews(root);
    }
}
