package com.zenralin.app.ui.live.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner page effect: the centred page is shown full size, its neighbours smaller and/or fainter
 * the further they are from the centre (position -1 or 1 and beyond gets the minimum).
 */
public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    /**
     * true keeps every page full size.
     */
    private boolean isFill;
    /**
     * true fades the neighbours.
     */
    private boolean isAlpha;

    public void setType(boolean isFill, boolean isAlpha) {
        this.isFill = isFill;
        this.isAlpha = isAlpha;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = isFill ? 1f : MIN_SCALE + (1 - MIN_SCALE) * (1 - distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(isAlpha ? MIN_ALPHA + (1 - MIN_ALPHA) * (1 - distance) : 1f);
    }
}
