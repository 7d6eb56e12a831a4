/*
 * Robolectric tests of the Home tab: daily sign-in and the points it adds, the update check and
 * download, the news list, and how the news web page routes its links. Tests change the backend's
 * live tables (AppDriver.server().table) and put them back where needed. They use AppDriver to
 * start screens, pump the looper and poll conditions. For the web page, the links helper fetches
 * the page's HTML from the local server and collects its hrefs. follow then hands each href to the
 * WebView's client, as a tap would, and returns the screen it opened. find searches view trees for
 * visible text.
 */
package com.zenralin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenralin.app.common.update.DownLoadService;
import com.zenralin.app.permission.AcpActivity;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.ui.common.dialog.SignSuccDialog;
import com.zenralin.app.ui.common.dialog.UpdateVersionDialog;
import com.zenralin.app.ui.home.activity.CarRepairShopActivity;
import com.zenralin.app.ui.home.letter.LetterActivity;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.ui.home.merchant.MerchantDetailActivity;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.integral.MyIntegralActivity;
import com.zenralin.app.ui.mine.setup.SetUpActivity;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.ui.shop.activity.ScMerchantDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The Home tab: daily sign-in, update check, news, web pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** 签到 needs a login; it adds the backend's points once a day; Mine shows them. */
    @Test
    public void dailySignInAddsPointsOncePerDay() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.click(main, R.id.id_tv_home_page_sign);
        // Logged out, the first tap starts no screen and shows no sign-in dialog.
        assertNull("logged out: 签到 does nothing", shadowOf(main).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignSuccDialog);

        AppDriver.logIn(main, "13800000002", "qwe456");
        // The same JsonObject is read again later, so the test expects the backend to update this
        // row in place.
        JsonObject user = AppDriver.rowById("users", 2);
        int before = user.get("point").getAsInt();
        AppDriver.click(main, R.id.ll_my_integral);
        Activity integral = AppDriver.next(main, 3000);
        assertTrue(integral instanceof MyIntegralActivity);
        // go_sign on the points screen is expected to return to main rather than sign in there.
        AppDriver.click(integral, R.id.go_sign);
        AppDriver.pump(500);
        assertTrue(AppDriver.top() == main);

        AppDriver.click(main, R.id.id_tv_home_page_sign);
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignSuccDialog, 30000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("已签到", ((TextView) main.findViewById(R.id.id_tv_home_page_sign)).getText().toString());
        // One sign-in adds 10 points to the user's row.
        assertEquals(before + 10, user.get("point").getAsInt());
        assertEquals(1, signInsToday(2));
        // Closes the dialog before switching to Mine.
        dialog.findViewById(R.id.ll_cancel_sign).performClick();

        main.SetCurrentTab(3);
        TextView points = main.findViewById(R.id.main_my_integral);
        // Mine shows the total as the number followed by 积分.
        AppDriver.waitUntil(() -> points.getText().toString().equals((before + 10) + "积分"), 30000);

        // The same day the app is opened again: Home asks the backend, which answers signed,
        // so 签到 shows 已签到 and takes no tap; the backend kept one sign-in.
        Activity splash = AppDriver.launch();
        // launch() opens the splash screen, and next() waits up to 10 s for the main screen it
        // starts.
        MainActivity again = (MainActivity) AppDriver.next(splash, 10000);
        TextView sign = again.findViewById(R.id.id_tv_home_page_sign);
        AppDriver.waitUntil(() -> sign.getText().toString().equals("已签到"), 30000);
        assertFalse(sign.isClickable());
        assertEquals(before + 10, user.get("point").getAsInt());
        assertEquals(1, signInsToday(2));
    }

    /**
     * A newer version on the backend shows UpdateVersionDialog on Home; its button starts
     * DownLoadService, which downloads the file and opens the installer. Settings ▸ 版本: storage
     * refused, an empty url, then no newer version.
     */
    @Test
    public void updateCheckDownloadsTheNewVersion() throws Exception {
        // The server is started and the version row added before main is created, so the check
        // Home makes on start sees version 2.
        AppDriver.startServer();
        JsonObject v2 = new JsonObject();
        v2.addProperty("os", "android");
        v2.addProperty("version", 2);
        v2.addProperty("min_version", 1);
        v2.addProperty("tip", "发现新版本");
        v2.addProperty("summary", "新增车商圈");
        v2.addProperty("url", "/download/app-android-2.apk");
        AppDriver.server().table("os_versions").add(v2);
        try {
            // Storage is granted first, so the download runs without a permission prompt.
            AppDriver.grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity main = AppDriver.main();
            AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog, 30000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("新增车商圈", ((TextView) dialog.findViewById(R.id.tv_update_summary)).getText().toString());
            dialog.findViewById(R.id.btn_update).performClick();
            AppDriver.pump(300);
            assertEquals("正在下载中", ShadowToast.getTextOfLatestToast());
            // Robolectric records started services without running them, so the test takes the
            // intent and runs DownLoadService itself below.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
            assertTrue(service.getStringExtra("downloadurl").endsWith("/download/app-android-2.apk"));

            // create() and startCommand(0, 1) run the service's onCreate and onStartCommand with
            // the recorded intent.
            Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
            Intent install = null;
            // Pumps in 100 ms steps for up to 30000 ms until the service starts the installer.
            for (int t = 0; t < 30000 && install == null; t += 100) {
                AppDriver.pump(100);
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull("installer opened", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "update.apk");
            // The saved update.apk must hold exactly the body the backend served for the url.
            assertEquals("stand-in package, version 2", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

            // Settings ▸ 版本, storage refused on Android's permission prompt.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            main.SetCurrentTab(3);
            AppDriver.pump(500);
            AppDriver.click(main, R.id.header_settings);
            Activity settings = AppDriver.next(main, 3000);
            assertTrue(settings instanceof SetUpActivity);
            AppDriver.click(settings, R.id.rl_version);
            AppDriver.pump(500);
            AppDriver.waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "检测到新版本，是否进行下载？") != null, 30000);
            AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            Activity prompt = AppDriver.next(settings, 2000);
            assertTrue(prompt instanceof AcpActivity);
            // The refused result is delivered by hand with request code 1, and a toast is
            // expected.
            prompt.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[] {PackageManager.PERMISSION_DENIED});
            AppDriver.pump(300);
            assertEquals("SD卡下载权限被拒绝", ShadowToast.getTextOfLatestToast());

            // The same v2 row stays in the table with an empty url, so confirming raises the
            // empty-address toast.
            v2.addProperty("url", "");
            AppDriver.click(settings, R.id.rl_version);
            AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing(), 30000);
            AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            assertEquals("下载地址为空,请联系客服", ShadowToast.getTextOfLatestToast());

            // With the row gone, the backend reports no newer version.
            AppDriver.server().table("os_versions").remove(v2);
            AppDriver.click(settings, R.id.rl_version);
            AppDriver.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 30000);
        } finally {
            // Also runs after a failure; removing a row that is already gone only returns false.
            AppDriver.server().table("os_versions").remove(v2);
        }
    }

    /**
     * The bulletin row opens LetterActivity with the backend's news; a row opens ScH5.
     * (The ticker's items open the same screen, but what it shows depends on which of the two
     * news answers comes first, so the test taps the row.)
     */
    @Test
    public void newsTickerOpensTheLettersAndAPage() throws Exception {
        MainActivity main = AppDriver.main();
        // Opens LetterActivity from the Home news row.
        AppDriver.click(main, R.id.id_iv_home_page_item_news);
        Activity letters = AppDriver.next(main, 3000);
        assertTrue(letters instanceof LetterActivity);
        // the hot story and the list come by two requests
        AppDriver.waitUntil(() -> find(letters.findViewById(R.id.rv_new), "翠峰X1四驱版到店") != null
                && find(letters.getWindow().getDecorView(), "澜星S5新款上市，配置全面升级") != null, 30000);
        // Both news requests have answered by now, so the hot story and the list are both on
        // screen.
        List<String> texts = AppDriver.visibleTexts(letters);
        assertTrue(texts.toString(), texts.contains("澜星S5新款上市，配置全面升级"));
        assertTrue(texts.toString(), texts.contains("翠峰X1四驱版到店"));

        // The tap is limited to the rv_new list, so it hits the list row and not any other view
        // with the same text.
        AppDriver.tapText(letters.findViewById(R.id.rv_new), "霁远E7纯电版续航实测");
        Activity page = AppDriver.next(letters, 3000);
        assertTrue(page instanceof ScH5);
        assertEquals("霁远E7纯电版续航实测", ((TextView) page.findViewById(R.id.h5_header_center_txt)).getText().toString());
        WebView web = page.findViewById(R.id.sc_main_h5_web);
        // The expected address ends in a bare "?" with nothing after it.
        assertEquals("https://m.carshop.example/news/3?", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The hot news page in ScH5; its links (as a tap on them reaches the app's
     * WebViewClient) open the native screens with the id from the URL; 分享 fetches the share
     * content and opens ShareDialog; the login link opens LoginActivity and closes the page.
     */
    @Test
    public void webPageLinksOpenNativeScreens() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.click(main, R.id.id_iv_home_page_item_news);
        Activity letters = AppDriver.next(main, 3000);
        // Waits until the hot title has loaded, since rl_title_hot opens that story.
        AppDriver.waitUntil(() -> ((TextView) letters.findViewById(R.id.tv_hot)).getText().length() > 0, 30000);
        assertEquals("澜星S5新款上市，配置全面升级", ((TextView) letters.findViewById(R.id.tv_hot)).getText().toString());
        AppDriver.click(letters, R.id.rl_title_hot);
        ScH5 page = (ScH5) AppDriver.next(letters, 3000);
        WebView web = page.findViewById(R.id.sc_main_h5_web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://m.carshop.example/news/1"));

        // The hrefs are taken in page order, and each check below follows the first one containing
        // its part.
        List<String> links = links(url);
        Activity goods = follow(page, web, links, "goods");
        assertTrue(goods instanceof CommodityDetailActivity);
        assertEquals(id(links, "goods"), goods.getIntent().getIntExtra("commodity_id", 0));
        Activity car = follow(page, web, links, "cars");
        assertTrue(car instanceof CarDetailActivity);
        assertEquals(id(links, "cars"), car.getIntent().getIntExtra("car_id", 0));
        Activity dealer = follow(page, web, links, "dealer");
        assertTrue(dealer instanceof MerchantDetailActivity);
        assertEquals(id(links, "dealer"), dealer.getIntent().getIntExtra("merchant_id", 0));
        Activity store = follow(page, web, links, "store");
        assertTrue(store instanceof ScMerchantDetails);
        assertEquals(id(links, "store"), store.getIntent().getIntExtra("merchant_id", 0));
        // Only the screen type is checked for this link; it carries no id.
        assertTrue(follow(page, web, links, "maintenance_manual") instanceof CarRepairShopActivity);

        // Called directly rather than through follow, because this link opens a dialog, not an
        // activity, and its return value is not checked.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(links, "share"));
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog, 30000);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        share.dismiss();

        // follow leaves LoginActivity open; the page itself is expected to finish.
        Activity login = follow(page, web, links, "auth/login");
        assertTrue(login instanceof LoginActivity);
        assertEquals("ScH5", login.getIntent().getStringExtra("from"));
        assertTrue(page.isFinishing());
    }

    // ---- helpers ----

    /** The page as the WebView would load it (from the stand-in), and the hrefs of its links. */
    static List<String> links(String url) throws Exception {
        // Keeps only the path of the loaded URL and fetches it from the local server's port, so
        // the host and query are dropped.
        URL local = new URL("http://127.0.0.1:" + AppDriver.server().port() + new URI(url).getPath());
        String html;
        // The "\A" delimiter makes the Scanner return the whole stream as one token; an empty body
        // makes next() throw.
        try (InputStream in = local.openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            html = s.next();
        }
        List<String> links = new ArrayList<>();
        // Only double-quoted href values are collected, in document order.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        while (m.find()) {
            links.add(m.group(1));
        }
        return links;
    }

    /**
     * Returns the first href that contains part as a substring, and fails the test if none does.
     */
    static String link(List<String> links, String part) {
        for (String l : links) {
            if (l.contains(part)) {
                return l;
            }
        }
        throw new AssertionError("no link with " + part + " in " + links);
    }

    /** The id at the end of the page's link, e.g. 1003 of sczg://cars/1003. */
    static int id(List<String> links, String part) {
        String l = link(links, part);
        // A non-numeric end throws NumberFormatException; a zero or negative id fails the
        // assertion.
        int id = Integer.parseInt(l.substring(l.lastIndexOf('/') + 1));
        assertTrue(id > 0);
        return id;
    }

    /** A tap on the page's link: the app's WebViewClient decides; returns the screen it opened. */
    static Activity follow(Activity page, WebView web, List<String> links, String part) {
        // The client must return true, meaning it handled the link itself. The opened screen is
        // then finished, unless it is already finishing or is LoginActivity, so the page is on top
        // for the next link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(links, part)));
        Activity opened = AppDriver.next(page, 3000);
        if (!opened.isFinishing() && !(opened instanceof LoginActivity)) {
            opened.finish();
            AppDriver.pump(300);
        }
        return opened;
    }

    static int signInsToday(int userId) {
        // Today's date in the default time zone, in the same yyyy-MM-dd form as the rows' day
        // field.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int n = 0;
        for (int i = 0; i < AppDriver.server().table("signins").size(); i++) {
            JsonObject r = AppDriver.server().table("signins").get(i).getAsJsonObject();
            if (r.get("user_id").getAsInt() == userId && r.get("day").getAsString().equals(today)) {
                n++;
            }
        }
        return n;
    }

    static TextView find(View root, String text) {
        // A match is a shown TextView whose trimmed text equals the target. The search is depth
        // first and returns the first match in child order, or null.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
