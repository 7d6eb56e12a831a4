/*
 * Drives three app launches under Robolectric against a stub backend. On a first install the test
 * passes the guide pages to the main screen and checks that each of its four tabs shows a value
 * the backend served. On a later launch, made by turning off the stored first-install flag, the
 * splash screen takes a guest token and shows the ad's skip countdown before main. The last test
 * launches against a local HTTP server that answers 500 to every request and counts the
 * guest-token requests. Every test starts the stub server first, and the later-launch tests must
 * rewrite the flag before launch.
 */
package com.zenralin.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.cache.SystemEnty;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The start, from the launcher to the four tabs, on a first install and on a later one. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startReachesMainWhoseTabsShowWhatTheBackendServed() throws Exception {
        AppDriver.startServer();
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        // Clicking the last guide page is what moves on; next waits up to 8000 for the following
        // activity, and the cast makes any screen other than MainActivity fail with a
        // ClassCastException.
        AppDriver.lastGuidePage(splash).performClick();
        MainActivity main = (MainActivity) AppDriver.next(splash, 8000);

        // From stubs/server/data.json: a good car, a hot brand, a mall section, the login banner.
        String[] served = {"澜星S3 2018款 1.5L 手动舒适型", "澜星", "汽车日常", "登录后可领取新人礼包"};
        // Tab index i is paired with served[i], so the array order must follow the tab order 0 to
        // 3.
        for (int tab = 0; tab < served.length; tab++) {
            main.SetCurrentTab(tab);
            // Each tab gets its own pump so its content can load before its texts are read.
            AppDriver.pump(3000);
            List<String> texts = AppDriver.visibleTexts(main);
            assertTrue("tab " + tab + " shows " + texts, texts.contains(served[tab]));
        }
    }

    @Test
    public void laterLaunchTakesAGuestTokenAndShowsTheAdWithItsCountdownBeforeMain() throws Exception {
        AppDriver.startServer();
        SystemEnty.GlobalSystemBean system = GlobalSystemManager.getCurrentSystem();
        // Writing the flag back through setCurrentSystem makes the launch below a later one, so no
        // guide page has to be passed.
        system.setFirstInstallApk(false);
        GlobalSystemManager.setCurrentSystem(system);

        Activity splash = AppDriver.launch();
        AppDriver.pump(1000);
        assertFalse(MyApplication.sDataKeeper.get("guest_token", "").isEmpty());
        // The stored end time is compared with the current time divided by 1000, so it is in
        // seconds and must lie in the future.
        assertTrue(MyApplication.sDataKeeper.get("guest_end_time", 0L) > System.currentTimeMillis() / 1000);
        String tip = AppDriver.visibleTexts(splash).toString();
        assertTrue(tip, tip.contains("跳过"));
        assertTrue(AppDriver.next(splash, 4000) instanceof MainActivity);
    }

    @Test
    public void failingGuestTokenIsAskedAgainOnlyOnceASecond() throws Exception {
        AppDriver.startServer();
        SystemEnty.GlobalSystemBean system = GlobalSystemManager.getCurrentSystem();
        system.setFirstInstallApk(false);
        GlobalSystemManager.setCurrentSystem(system);
        // a server that fails every request, and counts those for a guest token
        AtomicInteger asked = new AtomicInteger();
        // Binding port 0 lets the system pick a free port, which is read back through getAddress
        // for the property below.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/auth/guest")) {
                asked.incrementAndGet();
            }
            // A response length of -1 sends the 500 with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("zenralin.server", "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            AppDriver.launch();
            AppDriver.pump(5000);
            // About 5000 of pumping at one request a second gives roughly five requests; the
            // bounds 3 to 12 allow slack but still fail when there is no retry or a tight retry
            // loop.
            assertTrue(asked.get() + " requests", asked.get() >= 3 && asked.get() <= 12);
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            failing.stop(0);
        }
    }
}
