// Stand-in for the Umeng share picture (com.umeng.socialize.media.UMImage).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;
    private final String url;

    /** A picture from the app's drawables. */
    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    /** A picture at an address. */
    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    /** The picture's address, or null for a drawable. */
    public String toUrl() {
        return url;
    }
}
