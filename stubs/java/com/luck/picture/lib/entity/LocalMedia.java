// Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia (only AndroidX builds are served).
package com.luck.picture.lib.entity;

/**
 * One picked image.
 */
public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * The path of the compressed copy when compression was asked for, else of the picked file.
     */
    public String getCompressPath() {
        return compressPath;
    }
}
