/*
 * Reports new screenshots to one listener by watching the internal and external image tables of
 * the media store. startListen registers two observers whose change callbacks run on the main
 * thread. Each callback queries its table for the newest image and passes the path and added time
 * through an age check, a path keyword check and a check against the paths already reported. Call
 * setListener before changes arrive, since changes seen without a listener are dropped, and pair
 * startListen with stopListen so the observers are unregistered.
 */
package com.zenralin.app.common.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the media store while listening and reports new screenshots: an image added in the last
 * few seconds whose path names it a screenshot. Each path is reported once.
 */
public class ScreenShotListenManager {

    /**
     * Receives the file path of a new screenshot.
     */
    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    /** Path words that mark a screenshot file. */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    /** Images added longer ago than this, in seconds, are not new. */
    private static final long MAX_AGE_SECONDS = 10;
    /**
     * DATE_ADDED holds seconds since the epoch, which is why the age check divides the current
     * time by 1000.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};

    private final Context mContext;
    /**
     * Handed to both observers, so onChange, and with it the listener call, runs on the main
     * thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Entries are only added, so a path once reported is skipped for this manager's lifetime.
     */
    private final List<String> mReportedPaths = new ArrayList<>();
    private OnScreenShotListener mListener;
    private MediaContentObserver mInternalObserver;
    private MediaContentObserver mExternalObserver;

    private ScreenShotListenManager(Context context) {
        mContext = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    /**
     * Starts watching; a second call while watching changes nothing.
     */
    public void startListen() {
        // Both observers are set and cleared together, so checking one tells whether watching is
        // on.
        if (mExternalObserver != null) {
            return;
        }
        mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                false, mInternalObserver);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false, mExternalObserver);
    }

    /**
     * Stops watching; safe to call when not watching.
     */
    public void stopListen() {
        if (mInternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
    }

    /**
     * Looks at the newest image behind the uri. Reading the store needs storage permission; without
     * it nothing is reported.
     */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorted newest first, so the first row is the latest added image.
            cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            handleMediaRowData(path, dateAdded);
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void handleMediaRowData(String path, long dateAdded) {
        if (path == null || mListener == null) {
            return;
        }
        // Example: an image added at second 100 and seen at second 112 is 12 seconds old, over the
        // limit of 10, and is skipped.
        if (System.currentTimeMillis() / 1000 - dateAdded > MAX_AGE_SECONDS) {
            return;
        }
        // One file can raise more than one change notification, and this list keeps it to a single
        // report.
        if (!isScreenShotPath(path) || mReportedPaths.contains(path)) {
            return;
        }
        mReportedPaths.add(path);
        mListener.onShot(path);
    }

    private static boolean isScreenShotPath(String path) {
        // Lower-casing lets a name like Screenshot_1.png match the keyword screenshot.
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaContentObserver extends ContentObserver {
        private final Uri mContentUri;

        MediaContentObserver(Uri contentUri) {
            super(mUiHandler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The query and the listener call run here, on the handler's thread.
            handleMediaContentChange(mContentUri);
        }
    }
}
