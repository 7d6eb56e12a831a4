/*
 * Drives user 1's refund and after-sale screens from Mine in one test and checks the toasts, the
 * dialogs and the order rows the backend stores. The test runs four stages in order on the same
 * logged-in MainActivity. First it sends back the goods of the approved refund on the 35.00 order.
 * Then it applies for a refund only on the 70.00 order, edits that refund's amount and cancels it,
 * and finally applies for an exchange on the same order. The stages share backend state: the
 * exchange stage starts from the refund_status NONE that the cancel leaves behind. Each stage
 * enters through refundDetail or apply, and backTo(main) returns to the main screen between
 * stages.
 */
package com.zenralin.app;

import static com.zenralin.app.AppDriver.click;
import static com.zenralin.app.AppDriver.next;
import static com.zenralin.app.AppDriver.pump;
import static com.zenralin.app.AppDriver.type;
import static com.zenralin.app.MallDriver.back;
import static com.zenralin.app.MallDriver.backTo;
import static com.zenralin.app.MallDriver.tapInRow;
import static com.zenralin.app.MallOrdersTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.order.Refund.RefundActivity;
import com.zenralin.app.ui.mine.order.Refund.RefundCommitNumberActivity;
import com.zenralin.app.ui.mine.order.Refund.RefundReasonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Refunds of user 1's orders: apply, the list, edit, cancel, the goods sent back after approval, an exchange. */
@RunWith(RobolectricTestRunner.class)
public class MallRefundTest {

    /** Picks item i of the list dialog the last tap opened. */
    private static void choose(int i) {
        ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem takes the index in the list the app built for the dialog, so choose(0) is
        // the first entry.
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        pump(300);
    }

    @Test
    public void refundApplyListEditCancelAndSendBack() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // This switches to the tab holding ll_pay_back and ll_wait_send, which both helpers below
        // click on main.
        main.SetCurrentTab(3);
        pump(500);

        // the approved refund: carrier and tracking number of the goods sent back
        Activity detail = refundDetail(main, "实付款：35.00");
        click(detail, R.id.tv_update_apply);
        Activity fill = next(detail, 3000);
        pump(1500);
        assertTrue(fill instanceof RefundCommitNumberActivity);
        // Submitting with nothing filled in must stop at the carrier check, so the carrier toast
        // is the one expected.
        click(fill, R.id.tv_commits);
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        click(fill, R.id.tv_transport_company);
        MallDriver.tapInDialog("顺丰速运");
        type(fill, R.id.et_transport_number, "SF2000000005");
        type(fill, R.id.et_refund_info, "商品破损，已寄回");
        click(fill, R.id.tv_commits);
        pump(1000);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The chosen carrier is stored by its id, here 1 for 顺丰速运, next to the typed tracking
        // number, and the refund's status becomes 7.
        JsonObject refund = order(5).getAsJsonObject("refund");
        assertEquals("7", refund.get("status").getAsString());
        assertEquals("SF2000000005", refund.get("expressage_no").getAsString());
        assertEquals(1, refund.get("expressage_id").getAsInt());
        backTo(main);

        // refund only, for a paid order not yet shipped
        Activity reason = apply(main, "实付款：70.00", R.id.ll_return_kuan);
        assertTrue(reason instanceof RefundReasonActivity);
        click(reason, R.id.tv_commits);
        assertEquals("请选择货物状态", ShadowToast.getTextOfLatestToast());
        click(reason, R.id.tv_cargo_status);
        // The two list dialogs are answered by index: the first entry of the cargo status list,
        // then the second of the list behind tv_money_selected.
        choose(0);
        click(reason, R.id.tv_money_selected);
        choose(1);
        type(reason, R.id.et_how_money, "80");
        // 80 is above the 70.00 paid, so the app answers with a dialog rather than a toast, and
        // 70, the full amount, is then accepted.
        click(reason, R.id.tv_commits);
        assertTrue(MallDriver.dialogTexts().contains("您的退款金额超出，请重新输入"));
        MallDriver.tapInDialog("确定");
        type(reason, R.id.et_how_money, "70");
        click(reason, R.id.tv_commits);
        pump(1000);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("WAIT_AGREE", order(2).get("refund_status").getAsString());
        // A refund-only application is stored as type 2, while the exchange below is stored as
        // type 3.
        assertEquals("2", order(2).getAsJsonObject("refund").get("type").getAsString());
        assertEquals("70", order(2).getAsJsonObject("refund").get("amount").getAsString());
        backTo(main);

        // the refund list: edit the amount, then cancel the refund
        detail = refundDetail(main, "实付款：70.00");
        click(detail, R.id.tv_update_apply);
        reason = next(detail, 3000);
        pump(1000);
        click(reason, R.id.tv_cargo_status);
        choose(0);
        click(reason, R.id.tv_money_selected);
        choose(1);
        type(reason, R.id.et_how_money, "50");
        click(reason, R.id.tv_commits);
        pump(1000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("50", order(2).getAsJsonObject("refund").get("amount").getAsString());
        // The test accepts both outcomes after 修改成功: the reason screen is backed out of only while
        // it is still on top, so the cancel button is clicked on the detail page either way.
        if (AppDriver.top() == reason) {
            back(reason);
        }
        click(detail, R.id.tv_cancle_apply);
        assertTrue(MallDriver.dialogTexts().contains("您确认要取消退款？"));
        MallDriver.tapInDialog("确定");
        pump(1000);
        // Cancelling returns the order's refund_status to NONE, the state the exchange stage
        // starts from on the same 70.00 order.
        assertEquals("NONE", order(2).get("refund_status").getAsString());
        backTo(main);

        // an exchange (换货): a reason and no amount, then in the refund list
        reason = apply(main, "实付款：70.00", R.id.ll_change_huo);
        click(reason, R.id.tv_commits);
        assertEquals("请选择换货原因", ShadowToast.getTextOfLatestToast());
        click(reason, R.id.tv_money_selected);
        // Index 2 of the reason list is the entry that is stored as the reason 质量问题.
        choose(2);
        click(reason, R.id.tv_commits);
        pump(1000);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject exchange = order(2).getAsJsonObject("refund");
        assertEquals("3", exchange.get("type").getAsString());
        assertEquals("质量问题", exchange.get("reason").getAsString());
        // An exchange stores no amount field at all, which is different from storing an amount of
        // zero.
        assertFalse(exchange.has("amount"));
        backTo(main);
        detail = refundDetail(main, "实付款：70.00");
        assertTrue(MallDriver.shows(detail, "质量问题"));
    }

    /** Mine ▸ 退款/售后 ▸ 查看详情 of the row with the text: the refund's detail. */
    private static Activity refundDetail(MainActivity main, String row) {
        click(main, R.id.ll_pay_back);
        Activity refunds = next(main, 3000);
        // The pump comes before the row search because tapInRow looks up the row by its text in
        // the list shown.
        pump(1500);
        assertTrue(refunds instanceof RefundActivity);
        tapInRow(refunds, row, "查看详情");
        Activity detail = next(refunds, 3000);
        pump(1500);
        return detail;
    }

    /** Mine ▸ 待发货 ▸ 申请退款 of the row with the text, then the kind (退款 or 换货): the reason screen. */
    private static Activity apply(MainActivity main, String row, int kindId) {
        click(main, R.id.ll_wait_send);
        Activity orders = next(main, 3000);
        pump(1500);
        tapInRow(orders, row, "申请退款");
        Activity kind = next(orders, 3000);
        // kindId is R.id.ll_return_kuan for a refund or R.id.ll_change_huo for an exchange, the
        // two values the test passes.
        click(kind, kindId);
        Activity reason = next(kind, 3000);
        pump(1000);
        return reason;
    }
}
