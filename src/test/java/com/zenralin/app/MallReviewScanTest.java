/*
 * Runs two end-to-end checks as user 1 under Robolectric. The first reviews the goods of the 39.00
 * order with a rating, text and two pictures, then finds the text on the goods' review list. The
 * second scans QR images the test makes on the fly. qr renders a text into a 300×300 PNG file and
 * b64 wraps payloads in Base64. scan hands that file to the scanner through the zxing.stub.image
 * system property, starts the preview surface and waits for a result. The scan test pays a seller
 * code with coins, scans text that is no app link, then opens a goods link, and clears the
 * property in its finally block.
 */
package com.zenralin.app;

import static com.zenralin.app.AppDriver.click;
import static com.zenralin.app.AppDriver.next;
import static com.zenralin.app.AppDriver.pump;
import static com.zenralin.app.MallDriver.back;
import static com.zenralin.app.MallDriver.backTo;
import static com.zenralin.app.MallDriver.rows;
import static com.zenralin.app.MallDriver.shows;
import static com.zenralin.app.MallDriver.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenralin.app.ui.common.qrcode.CaptureActivity;
import com.zenralin.app.ui.common.qrcode.ScanPayActivity;
import com.zenralin.app.ui.common.qrcode.ScanPayCompleteActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.order.EvaluateActivity;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

/** Reviewing received goods and scanning QR codes from Mine. */
@RunWith(RobolectricTestRunner.class)
public class MallReviewScanTest {

    @Test
    public void reviewOfReceivedGoodsShowsOnTheGoods() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        main.SetCurrentTab(3);
        pump(500);
        click(main, R.id.ll_appraise);
        Activity orders = next(main, 3000);
        pump(1500);
        tapInRow(orders, "实付款：39.00", "评价");
        Activity review = next(orders, 3000);
        pump(1000);
        assertTrue(review instanceof EvaluateActivity);
        // Only the first goods row is filled in, and getChildAt(0) is the first row the ListView
        // has laid out.
        ListView goods = review.findViewById(R.id.lv_appraising);
        View row = goods.getChildAt(0);
        ((RatingBar) row.findViewById(R.id.rb_describe)).setRating(4);
        EditText text = row.findViewById(R.id.et_content_pingjia);
        text.requestFocus();
        text.setText("清洁力很强，味道也好闻");
        // two pictures through the row's add button: they show in its grid, beside the add button
        AppDriver.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ((RecyclerView) row.findViewById(R.id.rv_upload_image)).getChildAt(0).performClick();
        // The two gallery files are handed back to the review screen as the picker's result.
        AppDriver.pickPictures(review, AppDriver.galleryPicture("review-1.png"), AppDriver.galleryPicture("review-2.png"));
        // The grid is expected to hold three children: the two picked pictures plus the add
        // button.
        assertEquals(3, ((RecyclerView) goods.getChildAt(0).findViewById(R.id.rv_upload_image)).getChildCount());
        click(review, R.id.btn_commit);
        pump(3000);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Order 4 is the 39.00 order just reviewed, and exactly one review row must exist for it,
        // scored 4 from the rating bar and carrying two attachments.
        List<JsonObject> reviews = rows("goods_reviews", "order_id", 4);
        assertEquals(1, reviews.size());
        assertEquals(4, reviews.get(0).get("describe_score").getAsInt());
        assertEquals(2, reviews.get(0).getAsJsonArray("attachments").size());
        // Each attachment is an image id, and every uploaded image row must belong to user 1.
        for (JsonElement picture : reviews.get(0).getAsJsonArray("attachments")) {
            assertEquals(1, AppDriver.rowById("images", picture.getAsInt()).get("user_id").getAsInt());
        }
        // Reviewing the order moves it to FINISH.
        assertEquals("FINISH", MallOrdersTest.order(4).get("status").getAsString());
        backTo(main);

        Activity detail = MallGoodsTest.openGoods(main, "洗车液", "浓缩泡沫洗车液 2L");
        click(detail, R.id.product_details_pingjia_ry);
        Activity list = next(detail, 3000);
        pump(1500);
        assertTrue(shows(list, "清洁力很强，味道也好闻"));
    }

    /** A PNG of the QR code of the text, for the scanner stand-in to read. */
    static String qr(String text) throws Exception {
        // The matrix is requested at the same 300×300 size as the image, so matrix.get(x, y) can
        // be read for every pixel of the loop.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set modules become black pixels and clear ones white, giving a dark-on-light
                // code.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The file is a temporary file, deleted when the JVM exits, and its absolute path is what
        // scan passes on.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    static String b64(String s) {
        // The UTF-8 bytes are encoded with NO_WRAP so that no line break enters a link; a pay code
        // is encoded once inside the link and then the whole link again.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Mine ▸ scan, with the camera pointed at the picture. */
    static Activity scan(MainActivity main, String picture) {
        // The property names the picture the scanner reads and stays set until the caller clears
        // it, as the scan test does in its finally block.
        System.setProperty("zxing.stub.image", picture);
        click(main, R.id.header_scan);
        Activity capture = next(main, 3000);
        assertTrue(capture instanceof CaptureActivity);
        // the window shows the camera preview: Android creates its surface
        android.view.SurfaceView preview = capture.findViewById(R.id.preview_view);
        // The callbacks are copied into a new list first, so a callback that registers or removes
        // holders inside surfaceCreated cannot break the iteration.
        for (android.view.SurfaceHolder.Callback callback
                : new java.util.ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The loop polls at most 50 times with a pump of 200 each until another activity has been
        // started or the bad-code toast is shown. On timeout it returns anyway, and the caller's
        // assertions report the failure.
        for (int t = 0; t < 50 && shadowOf(capture).peekNextStartedActivity() == null
                && !"二维码有误,请重新扫码".equals(ShadowToast.getTextOfLatestToast()); t++) {
            pump(200);
        }
        return capture;
    }

    /**
     * Native graphics mode makes Robolectric decode bitmaps into real pixels rather than blank
     * ones.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanGoodsPayCodeAndBadCode() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        AppDriver.grantPermissions(Manifest.permission.CAMERA);
        main.SetCurrentTab(3);
        pump(500);
        try {
            // The coin balance is read before paying so that the drop of exactly 30 can be checked
            // afterwards.
            double coins = rows("users", "id", 1).get(0).get("gold").getAsDouble();
            Activity capture = scan(main, qr(b64("sczg://pay/" + b64("PAY-SELLER-5"))));
            Activity pay = next(capture, 3000);
            pump(1000);
            // The failure message carries the actual class and the latest toast, to show where the
            // scan ended up.
            assertTrue(pay.getClass() + " " + ShadowToast.getTextOfLatestToast(), pay instanceof ScanPayActivity);
            assertTrue(shows(pay, "好物车品店"));
            click(pay, R.id.scan_pay_btn1);
            assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
            AppDriver.type(pay, R.id.et_money, "30");
            click(pay, R.id.scan_pay_btn1);
            // The payment sheet is a DialogFragment found by its tag. The three clicks open the
            // choice of payment method, pick ll_pay_chebi and confirm.
            Dialog sheet = ((DialogFragment) ((FragmentActivity) pay).getSupportFragmentManager()
                    .findFragmentByTag("payDetailFragment")).getDialog();
            sheet.findViewById(R.id.relative_pay_way).performClick();
            sheet.findViewById(R.id.ll_pay_chebi).performClick();
            sheet.findViewById(R.id.btn_immediately_pay).performClick();
            pump(1000);
            Dialog password = ShadowDialog.getLatestDialog();
            ((EditText) password.findViewById(R.id.dialog_contents)).setText("123456");
            password.findViewById(R.id.dialog_ok).performClick();
            Activity done = next(pay, 5000);
            assertTrue(done instanceof ScanPayCompleteActivity);
            // The coin balance must drop by exactly the 30 paid.
            assertEquals(coins - 30, rows("users", "id", 1).get(0).get("gold").getAsDouble(), 0.001);
            List<JsonObject> receipts = rows("orders", "kind", "receipt");
            // The last receipt row is taken as the one this payment created.
            JsonObject receipt = receipts.get(receipts.size() - 1);
            assertEquals("PAYMENT_SUCCESS", receipt.get("status").getAsString());
            assertEquals(30.0, receipt.get("total_fee").getAsDouble(), 0.001);
            backTo(main);

            // Plain text that is no Base64 link must give the bad-code toast and start nothing, so
            // only the capture screen is left to close.
            capture = scan(main, qr("hello"));
            assertEquals("二维码有误,请重新扫码", ShadowToast.getTextOfLatestToast());
            back(capture);

            // A goods link with the id 8, Base64-encoded inside and out like the pay code, opens
            // that goods' detail page.
            capture = scan(main, qr(b64("sczg://mall/goods/" + b64("8"))));
            Activity detail = next(capture, 3000);
            pump(1500);
            assertTrue(detail instanceof CommodityDetailActivity);
            assertTrue(shows(detail, "应急启动电源"));
            backTo(main);

        } finally {
            // Clearing the property keeps the picture from leaking into later tests that run in
            // the same JVM.
            System.clearProperty("zxing.stub.image");
        }
    }
}
