/*
 * Walks the dealer flow from the home screen's dealer entry, with location allowed and a GPS fix
 * given. It checks the nearby dealers in distance order and narrows them by an area picked from a
 * dropdown popup. It then opens one dealer's page and its map, a recommended car, and the dealer's
 * models down to a model's detail and the inquiry form, which carries the dealer and car names.
 * tapInPopup handles the dropdown, whose entries sit in a popup window rather than in the
 * activity's view tree.
 */
package com.zenralin.app;

import static com.zenralin.app.CarJobsTest.tapText;
import static com.zenralin.app.CarJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zenralin.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Dealers from Home ▸ 经销商, a dealer's page, map and models. */
@RunWith(RobolectricTestRunner.class)
public class CarDealerJobsTest {

    @Test
    public void dealersNearbyToTheirModels() throws Exception {
        MainActivity main = AppDriver.main();
        HomeMerchantJobsTest.allowLocation();
        AppDriver.click(main, R.id.id_ly_home_page_dealer);
        Activity sellers = AppDriver.next(main, 3000);
        // the phone is in 西岭区: 翠峰 is the nearer dealer
        HomeMerchantJobsTest.gpsFixes(30.25, 120.09);
        // Polls in steps of 100 for up to 20000 until any merchant name shows, a longer wait than
        // waitTexts allows, because the first list depends on the location arriving.
        for (int t = 0; t < 20000 && CarJobsTest.texts(sellers, R.id.merchant_name).isEmpty(); t += 100) {
            AppDriver.pump(100);
        }
        assertEquals("[翠峰汽车西岭店, 澜星汽车临溪东湖店]", CarJobsTest.waitTexts(sellers, R.id.merchant_name, "[翠峰汽车西岭店, 澜星汽车临溪东湖店]"));
        // The area filter comes from the backend.
        AppDriver.click(sellers, R.id.ll_adress);
        // The area entries live in a PopupWindow, so tapText, which searches the activity's
        // window, could not reach them.
        tapInPopup("东湖区");
        AppDriver.pump(1500);
        assertEquals("东湖区", CarTradeJobsTest.waitText(sellers, R.id.id_tv_car_seller_area, "东湖区"));
        assertEquals("[澜星汽车临溪东湖店]", CarJobsTest.waitTexts(sellers, R.id.merchant_name, "[澜星汽车临溪东湖店]"));

        tapText(sellers, "澜星汽车临溪东湖店", R.id.item_merchant);
        Activity dealer = AppDriver.next(sellers, 3000);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(dealer).contains("临溪市东湖区湖滨路18号"));
        AppDriver.click(dealer, R.id.merchant_address_map);
        Activity map = AppDriver.next(dealer, 3000);
        AppDriver.pump(1000);
        assertTrue(AppDriver.visibleTexts(map).toString(), AppDriver.visibleTexts(map).contains("澜星汽车临溪东湖店"));
        // Finishing the map and pumping brings the dealer page back so its views can be tapped
        // again; the recommended car below is closed the same way.
        map.finish();
        AppDriver.pump(500);
        // the page scrolls to its recommended cars: the dealer's price, then the guide price
        tapText(dealer, "澜星S3 2018款 1.5L 手动舒适型", R.id.item_merchant_main_ly);
        Activity recommended = AppDriver.next(dealer, 3000);
        assertEquals("¥ 6.58万元起", CarTradeJobsTest.waitText(recommended, R.id.car_price, "¥ 6.58万元起"));
        assertEquals("¥ 6.88万元起", CarTradeJobsTest.waitText(recommended, R.id.car_price_2, "¥ 6.88万元起"));
        recommended.finish();
        AppDriver.pump(500);

        AppDriver.click(dealer, R.id.ll_recommend_car);
        Activity models = AppDriver.next(dealer, 3000);
        AppDriver.pump(2000);
        // Tapping the series opens its models in the same screen, so no next activity is awaited
        // here.
        tapText(models, "澜星S3", R.id.sale_model_ly);
        AppDriver.pump(1500);
        assertTrue(AppDriver.visibleTexts(models).contains("共2款车型"));
        tapText(models, "2018款 1.5L 手动舒适型", R.id.sale_model_item_ly);
        Activity detail = AppDriver.next(models, 3000);
        AppDriver.pump(1500);
        assertEquals("¥ 6.58万元起", CarTradeJobsTest.waitText(detail, R.id.car_price, "¥ 6.58万元起"));
        assertEquals("¥ 6.88万元起", CarTradeJobsTest.waitText(detail, R.id.car_price_2, "¥ 6.88万元起"));
        detail.finish();
        AppDriver.pump(500);
        // With clickId 0 the model's text view itself is clicked rather than its row, so no detail
        // screen is awaited; the inquiry button is looked up next.
        tapText(models, "2018款 1.5L 手动舒适型", 0);
        View ask = null;
        for (View v : CarJobsTest.all(models.getWindow().getDecorView())) {
            // The ask == null check keeps the first shown inquiry button in tree order; if none is
            // shown, ask stays null and performClick throws.
            if (v.getId() == R.id.sale_model_item_inquiry && v.isShown() && ask == null) {
                ask = v;
            }
        }
        ask.performClick();
        Activity inquiry = AppDriver.next(models, 3000);
        AppDriver.pump(500);
        assertEquals("澜星汽车临溪东湖店", CarTradeJobsTest.waitText(inquiry, R.id.inquiry_merchant_name, "澜星汽车临溪东湖店"));
        assertEquals("2018款 1.5L 手动舒适型", CarTradeJobsTest.waitText(inquiry, R.id.inquiry_car_name, "2018款 1.5L 手动舒适型"));
    }

    /** Taps the entry with the text in the filter list that dropped down. */
    static void tapInPopup(String text) {
        // This takes the most recent popup window the application's shadow knows of, so it has to
        // run after the dropdown has opened.
        View root = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        {
            for (View v : CarJobsTest.all(root)) {
                if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                    View target = v;
                    // The matching text view may have no listener of its own, so the walk climbs
                    // to the first ancestor that has one and stops at the root if none does.
                    while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    }
                    target.performClick();
                    AppDriver.pump(300);
                    return;
                }
            }
        }
        // Reached only when no shown TextView in the popup carries exactly this text.
        throw new AssertionError("no popup entry " + text);
    }
}
