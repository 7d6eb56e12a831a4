package com.zenralin.app.netease.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The playback controls panel of a video screen. The screens only show, hide and finally destroy
 * it.
 */
public class NEMediaController extends FrameLayout {

    public NEMediaController(Context context) {
        super(context);
    }

    /**
     * Drops the panel's children and takes it out of its parent, if it has one.
     */
    public void destroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
