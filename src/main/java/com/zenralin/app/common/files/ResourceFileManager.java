package com.zenralin.app.common.files;

import com.zenralin.app.common.utils.PathUtil;

import java.io.File;

/**
 * Folders for a user's files under the app's storage folder.
 */
public class ResourceFileManager {

    /**
     * The image folder of the user with the given key (PathUtil.getImgString() + key), created
     * when missing.
     */
    public static String getUserImageDir(String userKey) {
        File dir = new File(PathUtil.getImgString(), userKey);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
