package com.zenralin.app;

import static com.zenralin.app.AppDriver.click;
import static com.zenralin.app.AppDriver.next;
import static com.zenralin.app.AppDriver.pump;
import static com.zenralin.app.MallDriver.back;
import static com.zenralin.app.MallDriver.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.zenralin.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The checkout amount: goods + freight (per seller, its dearest) − coins, where the coins are at
 * most Σ quantity × max_gold of the lines and at most the user's coins, in whole coins.
 */
@RunWith(RobolectricTestRunner.class)
public class MallCheckoutRulesTest {

    @Test
    public void coinCapIsTheSumOfQuantityTimesMaxGold() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // 2 × 应急启动电源 (299, at most 30 coins each, freight 10) and 1 × 充电器 (59, at most 5, no freight)
        Activity detail = MallGoodsTest.openGoods(main, "启动电源", "12V汽车应急启动电源");
        click(detail, R.id.product_details_jiarugouwuche);
        Dialog dialog = ShadowDialog.getLatestDialog();
        MallDriver.tapIn(dialog.findViewById(R.id.sc_addinto_trolley_gridview_1), "10000mAh");
        dialog.findViewById(R.id.sc_commodity_add_trolley_jianshu_jia).performClick();
        dialog.findViewById(R.id.sc_commodity_add_trolley_queding).performClick();
        pump(1000);
        back(detail);
        back(AppDriver.top());
        detail = MallGoodsTest.openGoods(main, "充电器", "双口快充车载充电器");
        click(detail, R.id.product_details_jiarugouwuche);
        MallCheckoutTest.pick("银色");
        back(detail);
        back(AppDriver.top());

        main.SetCurrentTab(2);
        pump(500);
        click(main, R.id.shangcheng_main_gouwuche);
        Activity cart = next(main, 3000);
        pump(1500);
        MallGoodsTest.rowView(cart, "12V汽车应急启动电源", R.id.sc_gw_dingdan_item_select_ly).performClick();
        MallGoodsTest.rowView(cart, "双口快充车载充电器", R.id.sc_gw_dingdan_item_select_ly).performClick();
        click(cart, R.id.sc_gw_all_jiesuan);
        Activity checkout = next(cart, 3000);
        pump(2000);
        // 2 × 299 + 59 + 10 = 667; coins 2 × 30 + 5 = 65 of the user's balance
        assertEquals("602.00", MallCheckoutTest.amount(checkout));
        click(checkout, R.id.product_jszx_chebi_gou);
        assertEquals("667.00", MallCheckoutTest.amount(checkout));
        back(checkout);

        // the two lines, still ticked, go again
        click(cart, R.id.gouwuche_bianji);
        click(cart, R.id.sc_gw_all_jiesuan);
        pump(1000);
        assertEquals(0, rows("trolley", "user_id", 1).stream()
                .filter(l -> l.get("goods_id").getAsInt() == 8 || l.get("goods_id").getAsInt() == 3).count());
    }
}
