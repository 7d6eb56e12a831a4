package com.zenralin.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 1: the start, from the launcher through the first-install guide to the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startReachesMainWhoseTabsShowWhatTheBackendServed() throws Exception {
        AppDriver.startServer();
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        AppDriver.leaveGuide(splash);
        MainActivity main = (MainActivity) AppDriver.next(splash, 8000);

        // From stubs/server/data.json: a news item, a hot brand, a mall section, the login banner.
        String[] served = {"翠峰X1四驱版到店", "澜星", "汽车日常", "登录后可领取新人礼包"};
        for (int tab = 0; tab < served.length; tab++) {
            main.SetCurrentTab(tab);
            AppDriver.pump(3000);
            List<String> texts = AppDriver.visibleTexts(main);
            assertTrue("tab " + tab + " shows " + texts, texts.contains(served[tab]));
        }
    }
}
