/*
 * Exercises the settings screen's remaining entries under Robolectric: sharing, the complaint
 * line, sending the error log, clearing the cache, reading and mailing contracts, and feedback by
 * text and from a screenshot. Each test opens settings from a fresh main activity, acts through
 * the views and checks outgoing intents, toasts or rows in the test server's tables. The static
 * helpers tap, shows and field work on any view tree, so they serve dialogs and popups alike.
 * MediaStoreProvider is registered under the media store authority and holds one picture, so that
 * a change notification lets the app find a just-added screenshot.
 */
package com.zenralin.app;

import static com.zenralin.app.AppDriver.allViews;
import static com.zenralin.app.AppDriver.tapText;
import static com.zenralin.app.AppDriver.tapDialogButton;
import static com.zenralin.app.AppDriver.galleryPicture;
import static com.zenralin.app.AppDriver.pickPictures;
import static com.zenralin.app.AppDriver.grantPermissions;
import static com.zenralin.app.AppDriver.waitUntil;
import static com.zenralin.app.AppDriver.click;
import static com.zenralin.app.AppDriver.next;
import static com.zenralin.app.AppDriver.pump;
import static com.zenralin.app.AppDriver.type;
import static com.zenralin.app.AppDriver.visibleTexts;
import static com.zenralin.app.ProfileJobsTest.backTo;
import static com.zenralin.app.ProfileJobsTest.rows;
import static com.zenralin.app.ProfileJobsTest.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zenralin.app.ProfileJobsTest.Json;
import com.zenralin.app.common.utils.FileUtil;
import com.zenralin.app.common.utils.PathUtil;
import com.zenralin.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Settings, protocols and feedback, from Mine ▸ 设置. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    /**
     * Runs without logging in. Sharing and the complaint line end in intents that are inspected
     * rather than followed.
     */
    @Test
    public void settingsShareComplainSendErrorLogAndClearCache() throws Exception {
        MainActivity main = AppDriver.main();
        Activity setUp = settings(main);
        // The report count is taken first so the check below needs exactly one new report,
        // whatever earlier tests left.
        int reports = AppDriver.server().table("device_reports").size();

        click(setUp, R.id.rl_share);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        // The share choice starts a chooser; the actual send intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(setUp).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.carshop.example/share/app"));

        click(setUp, R.id.rl_complain);
        // The confirmation dialog must show the complaint number. Confirming opens the dialer with
        // a tel: URI, not a call.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "400-555-0100"));
        tapDialogButton("确定");
        Intent dial = shadowOf(setUp).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());

        // The error log: the app's log file (written by the app as it runs, e.g. on a third-party
        // sign-in) goes up first, then the device report.
        FileUtil.writeTxtToFile("\n三方登录的信息：\nopenid=o-6001");
        grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        click(setUp, R.id.rl_err_info);
        // The upload runs asynchronously, so the test waits up to five seconds for the success
        // toast.
        waitUntil(() -> "报告发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(reports + 1, AppDriver.server().table("device_reports").size());
        // The last log_files row is the newest upload, and its text must hold the line written
        // just before sending.
        JsonObject log = AppDriver.server().table("log_files").get(AppDriver.server().table("log_files").size() - 1)
                .getAsJsonObject();
        assertTrue(Json.str(log, "text").contains("openid=o-6001"));

        click(setUp, R.id.clear_cache);
        // Clearing the cache is confirmed only by its toast, waited for because it finishes later.
        waitUntil(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * Logs in to an account with two contracts. One contract's PDF can be fetched and mailed; the
     * other's cannot.
     */
    @Test
    public void contractsAreReadAndMailed() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        Activity setUp = settings(main);
        click(setUp, R.id.rl_protocol);
        Activity protocols = next(setUp, 3000);
        pump(2000);
        assertTrue(visibleTexts(protocols).containsAll(java.util.Arrays.asList("澜星S3购车合同", "旧版服务协议")));

        // A static rule page.
        click(protocols, R.id.ry_exception);
        Activity rule = next(protocols, 3000);
        // The static page gets its title through the intent's title extra.
        assertEquals("免责条款", rule.getIntent().getStringExtra("title"));
        click(rule, R.id.h5_header_left);
        backTo(protocols);

        // The contract: its PDF fetched from the backend and shown, then sent by e-mail.
        tapText(protocols.getWindow().getDecorView(), "澜星S3购车合同");
        Activity reader = next(protocols, 3000);
        pump(2000);
        // The reader saves the fetched PDF under the contract's title in the app's file directory.
        // It must start with the %PDF header.
        File pdf = new File(PathUtil.getFileString(), "澜星S3购车合同.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.UTF_8).startsWith("%PDF"));
        click(reader, R.id.rl_share);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.ly_email));
        // field returns the first EditText in the dialog, the only input the e-mail dialog has.
        EditText email = field(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // An address with no dot in its domain is refused with a toast, and the dialog stays open
        // for a second try.
        email.setText("lin@example");
        tapDialogButton("发送");
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        email.setText("lin.yi@example.com");
        tapDialogButton("发送");
        pump(1000);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> mails = rows("contract_emails", "email", "lin.yi@example.com");
        // Exactly one mail row exists for the address, and it points at contract 1.
        assertEquals(1, mails.size());
        assertEquals(1, mails.get(0).get("contract_id").getAsInt());
        click(reader, R.id.header_left);
        backTo(protocols);

        // A contract whose PDF the backend no longer has: nothing is shown.
        tapText(protocols.getWindow().getDecorView(), "旧版服务协议");
        next(protocols, 3000);
        pump(2000);
        // When the backend has no PDF, no file is written under the contract's title.
        assertFalse(new File(PathUtil.getFileString(), "旧版服务协议.pdf").exists());
    }

    /**
     * Sends text feedback through the form, then feedback started from a screenshot popup with two
     * more pictures added. Each is checked by its stored row and the success toast.
     */
    @Test
    public void feedbackByTextAndByScreenshotWithPictures() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        Activity setUp = settings(main);

        click(setUp, R.id.rl_feedBack);
        Activity feedback = next(setUp, 3000);
        // An empty form is refused before anything is sent.
        click(feedback, R.id.submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "设置页的版本号看不清");
        type(feedback, R.id.et_cell, "13800000002");
        click(feedback, R.id.submit);
        backTo(setUp);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject text = rows("feedbacks", "content", "设置页的版本号看不清").get(0);
        assertEquals("13800000002", Json.str(text, "cellphone"));

        // A screenshot taken on the settings screen: the media store reports it, the popup offers feedback.
        grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // The provider has to be registered and its picture set before the change notification.
        // The app's query on that notification then returns the screenshot row.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MediaStoreProvider.latest = galleryPicture("Screenshot_20261217.png");
        RuntimeEnvironment.getApplication().getContentResolver()
                .notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // The pump gives the app's observer time to query and show the popup.
        pump(500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btn_feedback));
        Activity shot = next(setUp, 3000);
        // The screenshot fills the first picture slot. Picking two more pictures must make the
        // second slot visible.
        assertTrue(shot.findViewById(R.id.iv_pictures_1_fr).isShown());
        tap(shot.findViewById(R.id.iv_cameras));
        pickPictures(shot, galleryPicture("detail-1.png"), galleryPicture("detail-2.png"));
        assertTrue(shot.findViewById(R.id.iv_pictures_2_fr).isShown());
        type(shot, R.id.et_feedback, "截图里的按钮点不动");
        tap(shot.findViewById(R.id.btn_commit));
        // Feedback with pictures is stored after an upload, so the row is waited for up to eight
        // seconds.
        waitUntil(() -> !rows("feedbacks", "content", "截图里的按钮点不动").isEmpty(), 8000);
        JsonObject withPictures = rows("feedbacks", "content", "截图里的按钮点不动").get(0);
        // Split on commas, the attachments field must give exactly two entries.
        assertEquals(2, Json.str(withPictures, "attachments").split(",").length);
        backTo(setUp);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Asserts the view is shown before clicking, so tapping a hidden control fails the test. It
     * then pumps 500 ms for the click's effects.
     */
    static void tap(View view) {
        assertTrue(view.isShown());
        view.performClick();
        pump(500);
    }

    /**
     * True only when a shown TextView, or subclass, has text exactly equal to the given string;
     * partial matches do not count.
     */
    static boolean shows(View root, String text) {
        for (View v : allViews(root)) {
            if (v instanceof android.widget.TextView && v.isShown()
                    && text.equals(((android.widget.TextView) v).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first EditText in allViews' order and fails the test when the tree has none.
     */
    static EditText field(View root) {
        for (View v : allViews(root)) {
            if (v instanceof EditText) {
                return (EditText) v;
            }
        }
        throw new AssertionError("no field");
    }

    /** The phone's media store: it holds the newest picture, added just now. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so the test can set it before the app queries whichever instance Robolectric
         * created.
         */
        static File latest;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_ADDED});
            if (latest != null) {
                // DATE_ADDED is in seconds, so the current millisecond time is divided by 1000,
                // making the picture look just added.
                cursor.addRow(new Object[] {latest.getAbsolutePath(), System.currentTimeMillis() / 1000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
