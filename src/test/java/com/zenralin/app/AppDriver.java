package com.zenralin.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the app the way Android does, on the stand-in backend: the Application comes from the
 * manifest (Robolectric), then the launcher activity is resolved from the manifest and started.
 */
public class AppDriver {
    private static StubServer server;

    /** Starts the stand-in backend once and points the app at it (the zenralin.server setting). */
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("zenralin.server", "http://127.0.0.1:" + server.port());
    }

    /** The launcher activity, as Android finds it: MAIN/LAUNCHER of this package. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Robolectric's MediaPlayer plays only sources it has been told about; the app's one
            // sound is the scan screen's 0.3 s beep (res/raw/qrcode_completed.wav).
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets background work and the main looper run for the given (fake) time, in small steps. */
    public static void pump(long millis) {
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Pumps until the given activity starts another one; returns that one, started. */
    public static Activity next(Activity from, long maxMillis) {
        for (long t = 0; t < maxMillis; t += 100) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return start(intent);
            }
            pump(100);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
    }

    /** Turns the first-install guide to its last page; returns the button that leaves it. */
    public static View lastGuidePage(Activity splash) {
        ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        pump(300);
        for (View v : all(pager)) {
            if (v.getId() == R.id.btn && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("guide has no button on its last page");
    }

    /** The texts a user sees in the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View v : all(activity.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown()) {
                CharSequence text = ((TextView) v).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    texts.add(text.toString().trim());
                }
            }
        }
        return texts;
    }

    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(all(group.getChildAt(i)));
            }
        }
        return views;
    }
}
