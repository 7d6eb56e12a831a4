package com.zenralin.app.common.utils;

import android.content.Context;

/**
 * Converts between dp and pixels for the screen of the given context.
 */
public class DisplayUtil {

    /**
     * Rounds to the nearest pixel: 8 dp at density 1.5 gives 12 px.
     */
    public static int dip2px(Context context, int dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
