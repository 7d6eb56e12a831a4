package com.zenralin.app.common.utils;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.zenralin.app.ui.common.widget.WaveView;

/**
 * Moves the waves of a WaveView sideways without end while started. Water level and amplitude
 * stay as the screen set them.
 */
public class WaveHelper {
    private final WaveView mWaveView;
    private ValueAnimator mWaveShiftAnim;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
    }

    public void start() {
        if (mWaveShiftAnim == null) {
            // One full wave length per second, repeated.
            mWaveShiftAnim = ValueAnimator.ofFloat(0f, 1f);
            mWaveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
            mWaveShiftAnim.setDuration(1000);
            mWaveShiftAnim.setInterpolator(new LinearInterpolator());
            mWaveShiftAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mWaveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
                }
            });
        }
        if (!mWaveShiftAnim.isStarted()) {
            mWaveShiftAnim.start();
        }
    }

    public void cancel() {
        if (mWaveShiftAnim != null) {
            mWaveShiftAnim.cancel();
        }
    }
}
