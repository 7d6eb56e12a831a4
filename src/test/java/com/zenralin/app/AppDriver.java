package com.zenralin.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.cache.CacheManager;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.user.CurrentUserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ChatRoomServer;
import stubserver.StubServer;

/**
 * Starts the app the way Android does, on the stand-in backend: the Application comes from the
 * manifest (Robolectric), then the launcher activity is resolved from the manifest and started.
 */
public class AppDriver {
    private static StubServer server;

    private static Object serverApp;

    /**
     * Starts the stand-in backend, freshly seeded, once for each test (each has its own
     * Application), and points the app at it and at its chat-room server (the zenralin.server and
     * zenralin.chat settings).
     */
    public static void startServer() throws Exception {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(0);
            serverApp = RuntimeEnvironment.getApplication();
        }
        System.setProperty("zenralin.server", "http://127.0.0.1:" + server.port());
        System.setProperty("zenralin.chat", "ws://127.0.0.1:" + ChatRoomServer.port());
    }

    /**
     * The launcher activity, as Android finds it: MAIN/LAUNCHER of this package, in a new process:
     * the user, the data cache, the permission helper (bound to its Application), the app's stack of
     * open screens, the payment kind and the location SDK's last fixes held in memory by an earlier
     * test are dropped (what the app saved stays).
     */
    public static Activity launch() {
        try {
            java.lang.reflect.Field user = CurrentUserManager.class.getDeclaredField("currentUser");
            user.setAccessible(true);
            user.set(null, null);
            CacheManager.getPublicDataCache().clearPubData();
            java.lang.reflect.Field acp = Acp.class.getDeclaredField("mInstance");
            acp.setAccessible(true);
            acp.set(null, null);
            java.lang.reflect.Field screens = ActivityManager.class.getDeclaredField("instance");
            screens.setAccessible(true);
            screens.set(null, null);
            // the kind of payment the cashier last started for, at its first value
            com.zenralin.app.common.network.bean.Constants.PayType = 11000;
            // the AMap location SDK (5.5.0, obfuscated names) keeps the last GPS fix (com.loc.g) and
            // the last location it handed out (com.loc.fk) in statics: back to their initial values
            clear("com.loc.g", "j", "k", "q", "t", "u", "y");
            clear("com.loc.fk", "g", "h", "j");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Sets the static fields of the class to null, 0 or false, as a new process has them. */
    private static void clear(String className, String... fields) throws ReflectiveOperationException {
        for (String name : fields) {
            java.lang.reflect.Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            Class<?> type = field.getType();
            field.set(null, type == long.class ? (Object) 0L : type == boolean.class ? (Object) false : null);
        }
    }

    /** The back stack: the activities started here, with who started them for which request code. */
    private static final List<Screen> stack = new ArrayList<>();

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    public static StubServer server() {
        return server;
    }

    /** Starts the backend, the app from its launcher (a first install: the guide) and returns MainActivity. */
    public static MainActivity main() throws Exception {
        startServer();
        Activity splash = launch();
        lastGuidePage(splash).performClick();
        MainActivity main = (MainActivity) next(splash, 8000);
        pump(1000);
        return main;
    }

    /**
     * Mine ▸ 登录, then LoginActivity in password mode: the phone and password typed, 登录 tapped.
     * Returns when the login screen has finished and MainActivity is back on top.
     */
    public static void logIn(MainActivity main, String phone, String password) {
        main.SetCurrentTab(3);
        pump(500);
        click(main, R.id.ll_songche);
        Activity login = next(main, 3000);
        click(login, R.id.change_login);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.login_btn);
        for (int t = 0; t < 8000 && top() != main; t += 100) {
            pump(100);
        }
        if (top() != main) {
            throw new AssertionError("login did not return to MainActivity: " + ShadowToast.getTextOfLatestToast());
        }
        pump(1500);
    }

    /** The activity on top of the back stack. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Taps the view with the id in the activity (it must be shown). */
    public static View click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null || !view.isShown()) {
            throw new AssertionError(activity.getClass().getSimpleName() + " shows no view "
                    + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        pump(300);
        return view;
    }

    /** Types the text into the EditText with the id, as a user would (replacing what it holds). */
    public static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        pump(100);
    }

    public static Activity start(Intent intent) {
        return start(intent, null, -1);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent, Activity caller, int requestCode) {
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Robolectric's MediaPlayer plays only sources it has been told about; the app's one
            // sound is the scan screen's 0.3 s beep (res/raw/qrcode_completed.wav).
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
            if (caller == null) {
                stack.clear();
            } else if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(new Screen(controller, caller, requestCode));
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets background work and the main looper run for the given (fake) time, in small steps. An
     * activity on top that has finished is destroyed, its result handed to its caller, and the one
     * below it resumed, as Android does.
     */
    public static void pump(long millis) {
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            while (stack.size() > 1 && top().isFinishing()) {
                Screen done = stack.remove(stack.size() - 1);
                Activity finished = done.controller.get();
                done.controller.pause().stop().destroy();
                if (done.requestCode >= 0 && done.caller != null) {
                    shadowOf(done.caller).receiveResult(finished.getIntent(),
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.get(stack.size() - 1).controller.restart().start().resume();
            }
        }
    }

    /**
     * The device is turned: Android saves the activity's state, destroys it and creates it again
     * from that state. Returns the new activity.
     */
    public static Activity turn(Activity activity) {
        for (Screen screen : stack) {
            if (screen.controller.get() == activity) {
                screen.controller.recreate();
                return screen.controller.get();
            }
        }
        throw new AssertionError("not open: " + activity);
    }

    /** A finger that drags across the view from one point to another, by way of the halfway point, and lets go. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Pumps until the given activity starts another one; returns that one, started, on top of it. */
    public static Activity next(Activity from, long maxMillis) {
        for (long t = 0; t < maxMillis; t += 100) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                // Android hands the next screen copies of the extras, not the caller's objects.
                if (intent.getExtras() != null) {
                    Parcel parcel = Parcel.obtain();
                    parcel.writeBundle(intent.getExtras());
                    parcel.setDataPosition(0);
                    intent.replaceExtras(parcel.readBundle(AppDriver.class.getClassLoader()));
                    parcel.recycle();
                }
                ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
                boolean result = forResult != null && forResult.intent == intent;
                if (result) {
                    shadowOf(from).getNextStartedActivityForResult();
                }
                return start(intent, from, result ? forResult.requestCode : -1);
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
        for (View v : allViews(pager)) {
            if (v.getId() == R.id.btn && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("guide has no button on its last page");
    }

    /** The texts a user sees in the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts shown under root (trimmed, empty ones left out), in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : allViews(root)) {
            if (v instanceof TextView && v.isShown()) {
                CharSequence text = ((TextView) v).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    texts.add(text.toString().trim());
                }
            }
        }
        return texts;
    }

    /** Every view under root, root first, in layout order. */
    public static List<View> allViews(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(allViews(group.getChildAt(i)));
            }
        }
        return views;
    }

    /** The page a ViewPager of fragments (the tab strips' FragmentPagerItemAdapter) shows now. */
    public static View shownPage(ViewPager pager) {
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).getView();
    }

    /** Pumps until the condition holds, or fails after maxMillis naming the screen on top and the latest toast. */
    public static void waitUntil(BooleanSupplier condition, long maxMillis) {
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 100) {
            pump(100);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not reached in " + maxMillis + " ms; top "
                    + (top() == null ? null : top().getClass().getSimpleName())
                    + ", toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the shown view with exactly this text (trimmed), or the nearest parent of it that takes taps. */
    public static void tapText(View root, String text) {
        List<String> shown = new ArrayList<>();
        for (View v : allViews(root)) {
            if (v instanceof TextView && v.isShown()) {
                String viewText = ((TextView) v).getText().toString().trim();
                if (text.equals(viewText)) {
                    View target = v;
                    while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    }
                    target.performClick();
                    pump(500);
                    return;
                }
                shown.add(viewText);
            }
        }
        throw new AssertionError("no shown view with text " + text + " among " + shown);
    }

    /** Taps the button with the text in the latest dialog, which must be showing. */
    public static void tapDialogButton(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        tapText(dialog.getWindow().getDecorView(), button);
    }

    /** Taps the button with the text in the latest dialog, which must be showing the message. */
    public static void tapDialogButton(String message, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        List<String> shown = visibleTexts(dialog.getWindow().getDecorView());
        if (!shown.contains(message)) {
            throw new AssertionError("dialog shows no " + message + ": " + shown);
        }
        tapText(dialog.getWindow().getDecorView(), button);
    }

    /** The user answers the system's permission prompt for these permissions with "allow". */
    public static void grantPermissions(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A picture in the phone's storage, as the gallery offers it. */
    public static File galleryPicture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The gallery (or camera) the activity opened for a result returns the pictures (the first as
     * the result's data, all of them as its clip when more than one); returns the request's intent.
     */
    public static Intent pickPictures(Activity activity, File... pictures) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = null;
        for (long t = 0; t < 5000 && request == null; t += 100) {
            request = shadow.getNextStartedActivityForResult();
            if (request == null) {
                pump(100);
            }
        }
        if (request == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " opened no picker");
        }
        shadow.getNextStartedActivity();
        Intent data = new Intent();
        data.setData(Uri.fromFile(pictures[0]));
        if (pictures.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(pictures[0]));
            for (int i = 1; i < pictures.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(pictures[i])));
            }
            data.setClipData(clip);
        }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
        pump(1500);
        return request.intent;
    }

    /** The backend's live row of the table with the id, or null when there is none. */
    public static JsonObject rowById(String table, int id) {
        for (JsonElement row : server().table(table)) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
