// Stand-in for banner 1.4's com.youth.banner.loader.ImageLoader (library not served).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one of the Banner's images (whatever object was given to setImages) into a page's
 * ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
