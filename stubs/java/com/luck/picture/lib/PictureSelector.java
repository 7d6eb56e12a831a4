// Stand-in for PictureSelector's com.luck.picture.lib.PictureSelector in its android.support form (only AndroidX
// builds are served): picks images through Android's own picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the system picker for a result ({@link PictureSelectionModel#forResult(int)}) and turns
 * the Intent it returns into {@link LocalMedia}. The settings of the last request started are kept
 * here, because the result Intent comes from the picker and carries none of them.
 */
public final class PictureSelector {

    /** Longest side, in pixels, a compressed copy keeps (halved steps until it fits). */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private static Context sContext;
    private static int sMaxSelectNum;
    private static boolean sCompress;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    static void setRequest(Context context, int maxSelectNum, boolean compress) {
        sContext = context.getApplicationContext();
        sMaxSelectNum = maxSelectNum;
        sCompress = compress;
    }

    /**
     * The images the picker returned, at most as many as the request allowed; each path is a
     * local file (a content Uri is copied to the cache folder first), or its compressed JPEG copy
     * when the request asked for compression. Images that cannot be read are left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || sContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= sMaxSelectNum) {
                break;
            }
            try {
                File file = toFile(uri);
                result.add(new LocalMedia(sCompress ? compress(file).getPath() : file.getPath()));
            } catch (IOException e) {
                // left out, as documented
            }
        }
        return result;
    }

    private static File toFile(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = sContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File copy = File.createTempFile("picture_", "." + (extension != null ? extension : "jpg"), sContext.getCacheDir());
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(copy);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return copy;
    }

    private static File compress(File source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + source);
        }
        File target = File.createTempFile("picture_compress_", ".jpg", sContext.getCacheDir());
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
