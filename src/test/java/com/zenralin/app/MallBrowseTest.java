/*
 * Robolectric tests that walk the mall screens from the main activity's mall tab. Each test clicks
 * a view or taps a text, takes the screen that opened with next, pumps so loading can finish, and
 * then asserts on the screen's type, its texts or the order of its goods. The shared CAR_DAILY
 * titles let the search test state each expected order as positions in one list. tapMore finds a
 * home section's 更多 button by its title, and shownPage reads only the department pager's current
 * page.
 */
package com.zenralin.app;

import static com.zenralin.app.AppDriver.click;
import static com.zenralin.app.AppDriver.next;
import static com.zenralin.app.AppDriver.pump;
import static com.zenralin.app.AppDriver.visibleTexts;
import static com.zenralin.app.MallDriver.back;
import static com.zenralin.app.MallDriver.order;
import static com.zenralin.app.MallDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.ui.shop.activity.FmyQiCheBaihuo;
import com.zenralin.app.ui.shop.activity.FmyShenghuobaihuo;
import com.zenralin.app.ui.shop.activity.ScCar;
import com.zenralin.app.ui.shop.activity.ScClassify;
import com.zenralin.app.ui.shop.activity.ScCountryStores;
import com.zenralin.app.ui.shop.activity.ScDaily;
import com.zenralin.app.ui.shop.activity.ScGroupPurchase;
import com.zenralin.app.ui.shop.activity.ScGroupPurchaseActivity;
import com.zenralin.app.ui.shop.activity.ScMerchantDetails;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;
import com.zenralin.app.ui.shop.activity.ScSearchCommodity;
import com.zenralin.app.ui.shop.activity.ScSynthesizeMerchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Browsing and searching the mall, from the 商城 tab. */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseTest {

    /**
     * The four goods titles in the order the 汽车日常 search first lists them. Later orders are
     * written as index permutations of this array; for example, sorting by 销量 gives indexes 1, 2,
     * 0, 3.
     */
    private static final String[] CAR_DAILY = {"浓缩泡沫洗车液 2L", "无线车载吸尘器 大吸力", "双口快充车载充电器", "四季通用玻璃水 2瓶装"};

    @Test
    public void searchKeepsHistoryAndSorts() throws Exception {
        MainActivity main = AppDriver.main();
        // Tab 2 is the mall home. The pump lets its content load before the search button is
        // clicked.
        main.SetCurrentTab(2);
        pump(1000);
        click(main, R.id.shangcheng_main_sousuo);
        Activity search = next(main, 3000);
        assertTrue(search instanceof ScSearchCommodity);
        EditText box = search.findViewById(R.id.sc_search_sousuo_ed);
        box.setText("汽车日常");
        // Sends the keyboard's search action, as the IME would, instead of clicking a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pump(1500);
        // the server's order, then 销量 (fewest sold first), 价格 twice (dearest, then cheapest first), 综合
        assertEquals(Arrays.asList(CAR_DAILY), order(search, CAR_DAILY));
        click(search, R.id.sc_search_xiaoliang);
        assertEquals(Arrays.asList(CAR_DAILY[1], CAR_DAILY[2], CAR_DAILY[0], CAR_DAILY[3]), order(search, CAR_DAILY));
        click(search, R.id.sc_search_jiage);
        // Clicking 价格 again switches the price order, so the expected list 3, 0, 2, 1 is the
        // cheapest-first order. An odd number of clicks would expect the dearest first.
        click(search, R.id.sc_search_jiage);
        assertEquals(Arrays.asList(CAR_DAILY[3], CAR_DAILY[0], CAR_DAILY[2], CAR_DAILY[1]), order(search, CAR_DAILY));
        // 综合 must bring back the first, unsorted order, so it is checked against the plain array.
        click(search, R.id.sc_search_zonghe);
        assertEquals(Arrays.asList(CAR_DAILY), order(search, CAR_DAILY));
        tap(search, CAR_DAILY[1]);
        Activity detail = next(search, 3000);
        pump(1000);
        // The failure message joins the list texts and the visible texts, so a failed check shows
        // what the detail screen displayed.
        assertTrue(MallDriver.listTexts(detail.getWindow().getDecorView()) + " " + visibleTexts(detail), MallDriver.shows(detail, "车载吸尘器"));
        back(detail);
        back(search);

        // the history comes back on the next search screen, and is cleared there
        click(main, R.id.shangcheng_main_sousuo);
        search = next(main, 3000);
        pump(1000);
        assertTrue(MallDriver.listTexts(search.getWindow().getDecorView()) + " " + visibleTexts(search), MallDriver.shows(search, "汽车日常"));
        // Clearing the history is checked in the stored data, not only on screen: the next assert
        // looks for search_history rows with this keyword.
        click(search, R.id.sc_search_history_ry_3);
        pump(1000);
        assertEquals(0, MallDriver.rows("search_history", "keyword", "汽车日常").size());
        back(search);

        // the categories dialog searches the tapped category
        click(main, R.id.shangcheng_main_fenlei);
        pump(1000);
        // Choosing 清洁养护 opens a search that keeps only indexes 0 and 3, the two goods of that
        // category.
        MallDriver.tapInDialog("清洁养护");
        search = next(main, 3000);
        pump(1000);
        assertEquals(Arrays.asList(CAR_DAILY[0], CAR_DAILY[3]), order(search, CAR_DAILY));
    }

    @Test
    public void departmentsGroupBuysMerchantsAndOverseas() throws Exception {
        MainActivity main = AppDriver.main();
        main.SetCurrentTab(2);
        pump(1000);

        click(main, R.id.shangcheng_qiche);
        Activity car = next(main, 3000);
        pump(1500);
        assertTrue(car instanceof ScCar);
        assertTrue(MallDriver.listTexts(car.getWindow().getDecorView()).toString(), MallDriver.shows(car, "车载电器"));
        // a category's tab lists its goods only, also after the device is turned
        tap(car, "车载电器");
        pump(1500);
        // The page must hold a 车载电器 item and none from another category. The failure message lists
        // what the current page showed.
        assertTrue(shownPage(car).toString(), shownPage(car).contains("双口快充车载充电器") && !shownPage(car).contains("浓缩泡沫洗车液 2L"));
        // turn hands back a new activity, so car is reassigned and every later call uses the
        // recreated screen.
        car = AppDriver.turn(car);
        pump(1500);
        // The tab is tapped again on the recreated screen, so the check covers a pager that was
        // rebuilt after the turn.
        tap(car, "车载电器");
        pump(1500);
        assertTrue(shownPage(car).toString(), shownPage(car).contains("双口快充车载充电器") && !shownPage(car).contains("浓缩泡沫洗车液 2L"));
        back(car);

        click(main, R.id.shangcheng_richang);
        Activity daily = next(main, 3000);
        pump(1500);
        assertTrue(daily instanceof ScDaily);
        assertTrue(MallDriver.listTexts(daily.getWindow().getDecorView()).toString(), MallDriver.shows(daily, "家居日用"));
        back(daily);

        // the mall home's department sections: 汽车日常 and 生活百货 open their pages
        tapMore(main, "汽车日常");
        Activity dept = next(main, 3000);
        pump(1500);
        assertTrue(dept instanceof FmyQiCheBaihuo);
        tap(dept, "车载电器");
        assertTrue(MallDriver.listTexts(dept.getWindow().getDecorView()).toString(), MallDriver.shows(dept, "车载吸尘器"));
        // A cell in the right grid opens a search for that subcategory, not a goods detail. The
        // next assert checks this by the activity type.
        MallDriver.tapIn(dept.findViewById(R.id.fmy_right_gridview), "车载吸尘器");
        Activity found = next(dept, 3000);
        pump(1000);
        assertTrue(found instanceof ScSearchCommodity);
        assertTrue(MallDriver.listTexts(found.getWindow().getDecorView()) + " " + visibleTexts(found), MallDriver.shows(found, "无线车载吸尘器 大吸力"));
        back(found);
        back(dept);
        tapMore(main, "生活百货");
        dept = next(main, 3000);
        pump(1500);
        assertTrue(dept instanceof FmyShenghuobaihuo);
        back(dept);

        // group-buys: a sold-out goods says so, another opens its detail
        click(main, R.id.shangcheng_tuangou_more_right_ly);
        Activity group = next(main, 3000);
        pump(1500);
        assertTrue(group instanceof ScGroupPurchaseActivity);
        tap(group, "四季通用玻璃水 2瓶装");
        // A sold-out item shows only a toast and opens nothing, so the next tap still acts on the
        // group-buy screen.
        assertEquals("商品已售空", ShadowToast.getTextOfLatestToast());
        tap(group, "12V汽车应急启动电源");
        Activity detail = next(group, 3000);
        pump(1000);
        assertTrue(detail instanceof CommodityDetailActivity);
        assertTrue(MallDriver.listTexts(detail.getWindow().getDecorView()) + " " + visibleTexts(detail), MallDriver.shows(detail, "¥239.00"));
        back(detail);
        back(group);

        // merchants → a merchant's goods → the goods
        click(main, R.id.shangcheng_shangjia);
        Activity merchants = next(main, 3000);
        pump(1500);
        assertTrue(merchants instanceof ScSynthesizeMerchant);
        tap(merchants, "居家百货铺");
        Activity merchant = next(merchants, 3000);
        pump(1500);
        assertTrue(merchant instanceof ScMerchantDetails);
        tap(merchant, "每日坚果礼盒 30袋");
        detail = next(merchant, 3000);
        pump(1000);
        assertTrue(MallDriver.listTexts(detail.getWindow().getDecorView()) + " " + visibleTexts(detail), MallDriver.shows(detail, "坚果礼盒"));
        back(detail);
        back(merchant);
        back(merchants);

        // overseas → a country's store → its goods
        click(main, R.id.shangcheng_haitao);
        Activity overseas = next(main, 3000);
        pump(1500);
        assertTrue(overseas instanceof ScOverseasPurchase);
        // Taps the first cell, index 0, of the country grid.
        MallDriver.tapRow(overseas, R.id.sc_overpurchase_gridview, 0);
        Activity country = next(overseas, 3000);
        pump(1500);
        assertTrue(country instanceof ScCountryStores);
        tap(country, "日本进口固体车蜡 300g");
        detail = next(country, 3000);
        pump(1000);
        assertTrue(MallDriver.listTexts(detail.getWindow().getDecorView()) + " " + visibleTexts(detail), MallDriver.shows(detail, "日本进口车蜡"));
    }

    @Test
    public void classifyAndGroupPurchaseFromTheirOwnScreens() throws Exception {
        // The result is not used. Both screens below are started straight from an Intent instead
        // of through the mall tab.
        AppDriver.main();
        Activity classify = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ScClassify.class));
        pump(1500);
        // The 生活百货 tap picks the left-hand category first, so that 食品饮料 is on screen for the tap
        // that opens the search.
        tap(classify, "生活百货");
        tap(classify, "食品饮料");
        Activity search = next(classify, 3000);
        pump(1000);
        assertTrue(MallDriver.listTexts(search.getWindow().getDecorView()) + " " + visibleTexts(search), MallDriver.shows(search, "每日坚果礼盒 30袋"));

        Activity group = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ScGroupPurchase.class));
        pump(1500);
        tap(group, "无线车载吸尘器 大吸力");
        Activity detail = next(group, 3000);
        pump(1000);
        assertTrue(MallDriver.listTexts(detail.getWindow().getDecorView()) + " " + visibleTexts(detail), MallDriver.shows(detail, "车载吸尘器"));
    }

    /** The 更多 button of the mall home's section with that title. */
    private static void tapMore(MainActivity main, String section) {
        // Finds the view whose text is the section title. The loop below then climbs its parents
        // until one holds the section's 更多 button.
        android.view.View title = MallDriver.find(main.getWindow().getDecorView(), section);
        android.view.View cell = title;
        // This assumes some ancestor within the window holds the button. Climbing above the decor
        // view would fail the cast to View.
        while (cell.findViewById(R.id.item_mall_more_btn) == null) {
            cell = (android.view.View) cell.getParent();
        }
        cell.findViewById(R.id.item_mall_more_btn).performClick();
        // Gives the click time to start the department screen, so the caller's next can pick it
        // up.
        pump(300);
    }

    /** The texts of the page that a department's tab pager (a FragmentPagerAdapter) shows now. */
    static List<String> shownPage(Activity department) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". Looking up
        // the tag for the current item returns only the visible page. Neighbouring pages the pager
        // keeps alive are not read, so their texts cannot mix in.
        ViewPager pager = department.findViewById(R.id.qiche_viewPager);
        Fragment page = ((FragmentActivity) department).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.qiche_viewPager + ":" + pager.getCurrentItem());
        return visibleTexts(page.getView());
    }
}
