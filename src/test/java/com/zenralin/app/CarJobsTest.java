package com.zenralin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 12-13 of the car tab: brands, series, models, car detail; search. */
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
        assertEquals("澜星S3 2018款 1.5L 自动豪华型", text(detail, R.id.car_name_tv));
        assertEquals("¥ 7.98万元起", text(detail, R.id.car_price));

        // The hot series chip of the car tab opens that series' models.
        detail.finish();
        years.finish();
        series.finish();
        brands.finish();
        AppDriver.pump(500);
        tapText(main, "墨驰M5", R.id.car_series_wrap);
        Activity models = AppDriver.next(main, 3000);
        AppDriver.pump(1500);
        tapText(models, "2018款 2.0T 运动版", R.id.item_car);
        Activity detail2 = AppDriver.next(models, 3000);
        AppDriver.pump(1500);
        assertEquals("墨驰M5 2018款 2.0T 运动版", text(detail2, R.id.car_name_tv));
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
        List<String> names = texts(result, R.id.series_name);
        assertEquals("[翠峰X1]", names.toString());
        result.finish();
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(search).contains("翠峰"));
        assertEquals(1, historyOf(2));

        AppDriver.click(search, R.id.search_car_history_ry);
        clickInDialog("您确定要清空历史记录", "确定");
        AppDriver.pump(1500);
        assertEquals(0, historyOf(2));
        assertTrue(!search.findViewById(R.id.search_history).isShown());
    }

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
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views with the id, in layout order. */
    static List<String> texts(Activity activity, int id) {
        List<String> list = new ArrayList<>();
        for (View v : all(activity.getWindow().getDecorView())) {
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
        View hit = find(activity.getWindow().getDecorView(), text, clickId);
        if (hit == null) {
            for (View v : all(activity.getWindow().getDecorView())) {
                if (hit == null && v instanceof RecyclerView && v.isShown()) {
                    RecyclerView list = (RecyclerView) v;
                    for (int i = 0; hit == null && i < list.getAdapter().getItemCount(); i++) {
                        list.scrollToPosition(i);
                        AppDriver.pump(100);
                        hit = find(list, text, clickId);
                    }
                }
            }
        }
        if (hit == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " shows no \"" + text + "\": "
                    + AppDriver.visibleTexts(activity));
        }
        hit.performClick();
        AppDriver.pump(300);
    }

    private static View find(View root, String text, int clickId) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                View target = v;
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

    /** Taps the button with the text in the latest dialog, which must show the message. */
    static void clickInDialog(String message, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        List<String> shown = new ArrayList<>();
        View hit = null;
        for (View v : all(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown()) {
                String t = ((TextView) v).getText().toString();
                shown.add(t);
                if (t.equals(button)) {
                    hit = v;
                }
            }
        }
        assertTrue(shown.toString(), shown.contains(message));
        assertTrue(shown.toString(), hit != null);
        hit.performClick();
        AppDriver.pump(300);
    }

    static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(all(group.getChildAt(i)));
            }
        }
        return views;
    }
}
