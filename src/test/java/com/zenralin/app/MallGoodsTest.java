/*
 * Tests the goods page, adding to the cart and managing the cart, checking both what the screen
 * shows and the backend favorites and trolley rows. openGoods is the shared way in: mall tab,
 * search screen, typed keyword, tapped result. MallCheckoutTest also uses it. rowView finds a view
 * inside a cart row by the row's title, and favourites filters the backend favorites of one user
 * and goods. Screen steps rely on pump calls between them so requests and started activities can
 * finish before the next check.
 */
package com.zenralin.app;

import static com.zenralin.app.AppDriver.click;
import static com.zenralin.app.AppDriver.next;
import static com.zenralin.app.AppDriver.pump;
import static com.zenralin.app.MallDriver.back;
import static com.zenralin.app.MallDriver.rows;
import static com.zenralin.app.MallDriver.shows;
import static com.zenralin.app.MallDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.ui.shop.activity.ScCommodityUserEvaluate;
import com.zenralin.app.ui.shop.activity.ScMerchantDetails;
import com.zenralin.app.ui.shop.activity.ScShoppingTrolley;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The goods page, adding to the cart, managing the cart. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsTest {

    /** Mall tab ▸ search the keyword ▸ tap the result with the title: the goods page. */
    static Activity openGoods(MainActivity main, String keyword, String title) {
        // Tab 2 of the main activity holds the mall.
        main.SetCurrentTab(2);
        pump(500);
        click(main, R.id.shangcheng_main_sousuo);
        Activity search = next(main, 3000);
        EditText box = search.findViewById(R.id.sc_search_sousuo_ed);
        box.setText(keyword);
        // The search is started as the keyboard's search key would start it, through the editor
        // action, not through a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pump(1500);
        // tap also reaches a result row scrolled out of sight by searching the list's adapter
        // rows.
        tap(search, title);
        // The goods page is whatever activity the search screen starts next; it works logged in or
        // out.
        Activity detail = next(search, 3000);
        pump(1500);
        return detail;
    }

    @Test
    public void goodsPageReviewsFavouriteMenuAndShare() throws Exception {
        MainActivity main = AppDriver.main();
        Activity detail = openGoods(main, "洗车液", "浓缩泡沫洗车液 2L");
        assertTrue(detail instanceof CommodityDetailActivity);
        // The visible texts are passed as the failure message, so a failed price check prints what
        // the page showed.
        assertTrue(AppDriver.visibleTexts(detail).toString(), shows(detail, "¥29.00"));
        // logged out: cart, buy and favourite ask to log in
        for (int id : new int[] {R.id.product_details_jiarugouwuche, R.id.product_details_lijigoumai, R.id.product_details_shoucang_ry}) {
            // Each of the three buttons shows the toast and starts another screen, which is backed
            // out of before the next button is tried.
            click(detail, id);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            back(next(detail, 3000));
        }
        // the reviews
        click(detail, R.id.product_details_pingjia_ry);
        Activity reviews = next(detail, 3000);
        pump(1500);
        assertTrue(reviews instanceof ScCommodityUserEvaluate);
        assertTrue(shows(reviews, "泡沫丰富，洗得很干净"));
        back(reviews);
        back(detail);
        // This third back closes the search screen, leaving the main activity on top for logIn.
        MallDriver.back(AppDriver.top());

        AppDriver.logIn(main, "13800000001", "abc123");
        // The goods page was closed above, so it is opened again now that the user is logged in.
        detail = openGoods(main, "洗车液", "浓缩泡沫洗车液 2L");
        // favourite on, then off
        click(detail, R.id.product_details_shoucang_ry);
        pump(1000);
        // Exactly one GOODS favourite row of user 1 for goods 1 exists after the first tap; the
        // second tap removes it again.
        assertEquals(1, favourites(1, 1).size());
        assertTrue(shows(detail, "1人收藏"));
        click(detail, R.id.product_details_shoucang_ry);
        pump(1000);
        assertEquals(0, favourites(1, 1).size());

        // the menu: the shop, then share
        click(detail, R.id.commodity_details_diandian);
        // The menu is a PopupWindow, not a dialog, so it is reached through the application's
        // latest popup.
        PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MallDriver.tapIn(menu.getContentView(), "进入店铺");
        Activity shop = next(detail, 3000);
        pump(1500);
        assertTrue(shop instanceof ScMerchantDetails);
        assertTrue(shows(shop, "好物车品店"));
        back(shop);
        click(detail, R.id.commodity_details_diandian);
        // A fresh popup is fetched, since the menu is opened again by the click above.
        MallDriver.tapIn(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "分享");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWX).performClick();
        pump(300);
        // The WeChat button starts a chooser; the send intent it wraps carries the share text.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.shop.example/share/goods"));
    }

    @Test
    public void addToCartOnlyExistingCombinationsWithinStock() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        Activity detail = openGoods(main, "保温杯", "不锈钢保温杯 500ml");
        // no review yet: the reviews page says so
        click(detail, R.id.product_details_pingjia_ry);
        Activity reviews = next(detail, 3000);
        pump(1500);
        // With no reviews the empty view is the one shown.
        assertTrue(reviews.findViewById(R.id.no_data_pingjia).isShown());
        back(reviews);
        click(detail, R.id.product_details_jiarugouwuche);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before any attribute is chosen only shows a toast; the dialog stays open for
        // the steps below.
        dialog.findViewById(R.id.sc_commodity_add_trolley_queding).performClick();
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());

        // grey comes only in 500ml: 750ml turns light
        MallDriver.tapIn(dialog.findViewById(R.id.sc_addinto_trolley_gridview_1), "灰色");
        View big = MallDriver.find(dialog.findViewById(R.id.sc_addinto_trolley_gridview_2), "750ml");
        // The background belongs to the tag around the text, so the text view's parent is checked.
        View tag = (View) big.getParent();
        // The light tag drawable marks 750ml as unavailable once grey is chosen.
        assertEquals(R.drawable.addinto_trolley_light_biaoqianl, shadowOf(tag.getBackground()).getCreatedFromResId());
        MallDriver.tapIn(dialog.findViewById(R.id.sc_addinto_trolley_gridview_2), "500ml");
        // Stock shown for the grey 500ml combination is 3, which caps the count below.
        assertEquals("3件", ((TextView) dialog.findViewById(R.id.sc_commodity_add_trolley_kucun_2)).getText().toString());

        // 1..3 of that SKU
        dialog.findViewById(R.id.sc_commodity_add_trolley_jianshu_jian).performClick();
        // The count starts at 1, so minus is refused.
        assertEquals("商品件数不能低于1件", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.sc_commodity_add_trolley_jianshu_jia).performClick();
        }
        // The three plus clicks go 1 → 2 → 3, and the third is refused because stock is 3.
        assertEquals("库存数量不足", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) dialog.findViewById(R.id.sc_commodity_add_trolley_jianshu)).getText().toString());
        dialog.findViewById(R.id.sc_commodity_add_trolley_queding).performClick();
        pump(1000);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // Exactly one trolley row exists for sku 52, belonging to user 2 with num 3.
        List<JsonObject> lines = rows("trolley", "sku_id", 52);
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).get("user_id").getAsInt());
        assertEquals(3, lines.get(0).get("num").getAsInt());
    }

    @Test
    public void cartQuantitiesTotalsDeleteAndMoveToFavourites() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        main.SetCurrentTab(2);
        pump(500);
        click(main, R.id.shangcheng_main_gouwuche);
        Activity cart = next(main, 3000);
        pump(1500);
        assertTrue(cart instanceof ScShoppingTrolley);
        // The same TextView is read after each click, so each assertion sees the total as it
        // stands then.
        TextView total = cart.findViewById(R.id.sc_gw_all_heji_tv2);

        // ticked rows make the total: 2 × 39 + 59
        rowView(cart, "浓缩泡沫洗车液 2L", R.id.sc_gw_dingdan_item_select_ly).performClick();
        // 2 × 39 = 78 for the washing-liquid line alone.
        assertEquals("￥ 78.00", total.getText().toString());
        // Ticking the charger adds 59: 78 + 59 = 137.
        rowView(cart, "双口快充车载充电器", R.id.sc_gw_dingdan_item_select_ly).performClick();
        assertEquals("￥ 137.00", total.getText().toString());
        // a pull-down reloads the cart and the selection starts again from nothing
        AppDriver.drag(cart.findViewById(R.id.fragment_rotate_header_with_view_group_frame_trolley), 100, 10, 100, 610);
        pump(1000);
        assertEquals("￥ 0.00", total.getText().toString());
        rowView(cart, "浓缩泡沫洗车液 2L", R.id.sc_gw_dingdan_item_select_ly).performClick();
        rowView(cart, "双口快充车载充电器", R.id.sc_gw_dingdan_item_select_ly).performClick();
        assertEquals("￥ 137.00", total.getText().toString());

        // quantities, kept by the backend
        click(cart, R.id.gouwuche_bianji);
        rowView(cart, "浓缩泡沫洗车液 2L", R.id.btn_jianhao).performClick();
        pump(500);
        // The first row of the whole trolley table is read, so this relies on it being the
        // washing-liquid line: 2 − 1 = 1.
        assertEquals(1, AppDriver.server().table("trolley").get(0).getAsJsonObject().get("num").getAsInt());
        rowView(cart, "浓缩泡沫洗车液 2L", R.id.btn_jianhao).performClick();
        // At 1 the minus is refused and nothing is sent.
        assertEquals("不能小于1件", ShadowToast.getTextOfLatestToast());
        rowView(cart, "浓缩泡沫洗车液 2L", R.id.btn_jiahao).performClick();
        pump(500);
        assertEquals(2, AppDriver.server().table("trolley").get(0).getAsJsonObject().get("num").getAsInt());
        // The line is back to 2, so the total is again 2 × 39 + 59 = 137.
        assertEquals("￥ 137.00", total.getText().toString());
        click(cart, R.id.gouwuche_bianji);

        // select all, then none
        click(cart, R.id.sc_gw_all_select);
        // The button's count is compared with user 2's trolley rows on the backend, so every line
        // must be ticked by select all.
        int lines = MallDriver.rows("trolley", "user_id", 2).size();
        assertTrue(((TextView) cart.findViewById(R.id.sc_gw_all_jiesuan_tv2)).getText().toString(),
                ((TextView) cart.findViewById(R.id.sc_gw_all_jiesuan_tv2)).getText().toString().equals("去结算(" + lines + ")"));
        // A second click on select all clears every tick.
        click(cart, R.id.sc_gw_all_select);
        assertEquals("￥ 0.00", total.getText().toString());

        // delete the nuts
        click(cart, R.id.gouwuche_bianji);
        rowView(cart, "每日坚果礼盒 30袋", R.id.sc_gw_dingdan_item_select_ly).performClick();
        click(cart, R.id.sc_gw_all_jiesuan);
        pump(500);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // No trolley row with goods 6 remains for any user.
        assertEquals(0, rows("trolley", "goods_id", 6).size());

        // move the charger to the favourites: "取消" keeps it ticked, "确定" moves it
        rowView(cart, "双口快充车载充电器", R.id.sc_gw_dingdan_item_select_ly).performClick();
        click(cart, R.id.sc_gw_addinto_collection);
        // Cancelling leaves the row ticked, so the next click acts on it without ticking again.
        MallDriver.tapInDialog("取消");
        pump(2500);
        click(cart, R.id.sc_gw_addinto_collection);
        assertTrue(MallDriver.dialogTexts().contains("商品移入收藏的同时将被移除购物车"));
        MallDriver.tapInDialog("确定");
        // The pump gives the move request time to finish.
        pump(2500);
        assertEquals(1, favourites(2, 3).size());
        // Moving both adds the favourite and removes every trolley line of goods 3.
        assertEquals(0, rows("trolley", "goods_id", 3).size());
        assertTrue(!shows(cart, "双口快充车载充电器"));
    }

    /** The view with the id in the cart row showing the title. */
    static View rowView(Activity activity, String title, int id) {
        // Laid-out children are searched first, so the returned view is the one on screen whose
        // clicks update the shown total.
        android.widget.ListView list = activity.findViewById(R.id.gouwuche_refresh_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (MallDriver.find(list.getChildAt(i), title, false) != null) {
                return list.getChildAt(i).findViewById(id);
            }
        }
        // A row out of sight is built fresh from the adapter and is not attached to the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (MallDriver.find(row, title, false) != null) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no cart row " + title);
    }

    static List<JsonObject> favourites(int user, int goods) {
        List<JsonObject> list = rows("favorites", "user_id", user);
        // Only favourites of type GOODS with the goods id as item_id are kept.
        list.removeIf(f -> !f.get("type").getAsString().equals("GOODS") || f.get("item_id").getAsInt() != goods);
        return list;
    }
}
