package com.zenralin.app.im.crash;

import android.content.Context;

/**
 * 网易云信 app全局奔溃错误日志
 * Saves the trace of every uncaught exception with CrashSaver, then hands the exception on to the
 * handler that was installed before, which decides what happens to the process.
 */
public class AppCrashHandler {
    private static AppCrashHandler instance;

    private final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;

    private AppCrashHandler(Context context) {
        this.context = context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                handleException(thread, ex);
            }
        });
    }

    /**
     * Installs the handler on the first call; later calls return the same one.
     */
    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private void handleException(Thread thread, Throwable ex) {
        CrashSaver.save(context, ex, true);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
