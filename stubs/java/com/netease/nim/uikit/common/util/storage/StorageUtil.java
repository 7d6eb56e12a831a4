// Stand-in for the NetEase IM UI kit storage helper (com.netease.nim.uikit.common.util.storage.StorageUtil).
package com.netease.nim.uikit.common.util.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageUtil {
    private static String rootPath;

    /**
     * Files go under rootPath; without one, under the app's folder on external storage.
     */
    public static void init(Context context, String rootPath) {
        if (TextUtils.isEmpty(rootPath)) {
            File dir = context.getExternalFilesDir(null);
            rootPath = dir != null ? dir.getAbsolutePath() : context.getFilesDir().getAbsolutePath();
        }
        StorageUtil.rootPath = rootPath;
    }

    public static boolean isExternalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The path of fileName in the folder of the given kind (root/log/fileName). Before init the
     * root is the external storage folder.
     */
    public static String getWritePath(String fileName, StorageType fileType) {
        String root = rootPath != null ? rootPath : Environment.getExternalStorageDirectory().getAbsolutePath();
        return root + File.separator + fileType.storageDirectoryName + fileName;
    }
}
