/*
 * Converts dp values to whole pixels for the context's screen.
 */
package com.zenralin.app.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Dimension conversions for the live-room dialogs.
 */
public class DmUtils {

    public static int dpToPx(Context context, int dp) {
        // The float result is cast, so fractions are truncated: 3 dp at density 1.5 gives 4 px,
        // not 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
