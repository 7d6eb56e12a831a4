package com.zenralin.app;

import android.app.Activity;
import android.view.View;

import com.zenralin.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the stand-in backend, then the app from its launcher, printing what
 * each screen it reaches shows. Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        Activity splash = AppDriver.launch();
        AppDriver.pump(500);
        show(splash);
        if (splash.findViewById(R.id.rl_guide).isShown()) {
            View enter = AppDriver.lastGuidePage(splash);
            System.out.println("--- guide, last page");
            show(splash);
            enter.performClick();
        }
        MainActivity main = (MainActivity) AppDriver.next(splash, 8000);
        String[] tabs = {"首页", "选车", "商城", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            main.SetCurrentTab(i);
            AppDriver.pump(3000);
            System.out.println("--- tab " + i + " " + tabs[i]);
            show(main);
        }
    }

    private static void show(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
    }
}
