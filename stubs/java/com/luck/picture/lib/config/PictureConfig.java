// Stand-in for PictureSelector's com.luck.picture.lib.config.PictureConfig (only AndroidX builds are served).
package com.luck.picture.lib.config;

/**
 * Selection modes for PictureSelectionModel.selectionMode (the app also passes them as the
 * literals 1 and 2).
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
