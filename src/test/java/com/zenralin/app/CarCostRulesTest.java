/*
 * Reaches one car's cost calculator through search, and checks the subsidy, loan and full-price
 * figures it shows as the typed price changes. The path runs from the search field through the IME
 * search action, the result list, the model list and the detail page to the calculator. Each step
 * waits for the next activity and pumps before tapping. The prices typed cover values above,
 * exactly on and just past the subsidy limit, and then a full loan case.
 */
package com.zenralin.app;

import static com.zenralin.app.CarJobsTest.tapText;
import static com.zenralin.app.CarJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenralin.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The calculator's rules: the subsidy only for 0 < price ≤ 55 (万): total =
 * price×10000×0.35, per quarter = total/5/4; loan: down = P×down%, interest = P×(1−down)×years×rate,
 * monthly = (P×(1−down) + interest)/years/12; full = car + must-costs + insurance. Must-costs follow
 * the car (purchase tax from its list price), the price is the one typed.
 */
@RunWith(RobolectricTestRunner.class)
public class CarCostRulesTest {

    @Test
    public void subsidyAndLoanFollowThePriceTyped() throws Exception {
        MainActivity main = AppDriver.main();
        main.SetCurrentTab(1);
        AppDriver.pump(1500);
        AppDriver.click(main, R.id.header);
        Activity search = AppDriver.next(main, 3000);
        AppDriver.pump(1000);
        AppDriver.type(search, R.id.search_car_content, "北溟");
        ((EditText) search.findViewById(R.id.search_car_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = AppDriver.next(search, 3000);
        AppDriver.pump(1500);
        tapText(result, "北溟R9", R.id.select_car_result_wrap);
        Activity models = AppDriver.next(result, 3000);
        AppDriver.pump(1500);
        tapText(models, "2018款 4.0T 性能版", R.id.item_car);
        Activity detail = AppDriver.next(models, 3000);
        AppDriver.pump(1500);
        AppDriver.click(detail, R.id.ll_car_calculation);
        Activity calc = AppDriver.next(detail, 3000);
        AppDriver.pump(2500);

        // 88.8万 > 55: no subsidy, the loan only.
        assertEquals("88.8", CarTradeJobsTest.waitText(calc, R.id.calculation_car_price, "88.8"));
        assertFalse(calc.findViewById(R.id.ll_allowance).isShown());
        assertTrue(calc.findViewById(R.id.rl_loan).isShown());
        // The first payment is 888,000 × 30% = 266,400.
        assertEquals("266,400", CarTradeJobsTest.waitText(calc, R.id.tv_frist_pay, "266,400"));

        // 55 is the last price with a subsidy.
        AppDriver.type(calc, R.id.calculation_car_price, "55");
        AppDriver.pump(2500);
        assertTrue(calc.findViewById(R.id.ll_allowance).isShown());
        // 55 × 10000 × 0.35 = 192500 in total, and 192500 / 5 / 4 = 9625 per quarter.
        assertEquals("192500", CarTradeJobsTest.waitText(calc, R.id.tv_all_allowance, "192500"));
        assertEquals("每季度补 (车币) 9625", CarTradeJobsTest.waitText(calc, R.id.tv_every_allowance, "每季度补 (车币) 9625"));
        // 55.01 is just past the limit, so the subsidy block must hide again.
        AppDriver.type(calc, R.id.calculation_car_price, "55.01");
        AppDriver.pump(2500);
        assertFalse(calc.findViewById(R.id.ll_allowance).isShown());

        // 20万 with 30% down, 3 years at 5%: must-costs 75,897 + 500 + 420 + 950, insurance 3,100.
        AppDriver.type(calc, R.id.calculation_car_price, "20");
        AppDriver.pump(2500);
        // 20 × 10000 × 0.35 = 70000, and 70000 / 5 / 4 = 3500 per quarter.
        assertEquals("70000", CarTradeJobsTest.waitText(calc, R.id.tv_all_allowance, "70000"));
        assertEquals("每季度补 (车币) 3500", CarTradeJobsTest.waitText(calc, R.id.tv_every_allowance, "每季度补 (车币) 3500"));
        // The budget is the full price plus the loan interest: 280,867 + 200,000 × 0.7 × 3 × 0.05
        // (21,000) = 301,867.
        assertEquals("301,867", CarTradeJobsTest.waitText(calc, R.id.tv_budget, "301,867"));
        // The down payment is 200,000 × 30% = 60,000.
        assertEquals("60,000", CarTradeJobsTest.waitText(calc, R.id.tv_frist_pay, "60,000"));
        // (140,000 + 21,000) / 3 / 12 = 4,472.2, which is shown as 4,472.
        assertEquals("4,472", CarTradeJobsTest.waitText(calc, R.id.tv_everymoth, "4,472"));
        // 200,000 + 75,897 + 500 + 420 + 950 + 3,100 = 280,867.
        assertEquals("全款买车预计花费 280,867", CarTradeJobsTest.waitText(calc, R.id.tv_full_pay, "全款买车预计花费 280,867"));
    }
}
