package com.zenralin.app.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zenralin.app.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies picked images into the app's folder and recompresses them for upload.
 */
public class ImageUtil {
    /** Longest side, in pixels, that a compressed image keeps at most (about). */
    private static final int MAX_SIDE = 1280;

    /**
     * Copies the content behind the uri (for example a gallery pick) into a new file in
     * PathUtil.getImgString() and returns its path, or null when the content cannot be read.
     */
    public static String copyFileFromUri(Uri uri) {
        File target = new File(PathUtil.getImgString(), System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = MyApplication.getInstance().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Decodes the source image scaled down by powers of two until its longest side is near
     * MAX_SIDE, writes it as JPEG with the given quality (0 to 100) to targetPath and returns
     * targetPath. When the source cannot be decoded or written, the source path is returned
     * instead, so the original is used.
     */
    public static String compressImage(String sourcePath, String targetPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            return sourcePath;
        }
        File target = new File(targetPath);
        if (target.getParentFile() != null && !target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return targetPath;
        } catch (IOException e) {
            e.printStackTrace();
            return sourcePath;
        } finally {
            closeQuietly(out);
            bitmap.recycle();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
