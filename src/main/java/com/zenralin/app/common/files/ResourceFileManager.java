package com.zenralin.app.common.files;

import com.zenralin.app.common.utils.PathUtil;

import java.io.File;

/**
 * Folders for a user's files under the app's storage folder.
 */
public class ResourceFileManager {

    /**
     * The image folder of the user with the given key (PathUtil.getImgString() + key), created
     * when missing; a user without a key (the login answer may carry none) gets the image folder.
     */
    public static String getUserImageDir(String userKey) {
        File dir = new File(PathUtil.getImgString(), userKey != null ? userKey : "");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
