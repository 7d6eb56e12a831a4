package com.zenralin.app.common.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open screens: BaseActivity pushes each one in onCreate and pops it in onDestroy.
 * The last element is the screen on top.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Takes the activity off the stack; BaseActivity does this when the activity is destroyed.
     */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the activity and takes it off the stack at once.
     */
    private void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * The activity on top, or null when the stack is empty.
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * Pops screens from the top until one of the given class is on top. If there is none, every
     * screen is popped.
     */
    public void popActivityUntilOne(Class<?> cls) {
        while (true) {
            Activity activity = currentActivity();
            if (activity == null || activity.getClass().equals(cls)) {
                break;
            }
            finishActivity(activity);
        }
    }

    /**
     * Finishes every screen above the topmost one of the given class, which stays open. The top
     * screen is finished only when isIncludeSelf is true. Nothing is finished when no screen of
     * that class is open.
     */
    public void finishToActivity(Class<?> cls, boolean isIncludeSelf) {
        List<Activity> toFinish = new ArrayList<>();
        int size = activityStack.size();
        for (int i = size - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                for (Activity a : toFinish) {
                    finishActivity(a);
                }
                return;
            }
            if (i != size - 1 || isIncludeSelf) {
                toFinish.add(activity);
            }
        }
    }

    /**
     * The topmost open screen of the given class, or null.
     */
    public Activity getActivityInstanceByClass(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public boolean hasActivityInstance(Class<?> cls) {
        return getActivityInstanceByClass(cls) != null;
    }
}
