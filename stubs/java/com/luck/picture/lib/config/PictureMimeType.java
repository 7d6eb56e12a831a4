// Stand-in for PictureSelector's com.luck.picture.lib.config.PictureMimeType (only AndroidX builds are served).
package com.luck.picture.lib.config;

/**
 * Kinds of media the gallery can be opened for.
 */
public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
