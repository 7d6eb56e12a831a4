// Stand-in for CustomBanner's com.donkingliang.banner.DensityUtils (library not served).
package com.donkingliang.banner;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the screen of the context.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
