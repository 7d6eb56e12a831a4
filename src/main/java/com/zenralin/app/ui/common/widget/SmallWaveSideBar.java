package com.zenralin.app.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The A-Z wave index bar at a smaller size, for narrow lists.
 */
public class SmallWaveSideBar extends WaveSideBar {

    public SmallWaveSideBar(Context context) {
        this(context, null);
    }

    public SmallWaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallWaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSizeScale(0.8f);
    }
}
