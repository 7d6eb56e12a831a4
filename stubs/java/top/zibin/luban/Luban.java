// Stand-in for Luban's top.zibin.luban.Luban (library not served): image compression with Android's Bitmap API.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses image files into JPEG copies whose longer side is at most {@link #MAX_SIDE} pixels.
 * The work runs on a background thread; the listener hears of each file on the main thread.
 */
public class Luban {

    /** Longest side, in pixels, an image keeps after compression (halved steps until it fits). */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        /** Files up to this many KB are handed back as they are. */
        private int mIgnoreSize = 100;
        private String mTargetDir;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(List<String> paths) {
            mPaths.addAll(paths);
            return this;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        /**
         * Files of at most this many KB are not compressed.
         */
        public Builder ignoreBy(int size) {
            mIgnoreSize = size;
            return this;
        }

        /**
         * Folder for the compressed copies; the context's cache folder when not set.
         */
        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Compresses the loaded files one after another on a background thread.
         */
        public void launch() {
            final List<String> paths = new ArrayList<>(mPaths);
            final File targetDir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            final int ignoreSize = mIgnoreSize;
            final OnCompressListener listener = mListener;
            final Handler main = new Handler(Looper.getMainLooper());
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    for (final String path : paths) {
                        if (listener != null) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onStart();
                                }
                            });
                        }
                        try {
                            final File result = compress(new File(path), targetDir, ignoreSize);
                            if (listener != null) {
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess(result);
                                    }
                                });
                            }
                        } catch (final IOException e) {
                            if (listener != null) {
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    private static File compress(File source, File targetDir, int ignoreSize) throws IOException {
        if (!source.isFile()) {
            throw new IOException("No such image: " + source);
        }
        if (source.length() <= ignoreSize * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        int sampleSize = 1;
        // The sample size comes from this stub's own rule: keep halving until the longer side
        // fits. Luban derives its sample size from the ratio and length of the sides, so its
        // copies can differ in size. For 4000 by 3000 pixels, the loop tries 1, then 2, and stops
        // at 4, giving a longer side of 1000.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + source);
        }
        targetDir.mkdirs();
        File target = File.createTempFile("luban_", ".jpg", targetDir);
        OutputStream out = new FileOutputStream(target);
        try {
            // The bitmap is saved exactly as decoded. Luban turns JPEGs by their EXIF orientation
            // before saving; this stub does not, so a photo taken sideways stays sideways here.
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
