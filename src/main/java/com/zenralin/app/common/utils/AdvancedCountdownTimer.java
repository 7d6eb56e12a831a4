package com.zenralin.app.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown that can be paused and resumed. onTick receives the time left and the share of the
 * total already elapsed, in percent; onFinish runs once the time is used up. Callbacks run on the
 * main thread.
 */
public abstract class AdvancedCountdownTimer {
    private static final int MSG_RUN = 1;

    private final long mCountdownInterval;
    private final long mTotalTime;
    private long mRemainTime;
    /** Uptime at which the countdown ends; meaningful only while running. */
    private long mStopTimeInFuture;
    private boolean mCancelled = true;
    private boolean mPaused = false;

    public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
        mTotalTime = millisInFuture;
        mCountdownInterval = countDownInterval;
        mRemainTime = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();

    /**
     * Starts over from the full time.
     */
    public final synchronized void start() {
        mCancelled = false;
        mPaused = false;
        mRemainTime = mTotalTime;
        if (mRemainTime <= 0) {
            finish();
            return;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mRemainTime;
        mHandler.removeMessages(MSG_RUN);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_RUN));
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mPaused = false;
        mHandler.removeMessages(MSG_RUN);
    }

    /**
     * Stops the clock and keeps the time left, for resume.
     */
    public final synchronized void pause() {
        if (mCancelled || mPaused) {
            return;
        }
        mRemainTime = mStopTimeInFuture - SystemClock.elapsedRealtime();
        mPaused = true;
        mHandler.removeMessages(MSG_RUN);
    }

    /**
     * Goes on with the time left at pause; does nothing unless paused.
     */
    public final synchronized void resume() {
        if (mCancelled || !mPaused) {
            return;
        }
        mPaused = false;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mRemainTime;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_RUN));
    }

    private void finish() {
        mCancelled = true;
        onFinish();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (AdvancedCountdownTimer.this) {
                if (mCancelled || mPaused) {
                    return;
                }
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    mRemainTime = 0;
                    finish();
                } else {
                    mRemainTime = millisLeft;
                    onTick(millisLeft, (int) ((mTotalTime - millisLeft) * 100 / mTotalTime));
                    sendMessageDelayed(obtainMessage(MSG_RUN), Math.min(millisLeft, mCountdownInterval));
                }
            }
        }
    };
}
