/*
 * Builds the app's storage directory paths and creates each directory before returning it.
 * getApplicationPath picks the base directory: external app storage when it is mounted, else the
 * internal files directory. Every other getter except getRootPath appends a subfolder to that base
 * and calls mkdirs. The mkdirs result is ignored, so the path string is returned whether the
 * directory was just created, already existed or could not be made.
 */
package com.zenralin.app.common.utils;

import android.os.Environment;

import com.zenralin.app.application.MyApplication;

import java.io.File;

public class PathUtil {

    public static String getRootPath(){
        // Returns the shared external storage root without checking mount state and without
        // creating anything.
        String rootPathString= Environment.getExternalStorageDirectory().getAbsolutePath();
        return rootPathString;
    }

    public static String getApplicationPath() {
        String pathString = "";

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            pathString =MyApplication.getInstance().getExternalFilesDir("/sczg").getAbsolutePath();
        }else {
            pathString =MyApplication.getInstance().getFilesDir() + File.separator +"/sczg";
        }

        // Falls back to a fixed internal path if neither branch produced a non-empty string.
        if (pathString == null || "".equals(pathString)) {
            pathString = "/data/data/com.zenralin.app/files/sczg";
        }
        File file = new File(pathString);
        if (file.mkdirs()) {
        }
        return pathString;
    }

    public static String getImgString(){
        String imgString = getApplicationPath() + "/image/";
        File file = new File(imgString);
        if (file.mkdirs()) {
        }
        return imgString;
    }

    public static String getFileString(){
        String fileString = getApplicationPath() + "/file/";
        File file = new File(fileString);
        if (file.mkdirs()) {
        }
        return fileString;
    }


    public static String getFileString(String fileBack){
        // The whole result, fileBack included, is passed to mkdirs, so it is created as a
        // directory rather than left free for a file.
        String fileString = getApplicationPath() + "/file/"+fileBack;
        File file = new File(fileString);
        if (file.mkdirs()) {
        }
        return fileString;
    }

    public static String getCacheFileString(){
        String fileString = getApplicationPath() + "/netcache/";
        File file = new File(fileString);
        if (file.mkdirs()) {
        }
        return fileString;
    }
}
