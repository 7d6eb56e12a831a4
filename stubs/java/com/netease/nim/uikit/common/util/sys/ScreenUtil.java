// Stand-in for the NetEase IM UI kit screen helper (com.netease.nim.uikit.common.util.sys.ScreenUtil).
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {

    /** Scaled pixels to pixels with the screen's font scale, rounded. */
    public static int sp2px(float spValue) {
        float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
